/*
 * Shows the logged-in user's orders with status 0, loaded page by page into one growing list. Each
 * datanet call asks for one page and appends the rows to woutlist, the list behind the single
 * adapter wa, then notifies the adapter. onCreateView loads page 1, and stopping a scroll at the
 * bottom loads the next page. A pull-down clears woutlist and reloads page 1 after a delay.
 * Tapping a row opens OZiXunXiangQing with the lawyer id, consultation id and user of that row.
 */
package com.dorroro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.WaitOrderListAdapter;
import com.dorroro.bean.WaitorderDataBean;
import com.dorroro.bean.Waitorderbean;
import com.dorroro.ui.activity.home.OZiXunXiangQing;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

public class WaitorderFragment extends ListFragment {
    String currentPage;
    public ListView ll;
    /**
     * Passed to the adapter's constructor and kept for the fragment's lifetime; datanet appends to
     * it and refresh clears it.
     */
    private ArrayList<WaitorderDataBean> woutlist = new ArrayList<WaitorderDataBean>();
    String order_lawerid;
    private WaitOrderListAdapter wa;
    private PtrClassicFrameLayout ptr;
    private int pager = 1;
    private boolean isButtom;
    /**
     * Static; holds the last row appended by datanet.
     */
    public static WaitorderDataBean waitorderDataBean;

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent Wintent = new Intent(getActivity(), OZiXunXiangQing.class);
        // order_lawerid is the value most recently read from preferences by datanet.
        Wintent.putExtra("lawid", order_lawerid);
        Wintent.putExtra("consid", ((WaitorderDataBean) wa.getItem(position)).getCons_id());
        Wintent.putExtra("consuser", ((WaitorderDataBean) wa.getItem(position)).getCons_user());
        startActivity(Wintent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        wa = new WaitOrderListAdapter(getActivity(), woutlist);
        // The list is cleared after the adapter is built over it, so the adapter starts empty with
        // the same instance datanet fills.
        woutlist.clear();
        pager = 1;

        View vieww = inflater.inflate(R.layout.activity_waitorder, null);
        datanet(""+pager);
        setListAdapter(wa);
        // ListFragment looks up its list by android.R.id.list, so this is the same ListView that
        // setListAdapter fills.
        ll = (ListView)vieww.findViewById(android.R.id.list);
        ll.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == SCROLL_STATE_IDLE && isButtom){
                        // pager rises on every stop at the bottom, including after a page that
                        // returned no rows.
                        pager++;

                    datanet(""+pager);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Without totalItemCount > 0, an empty list would pass as the bottom because 0 + 0
                // == 0.
                if(firstVisibleItem+visibleItemCount == totalItemCount && totalItemCount >0){
                    Log.e("totalItemCount","totalItemCount "+totalItemCount);
                    isButtom = true;
                }else {
                    isButtom = false;
                }

            }
        });
        ptr=(PtrClassicFrameLayout)vieww.findViewById(R.id.list_view_framew);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before asking for page 1 means the reloaded page is not
                        // appended after the old rows.
                        woutlist.clear();
                        pager = 1;
                        datanet(""+pager);
                        setListAdapter(wa);
                        // The header is dismissed here as well as in datanet's success path, so it
                        // closes even when the request fails.
                        ptr.refreshComplete();
                    }
                }, 1800);
            }
        });

        return vieww;
    }

    /**
     * Reads the user id again, then GETs the given page with order_status=0. Only a result of "1"
     * appends rows and notifies the adapter; any other result or a parse error leaves the list
     * unchanged, and no failure handler is overridden.
     */
    public void  datanet(String pagers){
        SharedPreferences share=getContext().getSharedPreferences("logindata", Activity.MODE_PRIVATE);
        order_lawerid=share.getString("userid",null);
        KJHttp kjHttp = new KJHttp();
        final Gson gson = new Gson();
        String waiturl =HttpBean.URL + "/app_order/listByOrderStatusPage.do?" +
                "currentPage="+pagers+
                "&order_status=0" +
                "&order_lawerid="+order_lawerid;

        kjHttp.urlGet(waiturl, new StringCallBack() {

            @Override
            public void onSuccess(String s) {
                try {
                    Waitorderbean waitorderbean = gson.fromJson(s, Waitorderbean.class);
                    if(waitorderbean.getResult().equals("1")){
                        for (int i = 0; i< waitorderbean.getData().length; i++){
                            waitorderDataBean = waitorderbean.getData()[i];
                            woutlist.add(waitorderDataBean);
                        }
                        wa.notifyDataSetChanged();
                        ptr.refreshComplete();

                    }}catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

}
