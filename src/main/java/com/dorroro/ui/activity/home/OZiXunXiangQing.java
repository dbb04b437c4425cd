/*
 * Shows one consultation's details and a paged list of its comments. onCreate starts two requests
 * keyed by the "consid" intent extra. zixun fills the header TextViews and publishes the
 * consultation's user and content through static fields. zixunpinglun appends one page of comments
 * to ziXunList, which ZiXunAdapter displays. When scrolling stops at the list bottom, pager is
 * raised and the next page is requested; a pull-down waits briefly, clears the list and reloads
 * page 1, with pager, isButtom and res carrying this paging state between the listeners and the
 * response callback.
 */
package com.dorroro.ui.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.PhoneAdapter;
import com.dorroro.adapter.ZiXunAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.PhoneDataBean;
import com.dorroro.bean.ZiXinBean;
import com.dorroro.bean.ZiXinDataBean;
import com.dorroro.bean.ZiXunPingLunBean;
import com.dorroro.bean.ZiXunPingLunDataBean;
import com.dorroro.model.ZiXun;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 咨询详情页面
 * 参数：consid
 */

public class OZiXunXiangQing extends BaseActivityTow {

    /**
     * Reassigned later in onCreate; the second instance is the one attached to the list view and
     * notified by the callbacks.
     */
    ZiXunAdapter adapter;

    /**
     * Rows shared by the adapter, the page loader and the refresh reset; responses only ever
     * append to it.
     */
    private List<ZiXun> ziXunList = new ArrayList<>();

    private PtrClassicFrameLayout ptr;

    private ListView zixunlistview;
    public String consid,cons;

    /**
     * Static, so zixun overwrites them on each detail load and other classes can read them without
     * a reference to this activity.
     */
    public static String USER_ID,CONS_CONTENT;

    /**
     * Written by onScroll whenever the last visible row is the last item, and read when scrolling
     * stops.
     */
    public boolean isButtom;

    /**
     * One-based page number sent as currentPage; raised once per stop at the bottom and reset to 1
     * by pull-to-refresh.
     */
    public int pager = 1;

    /**
     * Result string of the most recently completed comment response; "1" meant that page carried
     * data.
     */
    private String res;

