/*
 * Case-details screen. It shows the title, text and attachment images that ZiXunActivity left in
 * static fields, and each image opens full-size in AnJianZiLiaoImg through the static IMGURL. The
 * order button opens a bottom popup with a message box. Confirming closes this screen and
 * ZiXunActivity, posts the order and refreshes the home list adapter. The post carries the
 * message, the stored user id, and the consult and user ids from the launch intent. The server's
 * reply message is then shown as a toast.
 */
package com.dorroro.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.AnJianZiLiaoAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.FinishBean;
import com.dorroro.fragment.ShouYeFragment;
import com.dorroro.model.AnJianZiLiao;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

public class AnJianZiLIaoActivity extends BaseActivityTow implements View.OnClickListener {

    private PopupWindow huifupopup;
    private Button btn_maketrue;
    private EditText edt_makesure;
    private View rootView;
    private List<AnJianZiLiao> list = new ArrayList<>();
    private String order_lawerid;
    String order_consultid;
    String cons_user;
    String order_leavemessage;
    /**
     * Static so that AnJianZiLiaoImg can read the chosen image address after it starts. The value
     * is HttpBean.IMGIP joined with the attachment path.
     */
    public static String IMGURL;
    private List<String> imgList = new ArrayList<>();

    private Button QiangDan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anjianziliao_activity);
        title("案件资料",true,true,true);
        QiangDan = (Button) findViewById(R.id.anjianqiangdan);
        QiangDan.setOnClickListener(this);
        TextView ZL_content = (TextView) findViewById(R.id.content_ZL);
        ZL_content.setText(ZiXunActivity.CONS_CONTENT);
        TextView ZL_title = (TextView) findViewById(R.id.ziliao_title);
        ZL_title.setText(ZiXunActivity.CONS_TITLE);
        //附件图片, 点击看大图
        for (int i = 0; i < ZiXunActivity.FUJIAN.length; i++) {
            // Empty entries are skipped, so grid positions follow list and not FUJIAN indices. For
            // example, FUJIAN {"a", "", "b"} gives a two-item grid, and position 1 is "b".
            if (!ZiXunActivity.FUJIAN[i].equals("")) {
                list.add(new AnJianZiLiao(ZiXunActivity.FUJIAN[i]));
            }
        }
        GridView ZL_gv = (GridView) findViewById(R.id.ziliao_gv);
        ZL_gv.setAdapter(new AnJianZiLiaoAdapter(this, R.layout.anjianziliao_adapter_item, list));
        ZL_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the same list instance that was handed to the adapter, which keeps taps
                // aligned with the images shown.
                IMGURL = HttpBean.IMGIP + list.get(position).getZlImg();
                startActivity(new Intent(AnJianZiLIaoActivity.this, AnJianZiLiaoImg.class));
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Both buttons use this activity as their listener. The confirm button exists only after
        // showPopup has run.
        switch (view.getId()) {
            case R.id.anjianqiangdan:
                showPopup();
                break;
            case R.id.btn_makesure:
                // finish only schedules the close. qiangdan still runs afterwards and reads the
                // popup's edit box and this activity's intent.
                finish();
                qiangdan();
                // Both static references must already be set by ZiXunActivity and ShouYeFragment,
                // or these calls throw.
                ZiXunActivity.ziXunActivity.finish();
                ShouYeFragment.adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 抢单，提交留言
     */
    public void qiangdan() {
        SharedPreferences sp = getSharedPreferences("logindata", Activity.MODE_PRIVATE);
        // The lawyer id is null when no "userid" was stored under "logindata".
        order_lawerid = sp.getString("userid", null);
        Intent intt = getIntent();
        order_consultid = intt.getStringExtra("conid");
        cons_user = intt.getStringExtra("useid");
        order_leavemessage = edt_makesure.getText().toString();
        // The same four values are sent twice: in the query string, where only the message is
        // URI-encoded, and again as POST parameters.
        String Qiangurl = HttpBean.URL + "/app_order/getOrder.do?cons_user=" + cons_user + "&order_consultid=" + order_consultid + "&order_lawerid=" + order_lawerid + "&order_leavemessage=" + Uri.encode(order_leavemessage);
        final KJHttp kjHttp = new KJHttp();
        final Gson gson = new Gson();
        KJStringParams params = new KJStringParams();
        params.put("cons_user", cons_user);
        params.put("order_consultid", order_consultid);
        params.put("order_lawerid", order_lawerid);
        params.put("order_leavemessage", order_leavemessage);
        kjHttp.post(Qiangurl, params, new StringCallBack() {
            @Override
            public void onSuccess(String s) {

                // The reply is parsed as a FinishBean, and only its message reaches the user.
                FinishBean finishBean = gson.fromJson(s,FinishBean.class);
                Toast.makeText(getApplicationContext(), finishBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates a new popup on every tap, anchored to the bottom of the window's decor view. It is
     * focusable so the edit box gets input, and it resizes when the keyboard appears. The confirm
     * button and edit box are looked up after showing, and edt_makesure must be set before
     * qiangdan reads it.
     */
    private void showPopup() {
        //---获取PopupWindow弹出的布局
        View view = LayoutInflater.from(this).inflate(R.layout.liuyanpopupwindow, null);
        //对弹出框初始化
        huifupopup = new PopupWindow(this);
        huifupopup.setContentView(view);
        huifupopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        huifupopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView = getWindow().getDecorView();
        huifupopup.setFocusable(true);
        huifupopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        huifupopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        huifupopup.setOutsideTouchable(true);

        //弹出框的确定按钮
        btn_maketrue = (Button) view.findViewById(R.id.btn_makesure);
        //弹出框编辑框
        edt_makesure = (EditText) view.findViewById(R.id.edt_liuyan);
        btn_maketrue.setOnClickListener(this);

    }





}
