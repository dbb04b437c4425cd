/*
 * Shows the details of one consultation and its order, using the consultation id ("consid") and
 * order id ("orderid") from the launching Intent. onCreate wires the review button and the phone
 * icon, then starts three GET requests that finish in any order. zixun fills the consultation text
 * and stores the consulting user's id in USER_ID. time fills the order dates plus the contact's
 * name, phone and avatar, and phonenet lists the call logs for this consultation. Tapping the
 * phone icon posts a call-log entry through addphone, using USER_ID and the phone number shown by
 * time, then opens the dialer through tel.
 */
package com.dorroro.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.PhoneAdapter;
import com.dorroro.adapter.ZiXunAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.FinishBean;
import com.dorroro.bean.PhoneBean;
import com.dorroro.bean.PhoneDataBean;
import com.dorroro.bean.TimeBean;
import com.dorroro.bean.TimeDataBean;
import com.dorroro.bean.ZiXinBean;
import com.dorroro.bean.ZiXinDataBean;
import com.dorroro.model.ZiXun;
import com.dorroro.ui.activity.myorder.MyEvluateActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 资讯详情页面
 * @see ZiXunAdapter 资讯列表的适配器
 * @see ZiXun 资讯列表类
 */
public class FZiXunXiangQing extends BaseActivityTow {

