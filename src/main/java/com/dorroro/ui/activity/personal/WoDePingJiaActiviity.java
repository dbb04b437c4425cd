/*
 * Shows the reviews left for the current user, fetched page by page. For each entry, wdpjs appends
 * a WoDePingJia to list, its comment id to the static touxiangid and its reply to the static
 * content, so the three lists stay aligned by index. Pull-to-refresh clears them and reloads page
 * 1, and a scroll that stops at the bottom requests the next page. Requests run through KJHttp
 * callbacks, which also close the ptr refresh header.
 */
package com.dorroro.ui.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.WoDePingJiaAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.WoDePingJiaBean;
import com.dorroro.bean.WoDePingJiaDataBean;
import com.dorroro.fragment.ShouYeFragment;
import com.dorroro.model.WoDePingJia;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

public class WoDePingJiaActiviity extends BaseActivityTow {
/**
 * Comment ids in the same order as list. The list is static so other classes can look up the entry
 * at a given position.
 */
public static List<String> touxiangid = new ArrayList<>();

    /**
     * Reply texts, aligned by index with list and touxiangid.
     */
    public static List<String> content = new ArrayList<>();

    WoDePingJiaAdapter adapter;
    ListView lv;

    private List<WoDePingJia> list = new ArrayList<>();

    /**
     * This activity, used to build the second adapter.
     */
    private Context context;

    private PtrClassicFrameLayout ptr;
    private String res;

    /**
     * Set by onScroll when the last row is visible; checked when scrolling stops.
     */
    private boolean isButtom;

    /**
     * Page number sent as currentPage. It starts at 1, grows by one per bottom scroll and goes
     * back to 1 on refresh.
     */
    private int pager = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wodepingjia_activity);
        adapter = new WoDePingJiaAdapter(this,R.layout.wodepingjia_adapder_item,list);
        pager = 1;
        context = this;

        title("我的评价",true,true,true);

        ptr = (PtrClassicFrameLayout) findViewById(R.id.list_view_framex_pj);

        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is emptied and the adapter notified before the reload, so old
                        // rows are not shown while page 1 is being fetched.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        touxiangid.clear();
                        content.clear();
                        pager = 1;
                        wdpjs(pager+"",ShouYeFragment.LVSHIID);
                        lv.removeAllViewsInLayout();

                    }
                }, 1800);
            }

        });
        // The static lists are cleared before the first load because they outlive any earlier
        // instance of this screen.
        pager = 1;
        touxiangid.clear();
        content.clear();
       // The callback reads the adapter field when it runs. It therefore notifies the adapter
       // created just below, which wraps the same list.
       wdpjs(pager+"",ShouYeFragment.LVSHIID);

        adapter = new WoDePingJiaAdapter(context,R.layout.wodepingjia_adapder_item,list);
        lv = (ListView) findViewById(R.id.wodepingjia_lv);
        lv.setAdapter(adapter);
        lv.removeAllViewsInLayout();



        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Example: with 10 reviews loaded and the last one visible, stopping the scroll
                // turns pager from 1 into 2 and appends page 2's reviews after the first 10.
                if (scrollState == SCROLL_STATE_IDLE && isButtom ) {
                    pager++;
                    Log.e("onCreate: ", ""+pager);
                    wdpjs(pager+"",ShouYeFragment.LVSHIID);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, 4 + 6 == 10 means the last of 10 rows is visible. With too few rows
                // to fill the screen, this is true at once.
                if (firstVisibleItem+visibleItemCount == totalItemCount) {
                    isButtom = true;
                } else  {
                    isButtom = false;
                }
            }
        });


    }

    private void wdpjs(String currentPage,String lawer_id){
        KJHttp kjHttp = new KJHttp();
        String url = HttpBean.URL + "/app_comment/getLawerComments.do?currentPage="+currentPage+"&lawer_id="+lawer_id;

        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                WoDePingJiaBean woDePingJiaBean = gson.fromJson(s,WoDePingJiaBean.class);

                // Any result other than "1" is taken to mean there are no more pages. pager stays
                // advanced, so the next bottom scroll asks for the following page.
                if (woDePingJiaBean.getResult().equals("1")){
                    for (int i = 0; i < woDePingJiaBean.getData().length; i++) {
                        WoDePingJiaDataBean woDePingJiaDataBean = woDePingJiaBean.getData()[i];
                        // Expects the date and time separated by a space: dt[0] becomes the date
                        // part and dt[1] the time part, shown separately.
                        String[] dt = woDePingJiaDataBean.getComment_datetime().split(" ");


                        WoDePingJia woDePingJia = new WoDePingJia(woDePingJiaDataBean.getAvatar(),woDePingJiaDataBean.getNickname(),woDePingJiaDataBean.getComment_content(),dt[0],dt[1],woDePingJiaDataBean.getComment_reply());
                        list.add(woDePingJia);
                        // Appended in the same loop step as the list item, which keeps indexes
                        // aligned across the three lists.
                        touxiangid.add(woDePingJiaDataBean.getComment_id());
                        content.add(woDePingJiaDataBean.getComment_reply());
                    }

                    adapter.notifyDataSetChanged();
                    // Called after every reply so the pull-to-refresh header closes whichever load
                    // triggered it.
                    ptr.refreshComplete();

                }else {
                    Toast.makeText(getApplication(),"没有更多的数据了",Toast.LENGTH_SHORT).show();
                    ptr.refreshComplete();
                }
                res = woDePingJiaBean.getResult();
                Log.e("评论",s);
            }

            // A failure only closes the refresh header; no message is shown and pager stays
            // advanced.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                ptr.refreshComplete();
            }
        });
    }
}
