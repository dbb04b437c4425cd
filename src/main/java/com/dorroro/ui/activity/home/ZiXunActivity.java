/*
 * Shows the details of one consultation, a pageable list of its comments, and lets the lawyer post
 * a reply, suggest a higher price, or go to related screens. onCreate starts all the requests: the
 * consultation detail, comment pages, and the lawyer's avatar. Each request is fired through
 * KJHttp, and its callback fills views or the shared ziXunList that the adapter renders. Paging is
 * driven by the pager field, which the scroll listener, the pull-to-refresh handler and the reply
 * flow all read or write. The detail response also fills static fields that the user-evaluation
 * screen reads.
 */
package com.dorroro.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.ZiXunAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.FinishBean;
import com.dorroro.bean.JiaJiaBean;
import com.dorroro.bean.MessageBean;
import com.dorroro.bean.MessageDataBean;
import com.dorroro.bean.ZiXinBean;
import com.dorroro.bean.ZiXinDataBean;
import com.dorroro.bean.ZiXunPingLunBean;
import com.dorroro.bean.ZiXunPingLunDataBean;
import com.dorroro.fragment.ShouYeFragment;
import com.dorroro.model.ZiXun;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 咨询详情
 */

public class ZiXunActivity extends BaseActivityTow implements View.OnClickListener {


    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static ZiXunActivity ziXunActivity;

