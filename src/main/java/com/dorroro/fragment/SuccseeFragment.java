/*
 * Shows the first page of orders with status 1 for the logged-in user, with no paging. The same
 * request runs from onCreate, from onStart and from a pull-to-refresh. Each successful response
 * builds a new list and a new SuccessOrderAdapter and installs it with setListAdapter, so the
 * newest response replaces what was shown rather than adding to it. Tapping a row opens
 * ZiXunXiangQingActivity with that row's user, consultation id and order id.
 */
package com.dorroro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.SuccessOrderAdapter;
import com.dorroro.bean.SuccessDataBean;
import com.dorroro.bean.Successbean;
import com.dorroro.ui.activity.home.ZiXunXiangQingActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

public class SuccseeFragment extends ListFragment {
    /**
     * Read again from the "logindata" preferences before every request, so it always holds the
     * currently stored user id.
     */
    String order_lawerid;

    private ArrayList<SuccessDataBean> sb;
    /**
     * Replaced on every successful response; onListItemClick reads rows from whichever adapter was
     * installed last.
     */
    private SuccessOrderAdapter sa;
    private PtrClassicFrameLayout ptr;
    @Override
    public void onStart() {
        // onStart runs each time the fragment becomes visible, so the list is fetched again on
        // every return to this screen.
        super.onStart();
        SharedPreferences share=getContext().getSharedPreferences("logindata", Activity.MODE_PRIVATE);
        order_lawerid=share.getString("userid",null);
        KJHttp kjHttps = new KJHttp();
        final Gson gsons = new Gson();
        // Always page 1 with order_status=1; this fragment never asks for later pages.
        String okurl = HttpBean.URL + "/app_order/listByOrderStatusPage.do?currentPage=1&order_status=1&order_lawerid="+order_lawerid;
        kjHttps.urlGet(okurl, new StringCallBack() {

            @Override
            public void onSuccess(String s) {
                // A new local list per response means results replace the display; if parsing
                // fails partway, whatever was added before the failure, possibly nothing, is still
                // installed.
                ArrayList<SuccessDataBean> sb = new ArrayList<SuccessDataBean>();
                try {
                    Successbean successbean = gsons.fromJson(s,Successbean.class);
                    for (int i = 0; i < successbean.getData().length; i++) {
                        SuccessDataBean successDataBean = successbean.getData()[i];
                        sb.add(successDataBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                sa = new SuccessOrderAdapter(getActivity(), sb);
                setListAdapter(sa);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same request as in onStart; since onStart also follows creation, two responses may
        // arrive, and whichever arrives last is the one shown.
        SharedPreferences share=getContext().getSharedPreferences("logindata", Activity.MODE_PRIVATE);
        order_lawerid=share.getString("userid",null);
        KJHttp kjHttps = new KJHttp();
        final Gson gsons = new Gson();
        String okurl = HttpBean.URL + "/app_order/listByOrderStatusPage.do?currentPage=1&order_status=1&order_lawerid="+order_lawerid;
        kjHttps.urlGet(okurl, new StringCallBack() {

            @Override
            public void onSuccess(String s) {
                ArrayList<SuccessDataBean> sb = new ArrayList<SuccessDataBean>();
                try {
                    Successbean successbean = gsons.fromJson(s,Successbean.class);
                    for (int i = 0; i < successbean.getData().length; i++) {
                        SuccessDataBean successDataBean = successbean.getData()[i];
                        sb.add(successDataBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                sa = new SuccessOrderAdapter(getActivity(), sb);
                setListAdapter(sa);
            }
        });
        super.onCreate(savedInstanceState);
    }

    private int pager = 1;

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent intent = new Intent(getActivity(), ZiXunXiangQingActivity.class);
        // Each cast relies on the adapter holding SuccessDataBean items, which holds because every
        // adapter here is built from such a list.
        intent.putExtra("consuser", ((SuccessDataBean) sa.getItem(position)).getCons_user());
        intent.putExtra("consid",((SuccessDataBean) sa.getItem(position)).getCons_id());
        intent.putExtra("orderid",((SuccessDataBean) sa.getItem(position)).getOrder_id());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A custom layout for a ListFragment must contain a ListView with id android.R.id.list;
        // this one also holds the pull-to-refresh frame.
        View views =inflater.inflate(R.layout.activity_succsee,null);

        ptr = (PtrClassicFrameLayout)views.findViewById(R.id.list_view_frames);

        // Pulling starts only when the list is scrolled to the top.
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 1800 ms it repeats the page-1 request. Unlike the onCreate and onStart
                // requests, this callback also handles failure, so the header is dismissed whether
                // or not the request succeeds.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sb  = new ArrayList<SuccessDataBean>();
                        sb.clear();
                        pager = 1;

                        SharedPreferences share=getContext().getSharedPreferences("logindata", Activity.MODE_PRIVATE);
                        order_lawerid=share.getString("userid",null);
                        KJHttp kjHttps = new KJHttp();
                        final Gson gsons = new Gson();
                        String okurl = HttpBean.URL + "/app_order/listByOrderStatusPage.do?currentPage=1&order_status=1&order_lawerid="+order_lawerid;
                        kjHttps.urlGet(okurl, new StringCallBack() {

                            @Override
                            public void onSuccess(String s) {
                                ArrayList<SuccessDataBean> sb = new ArrayList<SuccessDataBean>();
                                try {
                                    Successbean successbean = gsons.fromJson(s,Successbean.class);
                                    for (int i = 0; i < successbean.getData().length; i++) {
                                        SuccessDataBean successDataBean = successbean.getData()[i];
                                        sb.add(successDataBean);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                sa = new SuccessOrderAdapter(getActivity(), sb);
                                setListAdapter(sa);
                                // Called after the new adapter is installed, so the header closes
                                // only once fresh rows are showing.
                                ptr.refreshComplete();
                            }

                            @Override
                            public void onFailure(Throwable t, int errorNo, String strMsg) {
                                ptr.refreshComplete();
                            }
                        });
                    }
                },1800);
            }
        });


        return views;
    }


}