    /**
     * Static, so it is shared by every instance and keeps the last loaded consultation content
     * after this screen closes; zixun overwrites it on each successful reply.
     */
    public static String CONS_CONTENT = null;
    String user_id;
    public String cons;
    String consid;
    String consuser;
    String order_lawerid;
    private List<ZiXun> ziXunList = new ArrayList<>();
    private ListView zixunlistview;
    ZiXunAdapter adapter;
    private ImageView img_zixunxiangqing, img_phonef;
    private TextView tv_namezxxq;
    private TextView tv_phonezxxq;
    ImageLoader imageLoader = ImageLoader.getInstance();
    String img;
    KJHttp kjHttp;
    Gson gson;
    /**
     * Stays null until zixun's reply arrives; addphone posts whatever value it holds at click
     * time.
     */
    public String USER_ID = null;
    String cons_id;
    private PhoneAdapter phoneAdapter;
    private ArrayList<PhoneDataBean> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fzi_xun_xiang_qing);
        adapter = new ZiXunAdapter(getApplicationContext(), R.layout.zixun_adapter_item, ziXunList);
        Log.e("咨询", "咨询");
        zixunlistview = (ListView) findViewById(R.id.zixun_lv);

        title("详情", true, true, true);
        // The value "0" enables the button that opens the review screen; any other value,
        // including an empty string, hides it. INVISIBLE keeps the button's layout space rather
        // than collapsing it.
        String iscomments = getIntent().getStringExtra("iscomments");
        Log.e("测试是否评价","数据值+++"+iscomments);
        Button btn_gogo = (Button) findViewById(R.id.btn_gogo);
        Intent fin = getIntent();
        consuser = fin.getStringExtra("consuser");
        consid = fin.getStringExtra("consid");
        if(iscomments.equals("0"))
        {
            btn_gogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentf = new Intent(getApplicationContext(), MyEvluateActivity.class);
                    intentf.putExtra("cons_user", consuser);
                    intentf.putExtra("cons_id", consid);
                    startActivity(intentf);
                    // Finishing here removes this detail screen from the back stack, so pressing
                    // back on the review screen does not return to it.
                    finish();
                }
            });
        }else if(iscomments.equals(""))
        {
            btn_gogo.setVisibility(View.INVISIBLE);
        }else {
            btn_gogo.setVisibility(View.INVISIBLE);
        }

        img_phonef= (ImageView) findViewById(R.id.img_phonef);
        img_phonef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The call is logged before the dialer opens, and both steps read the number currently
            // shown in tv_phonezxxq, which time fills in.
            addphone();
                tel();
            }
        });



        // The three requests are independent and their callbacks may run in any order; each one
        // updates only its own views and fields.
        zixun();
        time();
        phonenet();
    }

    /**
     * 网络加载，资讯详情
     */
    private void zixun() {

        // This local variable shadows the consid field, and both hold the same Intent extra.
        String consid = getIntent().getStringExtra("consid");
        KJHttp kjHttp = new KJHttp();
        final String url= HttpBean.URL + "/app_consult/getConsultById.do?cons_id="+consid;
        kjHttp.urlGet(url, new StringCallBack()
      {
            @Override
            public void onSuccess(String s) {

                Gson gson = new Gson();
                ZiXinBean ziXunBean = gson.fromJson(s, ZiXinBean.class);
                Log.e("测试",""+s);
                Log.e("测试",""+ziXunBean);
                ZiXinDataBean ziXinDataBean = ziXunBean.getData();

                TextView title = (TextView) findViewById(R.id.zixun_titlef);
                TextView Id = (TextView) findViewById(R.id.zixun_idf);
                TextView LieXing = (TextView) findViewById(R.id.liexingf);
                TextView JiaGe = (TextView) findViewById(R.id.jiagef);
                TextView Content = (TextView) findViewById(R.id.zixun_contentf);
                TextView Time = (TextView) findViewById(R.id.zixun_timef);
                TextView zixuntime = (TextView) findViewById(R.id.zx_time);

                title.setText(ziXinDataBean.getCons_title());
                Id.setText(ziXinDataBean.getCons_id());
                // The consultation id is taken from the server reply, not from the Intent.
                cons = ziXinDataBean.getCons_id();
                LieXing.setText(ziXinDataBean.getCons_type_name());
                JiaGe.setText(ziXinDataBean.getCons_price());
                Time.setText(ziXinDataBean.getCons_contacttime());
                Content.setText(ziXinDataBean.getCons_content());
                zixuntime.setText(ziXinDataBean.getCons_createdate());
                USER_ID = ziXinDataBean.getCons_user();
                CONS_CONTENT = ziXinDataBean.getCons_content();

            }

            // A failure is only logged; the views keep whatever text the layout gives them.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {

                Log.e("数据", "网络加载失败，请检查您的网络");
            }

        });

    }

    /**
     * 网络请求，时间接口
     */
    public void time() {
        // The contact views and the image loader are set up before the request because onSuccess
        // writes to them.
        img_zixunxiangqing = (ImageView) findViewById(R.id.img_zixunxiangqing);
        tv_namezxxq = (TextView) findViewById(R.id.tv_namezxxq);
        tv_phonezxxq = (TextView) findViewById(R.id.tv_phonezxxq);
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        Intent winin = getIntent();
        String cons_id = winin.getStringExtra("consid");
        String order_id =winin.getStringExtra("orderid");
        // For cons_id "12" and order_id "34", the request is HttpBean.URL +
        // "/app_order/getOrderInfo.do?cons_id=12&order_id=34".
        final String OrderinfoUrl = HttpBean.URL + "/app_order/getOrderInfo.do?" + "cons_id=" +cons_id+"&"+"order_id="+order_id;
        Log.e("时间接口测试", "数据++++ " + OrderinfoUrl);
        kjHttp = new KJHttp();
        gson = new Gson();
        kjHttp.urlGet(OrderinfoUrl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("时间接口测试", "数据++++ " + s);
                TimeBean timeBean = gson.fromJson(s, TimeBean.class);
                TimeDataBean timeDataBean = timeBean.getData();
                TextView chenggongtime = (TextView) findViewById(R.id.cg_time);
                // Each group of updates has its own try block, so an exception in one group does
                // not stop the later groups from running.
                try {
                    chenggongtime.setText(timeDataBean.getOrder_createdate());
                }catch (Exception e1)
                {
                    e1.printStackTrace();
                }
                TextView wanchengtime = (TextView) findViewById(R.id.wc_time);
                // If any call in this block throws, the rest of the block is skipped, including
                // the avatar assignment. img then keeps its previous value, which starts as null.
                try {
                    wanchengtime.setText(timeDataBean.getOrder_updatedate());
                    tv_namezxxq.setText(timeDataBean.getNickname());
                    tv_phonezxxq.setText(timeDataBean.getCons_phone());
                    img = timeDataBean.getAvatar();
                }catch (Exception e1)
                {
                    e1.printStackTrace();
                }
                try {
                    // An empty avatar string shows the bundled default image. Any other value is
                    // passed to ImageLoader as an image URI and loaded asynchronously. A null img
                    // throws here, and the catch below absorbs it.
                    if (img.equals("")) {
                        img_zixunxiangqing.setImageResource(R.mipmap.touxiang1_zixun);
                    } else {
                        imageLoader.displayImage(img, img_zixunxiangqing);
                    }
                }catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
        });
    }
    //打电话
    public void tel() {

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Uri uri = Uri.parse("tel:" + tv_phonezxxq.getText().toString());
        Intent intents = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intents);
    }

    //加载通话记录
    public void phonenet() {
        String cons_id = getIntent().getStringExtra("consid");
        // The id under "userid" in the "logindata" preferences is sent as lawer_id. If the key is
        // missing, the value is null and is concatenated as the text "null".
        SharedPreferences pref = getApplicationContext().getSharedPreferences("logindata", Context.MODE_PRIVATE);
        order_lawerid = pref.getString("userid", null);
        // Only the first page of call logs is requested.
        String phoneurl = HttpBean.URL + "/app_calllogs/getCalllogsByConsultIdPage.do?lawer_id="+order_lawerid+"&cons_id="+cons_id +"&currentPage=1";
        Log.e("测试通话sdsdsdsds记录", "数据+++++ " + phoneurl);
        KJHttp kjHttp = new KJHttp();
        Gson gson = new Gson();
        kjHttp.urlGet(phoneurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("测试通话记录", "数据+++++" + s);
                PhoneBean phoneBean = gson.fromJson(s, PhoneBean.class);
                ArrayList<PhoneDataBean> list = new ArrayList<PhoneDataBean>();

                try {
                    // The reply's data array is copied into a new list. If parsing produced no
                    // data, the exception is caught and the list stays empty, so the list view
                    // shows no rows instead of failing.
                    for (int i = 0; i < phoneBean.getData().length; i++) {
                        PhoneDataBean phoneDataBean = phoneBean.getData()[i];
                        list.add(phoneDataBean);
                    }
                }catch (Exception e1)
                {
                    e1.printStackTrace();
                }
                ListView listView = (ListView) findViewById(R.id.listphone);
                // A new adapter is built and attached on every reply rather than updating an
                // existing one.
                phoneAdapter = new PhoneAdapter(getApplicationContext(), list);
                listView.setAdapter(phoneAdapter);
            }
        });

    }

    //添加通话记录
    public void addphone()
    {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("logindata", Context.MODE_PRIVATE);
        order_lawerid = pref.getString("userid", null);
        String cons_id = getIntent().getStringExtra("consid");
        String call_phonenumber = tv_phonezxxq.getText().toString();
        // The pattern gives a 24-hour local timestamp of the form year-month-day
        // hour:minute:second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(System.currentTimeMillis());
        // The values are sent as KJStringParams in the post call, not appended to this URL.
        String urlphone = HttpBean.URL + "/app_calllogs/addCalllogs.do?";
        Log.e("添加通话记录","是否成功"+urlphone);
        KJHttp kjHttps = new KJHttp();
        final Gson gsons = new Gson();
        KJStringParams params = new KJStringParams();
        params.put("call_lawer",order_lawerid );
        params.put("call_user", USER_ID);
        params.put("call_consultid",cons_id );
        params.put("call_phonenumber",call_phonenumber );
        params.put("call_datetime",dateString );
        // The server reply is parsed only to log its message; the screen shows no result.
        kjHttps.post(urlphone, params, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                FinishBean  finishBean = gsons.fromJson(s, FinishBean.class);
                Log.e("添加通话记录", "是否成功哈+++" +finishBean.getMessage() );
            }
        });
    }
}
