/*
 * Shows one consultation's details to the signed-in lawyer. From here the lawyer can call the
 * client, log that call, cancel or complete the consultation, or open its chat history. onCreate
 * fires three independent GET requests, and their callbacks fill the screen and the shared fields:
 * phonenet loads the call log list, zixun loads the consultation and stores the client id in
 * USER_ID, and time loads the order time, client name, phone and avatar. The consultation id
 * arrives as the "consid" intent extra, and the lawyer id comes from the "logindata" preferences.
 * cancelnet and finishnet reuse the kjHttp and gson fields that time creates, so time must have
 * run first.
 */
package com.dorroro.ui.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.PhoneAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.CancelBean;
import com.dorroro.bean.FinishBean;
import com.dorroro.bean.PhoneBean;
import com.dorroro.bean.PhoneDataBean;
import com.dorroro.bean.TimeBean;
import com.dorroro.bean.TimeDataBean;
import com.dorroro.bean.ZiXinBean;
import com.dorroro.bean.ZiXinDataBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

public class ZiXunXiangQingActivity extends BaseActivityTow implements View.OnClickListener  {
    private Button quxiao, chakan, wancheng;
    private ImageView img_phone, img_zixunpingjia;
    private TextView tv_phonez, tv_namez;
    public String cons;
    /**
     * Created in time() and reused by cancelnet and finishnet together with gson. Both stay null
     * until time() has run.
     */
    private KJHttp kjHttp;
    private Gson gson;
    /**
     * Client id taken from the consultation response. It stays null until zixun's request
     * succeeds, so anything that reads it earlier gets null.
     */
    public String USER_ID = null;
    /**
     * Static, so the last loaded consultation text outlives this instance and can be read by other
     * classes.
     */
    public static String CONS_CONTENT = null;
    private PhoneAdapter phoneAdapter;//通话记录
    private ArrayList<PhoneDataBean> list;//通话记录的集合
    private ListView listView;
    ImageLoader imageLoader;
    /**
     * Consultation id. time() fills it from the "consid" extra, and finishnet reads that extra
     * again.
     */
    String cons_id;
    String img;
    /**
     * Lawyer id from the "logindata" preferences. phonenet turns a missing value into an empty
     * string, while addphone and finishnet store it exactly as read, which may be null.
     */
    String order_lawerid;
    String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zixunxiangqing_activity);
        title("咨询详情", true, true, true);
        chakan = (Button) findViewById(R.id.chakan);
        chakan.setOnClickListener(this);
        quxiao = (Button) findViewById(R.id.quxiao);
        quxiao.setOnClickListener(this);
        wancheng = (Button) findViewById(R.id.wancheng);
        wancheng.setOnClickListener(this);
        img_phone = (ImageView) findViewById(R.id.img_phone);
        img_phone.setOnClickListener(this);
        // The three requests run concurrently, and their callbacks may arrive in any order. Each
        // one fills only its own views and fields.
        phonenet();//通话记录
        zixun();//根据id获取数据
        time();//成功时间获取的网络+电话

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quxiao://取消咨询
                AlertDialog.Builder bui = new AlertDialog.Builder(ZiXunXiangQingActivity.this);
                bui.setTitle("取消咨询");
                bui.setMessage("是否取消咨询？");
                bui.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelnet();//取消的网络
                    }
                });
                bui.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                bui.create().show();
                break;
            case R.id.img_phone://呼叫用户
                // Posts the call log first, then opens the dialer with the number shown in
                // tv_phonez. That number is empty until time()'s response has arrived.
                addphone();
                tel();
                break;

            case R.id.chakan://查看聊天记录
                // Hands the ids to the chat screen. The consultation id travels under the key
                // "condid", and USER_ID is still null if zixun has not returned yet.
                Intent intenta = new Intent(getApplicationContext(), AnJianHuiFuActivity.class);
                intenta.putExtra("order_lawerid", order_lawerid);//*律师id
                intenta.putExtra("condid", cons_id);//*咨询id
                intenta.putExtra("user_id", USER_ID);//用户id
                startActivity(intenta);//传值到咨询记录的界面
                break;
            case R.id.wancheng://点击完成
                AlertDialog.Builder builder = new AlertDialog.Builder(ZiXunXiangQingActivity.this);
                builder.setTitle("温馨提示");
                builder.setMessage("请您在点击完成咨询之前，确认已和用户电话沟通过，对方确认此次咨询已完成，否则此次咨询可能会造成用户的投诉。");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //完成的网络
                        finishnet();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
        }
    }

    //根据id获取数据的接口
    private void zixun() {
        Intent zixun_Intent = getIntent();
        String consid = zixun_Intent.getStringExtra("consid");
        KJHttp kjHttp = new KJHttp();
        // The id is appended without encoding, so a missing "consid" extra puts the text "null"
        // into the query.
        String url = HttpBean.URL + "/app_consult/getConsultById.do?cons_id=" + consid;
        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                ZiXinBean ziXunBean = gson.fromJson(s, ZiXinBean.class);
                Log.e("测试", "" + s);
                Log.e("测试", "" + ziXunBean);
                // getData is called outside the try, so only failures while setting the views
                // below are caught. A throw part-way leaves the remaining views and fields unset.
                ZiXinDataBean ziXinDataBean = ziXunBean.getData();//数据为对象，直接加载
                TextView Id = (TextView) findViewById(R.id.zixun_ids);
                TextView LieXing = (TextView) findViewById(R.id.liexings);
                TextView JiaGe = (TextView) findViewById(R.id.jiages);
                TextView Content = (TextView) findViewById(R.id.zixun_contents);
                TextView Time = (TextView) findViewById(R.id.zixun_times);
                TextView zixuntime = (TextView) findViewById(R.id.zixuntime);
                try {
                    Id.setText(ziXinDataBean.getCons_id());
                    LieXing.setText(ziXinDataBean.getCons_type_name());
                    JiaGe.setText(ziXinDataBean.getCons_price());
                    Time.setText(ziXinDataBean.getCons_contacttime());
                    Content.setText(ziXinDataBean.getCons_content());
                    zixuntime.setText(ziXinDataBean.getCons_createdate());
                    // Kept for later requests: cancelnet and addphone send it as the client id.
                    USER_ID = ziXinDataBean.getCons_user();
                    CONS_CONTENT = ziXinDataBean.getCons_content();
                } catch (Exception c) {
                    c.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Only logs the failure. The views keep the values from the layout.
                Log.e("数据", "网络加载失败，请检查您的网络");
            }
        });
    }

    //完成时间和获取
    public void time() {
        //用户的头像
        img_zixunpingjia = (ImageView) findViewById(R.id.img_zixunpinjia);
        //咨询的用户名和手机号
        tv_namez = (TextView) findViewById(R.id.tv_namez);
        tv_phonez = (TextView) findViewById(R.id.tv_phonez);
        imageLoader = ImageLoader.getInstance();
        // init runs every time this screen is created, on the process-wide ImageLoader singleton.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        //获取用户头像的网络
        Intent winin = getIntent();
        cons_id = winin.getStringExtra("consid");
        String order_id = winin.getStringExtra("orderid");//获取订单id
        // An absent order id becomes empty, so the query ends in "order_id=" rather than
        // "order_id=null". For example, cons_id 12 gives
        // "...getOrderInfo.do?cons_id=12&order_id=".
        if (order_id == null) order_id = "";//没有订单id时默认为空值
        String OrderinfoUrl = HttpBean.URL + "/app_order/getOrderInfo.do?cons_id="
                + cons_id + "&order_id=" + order_id;//接口
        Log.e("OrderinfoUrl", OrderinfoUrl);
        kjHttp = new KJHttp();
        gson = new Gson();
        kjHttp.urlGet(OrderinfoUrl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {

                TimeBean timeBean = gson.fromJson(s, TimeBean.class);
                TimeDataBean timeDataBean = timeBean.getData();
                TextView chenggongtime = (TextView) findViewById(R.id.chenggongtime);
                try {
                    chenggongtime.setText(timeDataBean.getOrder_createdate());
                    tv_namez.setText(timeDataBean.getNickname());//用户名
                    tv_phonez.setText(timeDataBean.getCons_phone());//用户手机号
                    img = timeDataBean.getAvatar();//获取头像
                    // An empty avatar shows the bundled default picture. A null avatar throws
                    // here, and the catch leaves the image view unchanged.
                    if (img.equals("")) {
                        img_zixunpingjia.setImageResource(R.mipmap.touxiang1_zixun);
                    } else {
                        imageLoader.displayImage(img, img_zixunpingjia);//头像
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //拨打电话的接口和方法
    public void tel() {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to press
        // call.
        Uri uri = Uri.parse("tel:" + tv_phonez.getText().toString());
        Intent intents = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intents);
    }

    //通话记录
    public void phonenet() {
        Intent Eintent = getIntent();
        String cons_id = Eintent.getStringExtra("consid");
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("logindata", MODE_PRIVATE);
        // Falls back to an empty string so the query carries "lawer_id=" instead of
        // "lawer_id=null".
        order_lawerid = preferences.getString("userid", null);
        if (order_lawerid == null) {
            order_lawerid = "";
        }
        // Only the first page of call logs is requested.
        String phoneurl = HttpBean.URL + "/app_calllogs/getCalllogsByConsultIdPage.do?lawer_id="
                + order_lawerid + "&cons_id=" + cons_id + "&currentPage=1";
        Log.e("测试通话++++", "数据+++++ " + phoneurl);
        KJHttp kjHttp = new KJHttp();
        // The callback captures this local Gson, not the field.
        Gson gson = new Gson();
        kjHttp.urlGet(phoneurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("测试通*****", "数据+++++" + s);
                PhoneBean phoneBean = gson.fromJson(s, PhoneBean.class);
                ArrayList<PhoneDataBean> list = new ArrayList<>();
                try {
                    // Copies the response array into a list. If data is null, the loop throws, the
                    // error is printed, and the list stays empty.
                    for (int i = 0; i < phoneBean.getData().length; i++) {
                        PhoneDataBean phoneDataBean = phoneBean.getData()[i];
                        list.add(phoneDataBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListView listView = (ListView) findViewById(R.id.lst_phone);
                // The adapter is set even for an empty list, so an empty or failed parse still
                // shows an empty list.
                phoneAdapter = new PhoneAdapter(getApplicationContext(), list);
                listView.setAdapter(phoneAdapter);
            }
        });
    }

    //呼叫用户增加通话的方法
    public void addphone() {
        SharedPreferences preference = getApplicationContext().getSharedPreferences("logindata", MODE_PRIVATE);
        order_lawerid = preference.getString("userid", null);//请求律师id
        String call_phonenumber = tv_phonez.getText().toString();//手机号
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Current device time in its local zone, formatted as "yyyy-MM-dd HH:mm:ss" and sent as
        // call_datetime.
        String dateString = formatter.format(System.currentTimeMillis());
        String urlphone = HttpBean.URL + "/app_calllogs/addCalllogs.do?";
        Log.e("添加通话+++--+-", "是否成功" + urlphone);
        KJHttp kjHttps = new KJHttp();
        final Gson gsons = new Gson();
        KJStringParams params = new KJStringParams();
        params.put("call_lawer", order_lawerid);
        params.put("call_user", USER_ID);
        params.put("call_consultid", cons_id);
        params.put("call_phonenumber", call_phonenumber);
        params.put("call_datetime", dateString);
        // Sent as a POST form. The reply is only parsed and logged, and the dialer opens without
        // waiting for it.
        kjHttps.post(urlphone, params, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                FinishBean finishBean = gsons.fromJson(s, FinishBean.class);
                Log.e("添加通话记录", "是否成功哈+++" + finishBean.getMessage());
            }
        });
    }

    //取消的方法****
    public void cancelnet() {
        // Built from three fields filled by different requests: cons_id from time(), order_lawerid
        // from phonenet or addphone, and USER_ID from zixun.
        String cancelurl = HttpBean.URL + "/app_order/cancelOrder.do?cons_id=" + cons_id
                + "&lawer_id=" + order_lawerid + "&user_id=" + USER_ID;
        Log.e("测试取消订单的接口", "结果是这样的+++" + cancelurl);
        // Uses the kjHttp field created by time() during onCreate. Only the success path is
        // handled here.
        kjHttp.urlGet(cancelurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("测试取消订单的接口返回的数据", "结果是这样的+++" + s);
                CancelBean cancelBean = gson.fromJson(s, CancelBean.class);
                Toast.makeText(getApplicationContext(), cancelBean.getMessage(), Toast.LENGTH_SHORT).show();
                // Detaches the cancel button before the screen closes, so no second cancel request
                // can be started.
                quxiao.setOnClickListener(null);
                finish();
            }
        });
    }

    //完成的方法
    public void finishnet() {
        //根据咨询id和律师id获取到完成的方法
        SharedPreferences pres = getSharedPreferences("logindata", MODE_PRIVATE);
        order_lawerid = pres.getString("userid", null);//律师id
        Intent intent = getIntent();
        // The client id comes from the "consuser" extra here, not from USER_ID as in cancelnet.
        user_id = intent.getStringExtra("consuser");//用户id
        cons_id = intent.getStringExtra("consid");//咨询id
        String finishurl = HttpBean.URL + "/app_order/completeOrder.do?cons_id=" + cons_id
                + "&lawer_id=" + order_lawerid + "&user_id=" + user_id;
        kjHttp.urlGet(finishurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                FinishBean finishBean = gson.fromJson(s, FinishBean.class);
                Toast.makeText(getApplicationContext(), finishBean.getMessage(), Toast.LENGTH_SHORT).show();
                // Closes the screen as soon as the server answers, whatever message it returns.
                finish();
            }
        });
    }
}
