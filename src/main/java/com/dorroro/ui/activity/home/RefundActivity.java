/*
 * Refund screen for one consultation: it shows user info, the call log and the consultation
 * details, and sends a refund request when the button is tapped. onCreate reads the id from
 * XiaoXiActivity.CONSID, starts three independent GETs through refundMessage, and then binds the
 * views with ButterKnife. Each response callback writes into the bound fields. A refund reply with
 * result "1" shows the server's message and closes the activity; any other result shows the
 * message and leaves the screen open.
 */
package com.dorroro.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.dorroro.adapter.AnJianZiLiaoAdapter;
import com.dorroro.adapter.TongHuaJiLuAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.PhoneBean;
import com.dorroro.bean.PhoneDataBean;
import com.dorroro.bean.TimeBean;
import com.dorroro.bean.TimeDataBean;
import com.dorroro.bean.ZiXinBean;
import com.dorroro.bean.ZiXinDataBean;
import com.dorroro.bean.reFundBean;
import com.dorroro.fragment.ShouYeFragment;
import com.dorroro.model.AnJianZiLiao;
import com.dorroro.model.TongHuaJiLu;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.bitmap.KJBitmap;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

public class RefundActivity extends BaseActivityTow {


    /**
     * Created anew each time a call-log response with data arrives.
     */
    TongHuaJiLuAdapter adapter;
    /**
     * Grid adapter for the attachment entries, created when a details response has a non-empty
     * attachment string.
     */
    AnJianZiLiaoAdapter adapter1;

    @Bind(R.id.refund_img)
    CircularImageView refundImg;
    @Bind(R.id.refund_name)
    TextView refundName;
    @Bind(R.id.reund_phone)
    TextView reundPhone;
    @Bind(R.id.refund_lv)
    ListView refundLv;
    @Bind(R.id.refund_ON)
    TextView refundON;
    @Bind(R.id.refund_type)
    TextView refundType;
    @Bind(R.id.refund_content)
    TextView refundContent;
    @Bind(R.id.refund_time)
    TextView refundTime;
    @Bind(R.id.refund_gv)
    GridView refundGv;
    @Bind(R.id.refund_refund)
    Button refundRefund;
    @Bind(R.id.refund_lv_txt)
    TextView refundLvTxt;
    @Bind(R.id.refund_gv_txt)
    TextView refundGvTxt;
    @Bind(R.id.refund_gv_ll)
    LinearLayout refundGvLl;

    private Intent intent = getIntent();
    /**
     * Taken from XiaoXiActivity.CONSID in onCreate and reused by the refund button.
     */
    private String consId;

    /**
     * A single KJHttp client and Gson instance serve all four requests.
     */
    KJHttp kjHttp = new KJHttp();
    Gson gson = new Gson();

    /**
     * Filled only by refundCallMessage and never cleared, so each response appends to what is
     * already there.
     */
    private List<TongHuaJiLu> tonghualist = new ArrayList<TongHuaJiLu>();
    private List<AnJianZiLiao> ziLiaoList = new ArrayList<AnJianZiLiao>();

