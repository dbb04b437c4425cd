/*
 * Shows the details of one consultation and the profile of the user who made it. onCreate wires
 * the phone icon, then starts zixun and time together. zixun's reply stores the consulting user's
 * id in USER_ID and then calls net, which fetches that user's nickname, registered phone and
 * avatar. Because of this chain, the contact's phone number appears only after two requests have
 * completed in sequence. addphone and tel both read the number shown in tv_phonewdqb.
 */
package com.dorroro.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.ZiXunAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.FinishBean;
import com.dorroro.bean.TimeBean;
import com.dorroro.bean.TimeDataBean;
import com.dorroro.bean.ZiXinBean;
import com.dorroro.bean.ZiXinDataBean;
import com.dorroro.bean.ZiXuBean;
import com.dorroro.bean.ZiXuDataBean;
import com.dorroro.model.ZiXun;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 资询详情页面，显示咨询人信息
 *
 * @see ZiXunAdapter 资讯列表的适配器
 * @see ZiXun       资讯列表类
 */
public class HZiXunXiangQing extends BaseActivityTow {

    String user_id;
    String cons_id;
    String USER_ID;
    /**
     * Static, so the last loaded consultation content stays shared across instances; zixun
     * overwrites it on every success.
     */
    public static String CONS_CONTENT = null;

