/*
 * Shows the logged-in user's orders with order_status=4 as a paged list. datanet requests one page
 * and appends the parsed items to flist, the list the adapter wraps. onCreateView loads page 1, a
 * scroll that stops at the bottom loads the next page, and pull-to-refresh clears the list and
 * reloads page 1. Tapping a row opens FZiXunXiangQing with that row's ids. The listeners share the
 * isButtom flag and the pager counter.
 */
package com.dorroro.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.FinishorderListAdapter;
import com.dorroro.bean.FinishODataBean;
import com.dorroro.bean.Finishorderbean;
import com.dorroro.ui.activity.home.FZiXunXiangQing;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

public class FinishFragment extends ListFragment {
    public ListView ll;
    private ArrayList<FinishODataBean> flist = new ArrayList<>();
    private FinishorderListAdapter fla;
    /**
     * Static, so it holds the last item parsed by any instance and outlives this fragment.
     */
    public static FinishODataBean finishODataBean;
    private String order_lawerid;
    private boolean isButtom;
    private int pager = 1;
    private Button btn_assess;

    private PtrClassicFrameLayout ptr;

    @Override
    public void onStart() {
        super.onStart();
        fla.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent intent = new Intent(getActivity(), FZiXunXiangQing.class);
        // Passes four values from the clicked row under the keys consid, consuser, orderid and
        // iscomments; the receiving activity must read them by those keys.
        intent.putExtra("consid", ((FinishODataBean) fla.getItem(position)).getCons_id());
        intent.putExtra("consuser", ((FinishODataBean) fla.getItem(position)).getCons_user());
        intent.putExtra("orderid", ((FinishODataBean) fla.getItem(position)).getOrder_id());
        intent.putExtra("iscomments", ((FinishODataBean) fla.getItem(position)).getIscomment());
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fla = new FinishorderListAdapter(getActivity(), flist);
        // The adapter holds this same list object, so clearing it here also empties what the
        // adapter shows.
        flist.clear();
        pager = 1;
        final View viewf = inflater.inflate(R.layout.activity_finish, null);
        // The response arrives later through the callback, which appends the rows and notifies the
        // adapter.
        datanet(pager + "");

        setListAdapter(fla);
        ll = (ListView) viewf.findViewById(android.R.id.list);
        ll.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling stops with the last row visible.
                // Example: with 20 rows, the first visible at 16 and 4 visible, 16+4=20, so
                // isButtom is true, and on idle pager goes from 1 to 2.
                if (scrollState == SCROLL_STATE_IDLE && isButtom) {
                    pager++;
                    datanet(pager+"");
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    Log.e("firstVisibleItem", "firstVisibleItem " + firstVisibleItem);
                    Log.e("visibleItemCount", "visibleItemCount " + visibleItemCount);
                    Log.e("totalItemCount", "totalItemCount " + totalItemCount);
                    isButtom = true;
                } else {
                    isButtom = false;
                }

            }
        });
        ptr = (PtrClassicFrameLayout) viewf.findViewById(R.id.list_view_framef);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 1800 ms the list is emptied and page 1 is requested, so refreshed results
                // replace the old rows rather than append to them; refreshComplete runs at once,
                // before the response arrives.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flist.clear();
                        pager = 1;
                        datanet(pager+"");
                        setListAdapter(fla);
                        ptr.refreshComplete();
                    }
                }, 1800);
            }
        });
        return viewf;
    }

    public void datanet(String pagers) {
        SharedPreferences preferencesyhidf = getContext().getSharedPreferences("logindata", Context.MODE_PRIVATE);
        // Read on every call; if no userid is stored, the value is null and string concatenation
        // puts the text "null" into the query.
        order_lawerid = preferencesyhidf.getString("userid", null);
        final KJHttp kjHttpf = new KJHttp();
        final Gson gsonf = new Gson();
        String finishurl = HttpBean.URL + "/app_order/listByOrderStatusPage.do?currentPage=" + pagers + "&order_status=4&order_lawerid=" + order_lawerid;
        kjHttpf.urlGet(finishurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    Finishorderbean finishorderbean = gsonf.fromJson(s, Finishorderbean.class);
                    // Items are appended only when result equals "1"; any other result leaves the
                    // list and the refresh header untouched, and a null result throws into the
                    // catch below.
                    if (finishorderbean.getResult().equals("1")) {
                        for (int i = 0; i < finishorderbean.getData().length; i++) {
                            finishODataBean = finishorderbean.getData()[i];
                            flist.add(finishODataBean);
                        }

                        fla.notifyDataSetChanged();
                        ptr.refreshComplete();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