    /**
     * Loads the avatar URL into the circular image view.
     */
    KJBitmap kjBitmap = KJBitmap.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);

        title("退款", true, true, true);

        // Reads the static value at creation; later changes to CONSID do not affect this screen.
        consId = XiaoXiActivity.CONSID;
        refundMessage(consId);

        // Fields marked @Bind stay null until this returns, and every response callback writes to
        // them.
        ButterKnife.bind(this);
    }

    /**
     * Wired by the generated binder through a debouncing listener, so one tap issues one refund
     * request.
     */
    @OnClick(R.id.refund_refund)
    public void onClick() {
        refund(consId);
    }

    //    加载退款页面的全部数据
    private void refundMessage(String cons_id) {
        refundMessageOne(cons_id);
        refundCallMessage(cons_id);
        refundDetailed(cons_id);
    }

    //    实现退款方法
    private void refund(String cons_id) {
        // The refund is requested by GET with only the consultation id as a parameter.
        String refundURL = HttpBean.URL + "/pay/refundCharge.do?cons_id=" + cons_id;
        kjHttp.urlGet(refundURL, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                reFundBean reFundBean1 = gson.fromJson(s,reFundBean.class);
                // A null result throws here, and the exception is printed, so no toast appears and
                // the screen stays open.
                try {
                    if (reFundBean1.getResult().equals("1")){
                        Toast.makeText(getApplicationContext(), reFundBean1.getMessage(),Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(getApplicationContext(), reFundBean1.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //    请求第一段数据：用户信息
    private void refundMessageOne(String cons_id) {
        String refundMessageOneURL = HttpBean.URL + "/app_order/getOrderInfo.do?cons_id=" + cons_id;

        kjHttp.urlGet(refundMessageOneURL, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                TimeBean timeBean = gson.fromJson(s, TimeBean.class);
                TimeDataBean timeDataBean = timeBean.getData();
                // If a view update throws, the exception is printed and the remaining fields keep
                // their layout values.
                try {

                    refundName.setText(timeDataBean.getNickname());
                    reundPhone.setText(timeDataBean.getCons_phone());

                    kjBitmap.display(refundImg, timeDataBean.getAvatar());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //    请求第二段数据：通话记录
    private void refundCallMessage(String cons_id) {
        // The lawyer id comes from the static ShouYeFragment.LVSHIID, and only currentPage=1 is
        // requested, so the list shows at most the first page.
        String refundCallMessageURL = HttpBean.URL + "/app_calllogs/getCalllogsByConsultIdPage.do?lawer_id=" + ShouYeFragment.LVSHIID + "&cons_id=" + cons_id + "&currentPage=1";
        kjHttp.urlGet(refundCallMessageURL, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                PhoneBean phoneBean = gson.fromJson(s, PhoneBean.class);
                try {
                    // Any result other than "1" hides the list and shows the "none" label in its
                    // place.
                    if (phoneBean.getResult().equals("1")) {
                        for (int i = 0; i < phoneBean.getData().length; i++) {
                            PhoneDataBean phoneDataBean = phoneBean.getData()[i];
                            TongHuaJiLu tongHuaJiLu = new TongHuaJiLu(phoneDataBean.getCall_phonenumber(), phoneDataBean.getCall_datetime());
                            tonghualist.add(tongHuaJiLu);
                        }

                        // A new adapter is built over the same list on every response rather than
                        // notifying an existing one.
                        adapter = new TongHuaJiLuAdapter(getApplicationContext(), R.layout.refund_tonghua_item, tonghualist);

                        refundLv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    } else {
                        refundLv.setVisibility(View.GONE);
                        refundLvTxt.setText("通话记录：暂无");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //    请求第三段数据：咨询内容
    private void refundDetailed(String cons_id) {
        String refundDetailedURL = HttpBean.URL + "/app_consult/getConsultById.do?cons_id=" + cons_id;
        kjHttp.urlGet(refundDetailedURL, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                ZiXinBean ziXunBean = gson.fromJson(s, ZiXinBean.class);
                ZiXinDataBean ziXinDataBean = ziXunBean.getData();

                try {
                    refundON.setText(ziXinDataBean.getCons_id());
                    refundType.setText(ziXinDataBean.getCons_type_name());
                    refundContent.setText(ziXinDataBean.getCons_content());
                    refundTime.setText(ziXinDataBean.getCons_contacttime());

                    // Example: "a.jpg,b.pdf" yields two grid entries, while an empty string hides
                    // the whole attachment block. A null attachment throws at equals and is caught
                    // below, leaving the block visible with no adapter.
                    if (!ziXinDataBean.getCons_attachment().equals("")) {
                        // String.split drops trailing empty strings, so "a,b," gives 2 entries,
                        // but ",a" gives 2 with an empty first entry.
                        String[] ziliao = ziXinDataBean.getCons_attachment().split(",");
                        for (int i = 0; i < ziliao.length; i++) {
                            AnJianZiLiao anJianZiLiao = new AnJianZiLiao(ziliao[i]);
                            ziLiaoList.add(anJianZiLiao);
                        }

                        adapter1 = new AnJianZiLiaoAdapter(getApplicationContext(), R.layout.anjianziliao_adapter_item, ziLiaoList);
                        refundGv.setAdapter(adapter1);
                        adapter1.notifyDataSetChanged();

                    } else {
                        refundGvLl.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