    private ArrayList<PhoneDataBean> list;
    private PhoneAdapter phoneAdapter;
    public String order_lawerid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ozi_xun_xiang_qing);

        adapter = new ZiXunAdapter(getApplicationContext(), R.layout.zixun_adapter_item, ziXunList);

        Log.e("咨询","咨询");

        zixunlistview = (ListView) findViewById(R.id.wzixun_lv);
        title("详情",true,true,true);
        zixun();

        pager = 1;
        // Only the first page is loaded here; later pages are requested from the scroll listener.
        zixunpinglun(pager+"");

        adapter = new ZiXunAdapter(getApplicationContext(), R.layout.zixun_adapter_item, ziXunList);

        // This is the adapter instance that the refresh and response callbacks notify, because the
        // field now refers to it.
        zixunlistview.setAdapter(adapter);


        zixunlistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging is checked only when scrolling settles, so one fling past the bottom
                // issues a single request instead of one per scroll event.
                if(scrollState == SCROLL_STATE_IDLE){

                    if(isButtom == true){
                        // Example: after page 1 loads, the first stop at the bottom requests page
                        // 2. The counter keeps rising even after a "no more data" reply, so each
                        // further stop asks for a higher page.
                        pager++;

                        Log.e("onCreate: ",""+pager );
                        zixunpinglun(pager+"");
                        // res is whatever the last completed comment response stored, not the
                        // result of the request issued just above.
                        if("1".equals(res)){
                            Toast.makeText(OZiXunXiangQing.this.getApplication(), "正在加载", Toast.LENGTH_SHORT).show();

                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            /**
             * firstVisibleItem : 当前可见的第一个item的位置
             * visibleItemCount : 当前屏幕可见item的数量
             * totalItemCount : 总的item数量
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 10 items, 4 as the first visible position and 6 rows on screen, 4
                // + 6 = 10 counts as the bottom. An empty list gives 0 + 0 == 0, which also
                // counts.
                if(firstVisibleItem + visibleItemCount == totalItemCount){
                    isButtom = true;
                }else{
                    isButtom = false;
                }
            }
        });

        ptr = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);

        ptr.setPtrHandler(new PtrHandler() {
            // 检查是否可以下拉刷新
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The library's default check allows a pull-down only when the list is already
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            // 刷新操作在这里
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // After an 1800 ms delay the list is cleared and page 1 is requested; the refresh
                // header stays visible until zixunpinglun's callback calls refreshComplete.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
//                        清空数据
                        ziXunList.clear();
                        // Notifying right after the clear keeps the list view from holding a stale
                        // item count while page 1 is loading.
                        adapter.notifyDataSetChanged();
//                        刷新数据后重置pager
                        pager = 1;
                        zixunpinglun(pager+"");
                    }
                }, 1800);

            }
        });
    }

    /**
     * 根据id返回当前界面数据集合
     */
    private void zixun() {

        // Also stored in consid; zixunpinglun reads the same extra again on its own.
        consid = getIntent().getStringExtra("consid");

        final KJHttp kjHttp = new KJHttp();
        // The id is appended to the query string without encoding.
        String url = HttpBean.URL + "/app_consult/getConsultById.do?cons_id=" + consid;

        kjHttp.urlGet(url, new StringCallBack() {

            @Override
            public void onSuccess(String s) {
//                第一步：根据字符串创建gson对象
                Gson gson = new Gson();
//                第二步：根据类型进行转变,传入字符串
                ZiXinBean ziXunBean = gson.fromJson(s, ZiXinBean.class);
                Log.e("测试", s+"");
                Log.e("测试", ziXunBean+"");

                ZiXinDataBean ziXinDataBean = ziXunBean.getData();
                final TextView title = (TextView) findViewById(R.id.zixun_titleo);
                TextView Id = (TextView) findViewById(R.id.zixun_ido);
                TextView LieXing = (TextView) findViewById(R.id.liexingo);
                TextView JiaGe = (TextView) findViewById(R.id.jiageo);
                TextView Content = (TextView) findViewById(R.id.zixun_contento);
                TextView Time = (TextView) findViewById(R.id.zixun_timeo);

                title.setText(ziXinDataBean.getCons_title());
                Id.setText(ziXinDataBean.getCons_id());
                // Keeps the id exactly as the server returned it, separately from the intent value
                // in consid.
                cons = ziXinDataBean.getCons_id();
                LieXing.setText(ziXinDataBean.getCons_type_name());
                JiaGe.setText(ziXinDataBean.getCons_price());
                Time.setText(ziXinDataBean.getCons_contacttime());
                Content.setText(ziXinDataBean.getCons_content());

                // These static values are overwritten on every detail response and hold whichever
                // consultation loaded last.
                USER_ID = ziXinDataBean.getCons_user();
                CONS_CONTENT = ziXinDataBean.getCons_content();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // On failure the request is only logged, and the header views keep their layout
                // defaults.
                Log.e("数据","网络加载失败，请检查您的网络");
            }

        });
    }

    /**
     * Requests one page of comments and appends its rows to ziXunList without clearing it, so a
     * refresh must clear the list first. Any result other than "1" shows a toast and adds nothing.
     * Both the success and failure paths end the pull-to-refresh animation.
     */
    private void zixunpinglun(String currentPage) {

        final String cons_id = getIntent().getStringExtra("consid");

        final KJHttp kjHttp = new KJHttp();

        String url = HttpBean.URL + "/app_comment/getConsultComments.do?" +
                "cons_id="+cons_id+"&currentPage="+currentPage;

        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
//                第一步：根据字符串创建gson对象
                Gson gson = new Gson();
//                第二步：根据类型进行转变,传入字符串
                ZiXunPingLunBean ziXunPingLunBean = gson.fromJson(s, ZiXunPingLunBean.class);
                Log.e("测试", "评论" + s);
                Log.e("测试", "评论" + ziXunPingLunBean);

                // Any result other than "1", including a request for a page past the end, is
                // treated as "no more data".
                if(ziXunPingLunBean.getResult().equals("1")){
                    // An exception inside the loop, such as a null data array, is printed and
                    // skips the notify, but rows added before the exception stay in the list.
                    try {
                        for (int i = 0; i < ziXunPingLunBean.getData().length; i++) {
                            ZiXunPingLunDataBean ziXunPingLunDataBean = ziXunPingLunBean.getData()[i];
//                        第五步：获取数据
                            ZiXun ziXun = new ZiXun(ziXunPingLunDataBean.getSmallimgurl(),ziXunPingLunDataBean.getComment_content());
                            ziXunList.add(ziXun);

                            Log.e("IMG",ziXunPingLunDataBean.getSmallimgurl()+"");

                        }

//                    notifyDataSetChanged根据数据的变化刷新页面
                        adapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                // Runs after either branch, so the refresh header retracts whether or not rows
                // arrived.
                ptr.refreshComplete();
                TextView CiShu = (TextView) findViewById(R.id.cishuo);
                // Every page response overwrites the reply counter with its own count.
                CiShu.setText(ziXunPingLunBean.getReplyCount());

                // Stored after the UI updates so the scroll listener can read it on the next stop
                // at the bottom.
                res = ziXunPingLunBean.getResult();

            }
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.e("数据","咨询评论加载失败，请检查您的网络");
                // pager is not rolled back here, so after a failed page the next stop at the
                // bottom skips ahead to the following page.
                ptr.refreshComplete();
            }

        });
    }
}