    /**
     * Filled from the detail response in zixun(), so they stay null until that response arrives.
     * ZiXunRenPingJiaActivity builds its URLs from USER_ID.
     */
    public static String USER_ID = null;
    public static String CONS_CONTENT = null;
    public static String[] FUJIAN = null;
    public static String CONS_TITLE = null;
    private Button jiajia;
    private ListView zixunlistview;
    private Button pinglun;
    private String head;
    private String res;
    /**
     * Set by onScroll whenever the last item is visible. It is read when scrolling stops to decide
     * whether to fetch the next page.
     */
    private boolean isButtom;
    /**
     * Consultation id echoed back by the detail response; sent as "conid" when opening the
     * case-material screen.
     */
    public String cons;
    protected PopupWindow huifupopup;
    private View rootView;
    private Button pophuifu;
    private EditText shurupop;
    private Button zixun;
    private Button jiedan;
    private PtrClassicFrameLayout ptr;
    /**
     * Backing list shared with the adapter; comment pages append to it, and a new reply is
     * inserted at index 0.
     */
    private List<ZiXun> ziXunList = new ArrayList<>();
    private int pager = 1;
    ZiXunAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zixun_activity);

        ziXunActivity = this;

        ButterKnife.bind(this);
        pager = 1;

        adapter = new ZiXunAdapter(getApplicationContext(), R.layout.zixun_adapter_item, ziXunList);
        Log.e("咨询", "咨询");

        zixunlistview = (ListView) findViewById(R.id.zixun_lv);

        pinglun = (Button) findViewById(R.id.pinglun);
        pinglun.setOnClickListener(this);

        zixun = (Button) findViewById(R.id.zixun);
        zixun.setOnClickListener(this);

        jiedan = (Button) findViewById(R.id.jiedan);
        jiedan.setOnClickListener(this);

        jiajia = (Button) findViewById(R.id.jiajia);
        jiajia.setOnClickListener(this);


        title("咨询", true, true, true);

        //咨询详情
        zixun();
        //评论
        pager = 1;
        zixunpinglun(ShouYeFragment.ID,"" + pager);

        // Replaces the adapter built above; this instance is the one attached to the ListView and
        // notified by every callback, and it wraps the same ziXunList.
        adapter = new ZiXunAdapter(getApplicationContext(), R.layout.zixun_adapter_item, ziXunList);
        zixunlistview.setAdapter(adapter);

        //评论翻页
        pager = 2;
        zixunpinglun(ShouYeFragment.ID,"" + pager);

        zixunlistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only when scrolling stops, using the isButtom value last set by onScroll.
                // Each stop at the bottom requests one more page.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isButtom == true) {
                        pager++;
                        Log.e("onCreate: ", pager + "");
                        zixunpinglun(ShouYeFragment.ID,"" + pager);
                    } else {
                        Toast.makeText(getApplicationContext(), "没有更多的评论了", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                //当前可视的item+位置+最后一个可视的item==所有的item  即代表滚动到底部
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    isButtom = true;
                } else {
                    isButtom = false;
                }
            }
        });

        //下拉刷新
        ptr = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when the list content is scrolled to its top, so the
                // gesture does not fight normal list scrolling.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 1800 ms the list is cleared and page 1 is refetched. The spinner is
                // stopped by refreshComplete in zixunpinglun's success or failure callback, not
                // here.
                frame.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ziXunList.clear();
                        adapter.notifyDataSetChanged();
                        pager = 1;
                        zixunpinglun(ShouYeFragment.ID,"" + pager);

                    }
                }, 1800);
            }
        });

        //获取律师头像
        initMessage(ShouYeFragment.LVSHIID);


    }

    private void showPopup() {

        LayoutInflater inflater = LayoutInflater.from(this);
        // A new PopupWindow and view are created on every call, so shurupop and pophuifu always
        // point at the popup currently shown.
        View popview = inflater.inflate(R.layout.huifu_popupwindow, null);
        // 创建 PopupWindow 实例  
        huifupopup = new PopupWindow(this);
        huifupopup.setContentView(popview);
        huifupopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        huifupopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        rootView = getWindow().getDecorView();
        // Focusable so the EditText can take the soft keyboard; ADJUST_RESIZE keeps the popup
        // above the keyboard at the bottom of the decor view.
        huifupopup.setFocusable(true);
        huifupopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        huifupopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        huifupopup.setOutsideTouchable(true);

        pophuifu = (Button) popview.findViewById(R.id.huifupop);
        shurupop = (EditText) popview.findViewById(R.id.shurupop);
        // The send button routes back to onClick under R.id.huifupop.
        pophuifu.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached only from the popup's button, so shurupop has already been set by showPopup.
            // Empty input just closes the popup; otherwise the text is posted as comment type "3"
            // from the lawyer id to the consultation id.
            case R.id.huifupop:
                if (shurupop.getText().toString().equals("")) {
                    Toast.makeText(ZiXunActivity.this, "未输入，评价不成功", Toast.LENGTH_SHORT).show();
                    huifupopup.dismiss();
                    break;
                } else {
                    mypinglun(ShouYeFragment.LVSHIID,ShouYeFragment.ID,shurupop.getText().toString(),"3");
                    huifupopup.dismiss();
                    break;
                }

            case R.id.pinglun:
                showPopup();
                Log.e("咨询", "我要评论");
                break;

            case R.id.zixun:
                Intent intent = new Intent(getApplicationContext(), ZiXunRenPingJiaActivity.class);
                startActivity(intent);
                Log.e("咨询", "跳转到咨询人评价");
                break;

            case R.id.jiedan:
                Intent intent1 = new Intent(getApplicationContext(), AnJianZiLIaoActivity.class);
                // USER_ID and cons come from the detail response; before it arrives, both extras
                // are null.
                intent1.putExtra("useid", USER_ID);
                intent1.putExtra("conid", cons);
                startActivity(intent1);
                break;

            case R.id.jiajia:
                jyjj();
                break;
        }
    }


    //咨询详情接口
    private void zixun() {
        KJHttp kjHttp = new KJHttp();

        // Fetches the consultation by ShouYeFragment.ID and copies its fields into the header
        // views and the static fields. A failure is only logged, so the views keep their layout
        // defaults.
        String url = HttpBean.URL + "/app_consult/getConsultById.do?cons_id=" + ShouYeFragment.ID;
        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                ZiXinBean ziXunBean = gson.fromJson(s, ZiXinBean.class);
                Log.e("测试", "" + s);
                Log.e("测试", "" + ziXunBean);

                ZiXinDataBean ziXinDataBean = ziXunBean.getData();

                TextView title = (TextView) findViewById(R.id.zixun_title);//标题
                TextView Id = (TextView) findViewById(R.id.zixun_id);//id
                TextView LieXing = (TextView) findViewById(R.id.liexing);//类型
                TextView JiaGe = (TextView) findViewById(R.id.jiage);//价格
                TextView Content = (TextView) findViewById(R.id.zixun_content);
                TextView Time = (TextView) findViewById(R.id.zixun_time);
                TextView consultationTime = (TextView) findViewById(R.id.consultation_time);

                title.setText(ziXinDataBean.getCons_title());//标题
                Id.setText(ziXinDataBean.getCons_id());//id
                cons = ziXinDataBean.getCons_id();
                LieXing.setText(ziXinDataBean.getCons_type_name());//类型
                JiaGe.setText(ziXinDataBean.getCons_price());//价格
                Time.setText(ziXinDataBean.getCons_contacttime());//咨询时间
                Content.setText(ziXinDataBean.getCons_content());
                consultationTime.setText(ziXinDataBean.getCons_createdate());
                USER_ID = ziXinDataBean.getCons_user();
                CONS_CONTENT = ziXinDataBean.getCons_content();
                // Splits the comma-separated attachment string. For example, "a.jpg,b.jpg" becomes
                // a two-element array.
                FUJIAN = ziXinDataBean.getCons_attachment().split(",");
                CONS_TITLE = ziXinDataBean.getCons_title();

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.e("数据", "网络加载失败，请检查您的网络");
            }
        });

    }

    //咨询评论接口
    private void zixunpinglun(String cons_id,String currentPage) {
        KJHttp kjHttp = new KJHttp();

        // Fetches one page of comments. Only a result of "1" appends entries, pairing each
        // commenter's small image URL with the comment text.
        String url = HttpBean.URL + "/app_comment/getConsultComments.do?cons_id=" + cons_id + "&currentPage=" + currentPage;
        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                ZiXunPingLunBean ziXunPingLunBean = gson.fromJson(s, ZiXunPingLunBean.class);
                Log.e("测试", "评论" + s);
                Log.e("测试", "评论" + ziXunPingLunBean);
                if (ziXunPingLunBean.getResult().equals("1")) {
                    // An exception during the loop is printed, and the items added before it stay
                    // in the list.
                    try {
                        for (int i = 0; i < ziXunPingLunBean.getData().length; i++) {
                            ZiXunPingLunDataBean ziXunPingLunDataBean = ziXunPingLunBean.getData()[i];
                            ZiXun ziXun = new ZiXun(ziXunPingLunDataBean.getSmallimgurl(), ziXunPingLunDataBean.getComment_content());
                            ziXunList.add(ziXun);
                            Log.e("IMG", "" + ziXunPingLunDataBean.getSmallimgurl());
                        }
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ends the pull-to-refresh animation after every successful response, whether or
                // not any comments were added.
                ptr.refreshComplete();//通知刷新完成

                TextView CiShu = (TextView) findViewById(R.id.cishu);
                // The reply count and res are updated even when the result is not "1".
                CiShu.setText(ziXunPingLunBean.getReplyCount());//回复次数

                res = ziXunPingLunBean.getResult();

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.e("数据", "咨询评论加载失败，请检查您的网络");
                ptr.refreshComplete();
            }
        });

    }


    //我的评论（抢单、评论、回复）接口
    private void mypinglun(String comment_from,String comment_to,final String comment_content,String comment_type) {
        KJHttp kjHttp = new KJHttp();
        KJStringParams params = new KJStringParams();
        params.put("comment_from",comment_from);
        params.put("comment_to", comment_to);
        params.put("comment_content",comment_content);
        params.put("comment_type", comment_type);
        String url = HttpBean.URL + "/app_comment/addComment.do?";
        // Posts the comment as form parameters. On a result of "1", only the reply count is
        // refetched through zixunpinglun2, so existing list items are not appended again. The new
        // comment is inserted at the top with the lawyer avatar from initMessage; head is still
        // null if that response has not arrived.
        kjHttp.post(url, params, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("0", "" + s);
                FinishBean finishBean = new Gson().fromJson(s, FinishBean.class);
                if (finishBean.getResult().equals("1")) {
                    Toast.makeText(ZiXunActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                    zixunpinglun2(ShouYeFragment.ID,"" + pager);
                    ZiXun ziXun = new ZiXun(head,comment_content);
                    ziXunList.add(0,ziXun);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(ZiXunActivity.this, finishBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //建议加价接口
    private void jyjj() {
        KJHttp kjHttp = new KJHttp();

        String url = HttpBean.URL + "/app_consult/adviceRaisePrice.do?cons_id=" + ShouYeFragment.ID;
        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                JiaJiaBean jiaJiaBean = gson.fromJson(s, JiaJiaBean.class);
                // A result of "1" shows the server's message, and "0" shows a fixed failure text.
                // Any other result is only logged.
                if (jiaJiaBean.getResult().equals("1")) {
                    Toast.makeText(getApplicationContext(), jiaJiaBean.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (jiaJiaBean.getResult().equals("0")) {
                    Toast.makeText(getApplicationContext(), "加价失败", Toast.LENGTH_SHORT).show();
                }
                Log.e("建议加价", "" + s);
            }
        });

    }


    //回复后刷新回复次数
    private void zixunpinglun2(String cons_id,String currentPage) {
        KJHttp kjHttp = new KJHttp();

        // Same endpoint as zixunpinglun, but only the reply count and res are read; ziXunList is
        // left untouched.
        String url = HttpBean.URL + "/app_comment/getConsultComments.do?cons_id=" + cons_id + "&currentPage=" + currentPage;
        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                ZiXunPingLunBean ziXunPingLunBean = gson.fromJson(s, ZiXunPingLunBean.class);
                Log.e("测试", "评论" + s);
                Log.e("测试", "评论" + ziXunPingLunBean);

                TextView CiShu = (TextView) findViewById(R.id.cishu);
                CiShu.setText(ziXunPingLunBean.getReplyCount());//回复次数


                res = ziXunPingLunBean.getResult();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.e("数据", "咨询评论加载失败，请检查您的网络");
            }
        });

    }

    //律师信息接口
    private void initMessage(String lawer_id) {
        KJHttp kjHttp = new KJHttp();

        // Loads the lawyer profile only to keep its head image URL in head, which mypinglun uses
        // for the locally inserted reply.
        String uri = HttpBean.URL + "/app_lawer/getLawerInfo.do?lawer_id="+lawer_id;
        Log.e("uri", "" + uri);
        kjHttp.urlGet(uri, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                MessageBean messageBean = gson.fromJson(s, MessageBean.class);
                Log.e("测试", "" + s);
                Log.e("测试", "" + messageBean.getMessage());

                MessageDataBean messageDataBean = messageBean.getData();

                Log.e("测试", "" + messageDataBean);
                Log.e("测试", "" + messageDataBean.getLawer_name());

               head = messageDataBean.getHeadImage();

                Log.e("head",head);

            }
        });

    }


}