    String order_lawerid;
    private List<ZiXun> ziXunList = new ArrayList<>();
    private ListView zixunlistview;
    ZiXunAdapter adapter;
    private ImageView img_zixunxiangqing, img_phonewdqb;
    private TextView tv_namewdqb;
    private TextView tv_phonewdqb;
    ImageLoader imageLoader = ImageLoader.getInstance();
    String img;
    KJHttp kjHttp;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hzi_xun_xiang_qing);
        adapter = new ZiXunAdapter(getApplicationContext(), R.layout.zixun_adapter_item, ziXunList);

        zixunlistview = (ListView) findViewById(R.id.zixun_lv);
        title("详情", true, true, true);

        // This view is looked up in onCreate because tel, addphone and net all use it, and net
        // later attaches a click listener to it.
        tv_phonewdqb = (TextView) findViewById(R.id.tv_phonewdqb);
        img_phonewdqb = (ImageView) findViewById(R.id.img_phonewdqb);
        img_phonewdqb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A call-log entry is posted before the dialer opens, and both use the number net
                // has placed in tv_phonewdqb.
                addphone();
                tel();
            }
        });
        // time runs alongside zixun, but net starts only from zixun's success callback.
        zixun();
        time();
    }

    /**
     * 网络加载，资讯详情
     */
    private void zixun() {


        String consid = getIntent().getStringExtra("consid");
        KJHttp kjHttp = new KJHttp();
        final String url = HttpBean.URL + "/app_consult/getConsultById.do?cons_id=" + consid;
        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {

                Gson gson = new Gson();
                ZiXinBean ziXunBean = gson.fromJson(s, ZiXinBean.class);
                Log.e("测试", "" + s);
                Log.e("测试", "" + ziXunBean);
                ZiXinDataBean ziXinDataBean = ziXunBean.getData();

                TextView title = (TextView) findViewById(R.id.zixun_titlewdqb);
                TextView Id = (TextView) findViewById(R.id.zixun_idwdqb);
                TextView LieXing = (TextView) findViewById(R.id.liexingwdqb);
                TextView JiaGe = (TextView) findViewById(R.id.jiagewdqb);
                TextView Content = (TextView) findViewById(R.id.zixun_contentwdqb);
                TextView Time = (TextView) findViewById(R.id.zixun_timewdqb);
                TextView zxh_time = (TextView) findViewById(R.id.zxh_time);

                title.setText(ziXinDataBean.getCons_title());
                Id.setText(ziXinDataBean.getCons_id());
                LieXing.setText(ziXinDataBean.getCons_type_name());
                JiaGe.setText(ziXinDataBean.getCons_price());
                Time.setText(ziXinDataBean.getCons_contacttime());
                Content.setText(ziXinDataBean.getCons_content());
                zxh_time.setText(ziXinDataBean.getCons_createdate());
                // USER_ID is set before net is called, and net builds its request from this field.
                USER_ID = ziXinDataBean.getCons_user().toString();
                Log.e("数据USER_ID++", "USER_ID+++" + USER_ID);
                CONS_CONTENT = ziXinDataBean.getCons_content();
                // Chaining net here guarantees USER_ID is filled before the profile request is
                // built.
                net(USER_ID);

            }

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
        // With consid "12" and orderid "34", the request is HttpBean.URL +
        // "/app_order/getOrderInfo.do?cons_id=12&order_id=34".
        Intent winin = getIntent();
        String cons_id = winin.getStringExtra("consid");
        String order_id = winin.getStringExtra("orderid");
        final String OrderinfoUrl = HttpBean.URL + "/app_order/getOrderInfo.do?" + "cons_id=" + cons_id + "&" + "order_id=" + order_id;
        Log.e("时间接口测试", "数据++++ " + OrderinfoUrl);
        kjHttp = new KJHttp();
        gson = new Gson();
        kjHttp.urlGet(OrderinfoUrl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("时间接口测试", "数据++++ " + s);
                TimeBean timeBean = gson.fromJson(s, TimeBean.class);
                TimeDataBean timeDataBean = timeBean.getData();
                TextView chenggongtime = (TextView) findViewById(R.id.cgh_time);
                // The order creation time goes to cgh_time and the update time to wch_time.
                chenggongtime.setText(timeDataBean.getOrder_createdate());
                TextView wanchengtime = (TextView) findViewById(R.id.wch_time);
                wanchengtime.setText(timeDataBean.getOrder_updatedate());

            }
        });
    }

    /**
     * 网络请求，咨询人信息
     */
    public void net(String user_id) {


        // The URL is built from the USER_ID field, not from the method's parameter.
        String userId = USER_ID;
        img_zixunxiangqing = (ImageView) findViewById(R.id.img_zixunxiangqing);
        tv_namewdqb = (TextView) findViewById(R.id.tv_namewdqb);
        // The image loader is initialised before the request so onSuccess can display the avatar.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // For a USER_ID of "7", this yields HttpBean.URL +
        // "/app_consult/getUserInfo.do?user_id=7".
        String url = HttpBean.URL + "/app_consult/getUserInfo.do?" + "user_id=" + userId;
        Log.e("我的钱包咨询人详情接口", "数据++++ " + url);
        kjHttp = new KJHttp();
        gson = new Gson();
        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                ZiXuBean ziXuBean = gson.fromJson(s, ZiXuBean.class);
                ZiXuDataBean ziXuDataBean = ziXuBean.getData();
                tv_namewdqb.setText(ziXuDataBean.getNickname());
                tv_phonewdqb.setText(ziXuDataBean.getRegisterphone());
                img = ziXuDataBean.getAvatar();
                // An empty avatar string shows the bundled default image; otherwise ImageLoader
                // loads the URI asynchronously.
                if (img.equals("")) {
                    img_zixunxiangqing.setImageResource(R.mipmap.touxiang1_zixun);
                } else {
                    imageLoader.displayImage(img, img_zixunxiangqing);
                }

            }
        });
        // Tapping the number text only opens the dialer, while the phone icon also posts a
        // call-log entry first.
        tv_phonewdqb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tel();
            }
        });
    }

    //打电话
    public void tel() {

        // ACTION_DIAL fills the number into the dialer without placing the call.
        Uri uri = Uri.parse("tel:" + tv_phonewdqb.getText().toString());
        Intent intents = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intents);
    }

    //添加通话记录
    public void addphone() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("logindata", Context.MODE_PRIVATE);
        // The id under "userid" in the "logindata" preferences is sent as call_lawer, or null if
        // the key is absent.
        order_lawerid = pref.getString("userid", null);
        String cons_id = getIntent().getStringExtra("consid");
        String call_phonenumber = tv_phonewdqb.getText().toString();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp is 24-hour local time in year-month-day hour:minute:second form.
        String dateString = formatter.format(System.currentTimeMillis());
        String urlphone = HttpBean.URL + "/app_calllogs/addCalllogs.do?";
        Log.e("添加通话记录", "是否成功" + urlphone);
        KJHttp kjHttps = new KJHttp();
        final Gson gsons = new Gson();
        KJStringParams params = new KJStringParams();
        params.put("call_lawer", order_lawerid);
        params.put("call_user", USER_ID);
        params.put("call_consultid", cons_id);
        params.put("call_phonenumber", call_phonenumber);
        params.put("call_datetime", dateString);
        // The reply is parsed only to log its message; the user sees no confirmation.
        kjHttps.post(urlphone, params, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                FinishBean finishBean = gsons.fromJson(s, FinishBean.class);
                Log.e("添加通话记录", "是否成功哈+++" + finishBean.getMessage());
            }
        });
    }

}
