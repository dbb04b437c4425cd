/*
 * Shows the logged-in user's consultations as a paged list on the home screen. onCreateView reads
 * the stored user id and asks shouye for page 1. It then sets up two more triggers for shouye:
 * stopping a scroll at the bottom loads the next page, and a pull-down clears both lists and
 * reloads page 1 after a delay. shouye appends each returned item to shouyeList, the list given to
 * the adapter, and appends its id to list at the same index, so a tapped row's position picks its
 * id. The static ID and LVSHIID fields expose the last tapped id and the user id to other classes.
 */
package com.dorroro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.ShouYeAdapter;
import com.dorroro.bean.ShouYeBean;
import com.dorroro.bean.ShouYeDataBean;
import com.dorroro.model.ShouYe;
import com.dorroro.ui.activity.home.XiaoXiActivity;
import com.dorroro.ui.activity.home.ZiXunActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 首页界面
 *
 */
public class ShouYeFragment extends Fragment {

    /**
     * Rebuilt on every onCreateView over the same shouyeList instance; public static so other
     * classes can reach the current adapter.
     */
    public static ShouYeAdapter adapter;
    /**
     * Consultation ids kept parallel to shouyeList: index i in both refers to the same item, which
     * onItemClick relies on.
     */
    private List<String> list = new ArrayList<String>();

    private List<ShouYe> shouyeList = new ArrayList<ShouYe>();
    /**
     * Set by onItemClick to the id at the tapped position; it stays null until a tap finds a valid
     * index.
     */
    public static String ID = null;
    /**
     * Page number last requested: reset to 1 on view creation and on refresh, raised by one for
     * each bottom-of-list load.
     */
    private int pager = 1;
    /**
     * Result code of the last parsed response, used only in logging.
     */
    private String res = null;
    private ListView lv ;
    /**
     * Written by onScroll and read by onScrollStateChanged; true while the last row is visible.
     */
    private boolean isButtom;


    /**
     * User id from the "logindata" preferences; if none is stored it is null and string
     * concatenation puts "null" into the request URL.
     */
    public static String LVSHIID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new ShouYeAdapter(getActivity(),R.layout.shouye_adapter_item,shouyeList);
        // list is reset here, while shouyeList is emptied in onDestroyView, so a recreated view
        // starts with no ids and no rows.
        list.clear();
        pager = 1;
        View view = inflater.inflate(R.layout.fragment_shouye,container,false);
        lv = (ListView)view.findViewById(R.id.shouye_listview);
        SharedPreferences share=getActivity().getSharedPreferences("logindata",Activity.MODE_PRIVATE);
        LVSHIID=share.getString("userid",null);

        Button title_left_tv = (Button)view.findViewById(R.id.title_left_tv);
        title_left_tv.setVisibility(View.GONE);
        Button title_right_find = (Button)view.findViewById(R.id.title_right_find);
        title_right_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), XiaoXiActivity.class);
                startActivity(intent);
            }
        });



        pager =1;
        shouye(""+pager,LVSHIID);
        adapter.addAll(shouyeList);
        lv.setAdapter(adapter);
        Log.e("首页","加载数据");
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading only when scrolling comes to rest at the bottom gives one request per
                // stop rather than one per scroll frame.
                if (scrollState == SCROLL_STATE_IDLE && isButtom) {
                    pager++;
                    shouye(""+pager,LVSHIID);
                    Log.e("首页当前的页数",""+pager);
                    Log.e("首页的返回值",""+res);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                //当 第一个完整可见的item的位置 加上  每屏最多显示的item数量 等于 item总数量 的时候，证明listview已经滚动到最底部
                if(firstVisibleItem+visibleItemCount==totalItemCount){
                    Log.e("firstVisibleItem","firstVisibleItem "+firstVisibleItem);
                    Log.e("visibleItemCount","visibleItemCount "+visibleItemCount);
                    Log.e("totalItemCount","totalItemCount "+totalItemCount);
                    isButtom=true;
                }else{
                    isButtom = false;
                }

            }
        });



        ptr = (PtrClassicFrameLayout) view.findViewById(R.id.list_view_frame);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is already scrolled to the top, so the
                // gesture does not compete with list scrolling.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1800 ms, then clears both lists together so their indexes stay aligned and
                // reloads page 1; the header stays up until shouye's callback calls
                // refreshComplete.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        shouyeList.clear();
                        pager = 1;
                        shouye(""+pager,LVSHIID);
                    }
                },1800);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ZiXunActivity.class);
                startActivity(intent);
                try{
                    // If position is outside list, get throws, the exception is only printed, and
                    // ID keeps its previous value.
                    ID = list.get(position);
                    Log.e("onItemClick:点击的ID是 ", ID);
                }catch (Exception e){
                    e.printStackTrace();
                }
                Log.e("点击的是", "" + ID);
            }
        });

        return view;
    }

    private PtrClassicFrameLayout ptr;

    /**
     * Sends a GET for one page for the given lawyer id. A result of "1" appends the page's items;
     * any other result shows a "no more data" toast and leaves both lists unchanged.
     */
    private void shouye(String currentPager,String lawer_id){
        Log.e("page+++++++++",currentPager);

        KJHttp kjHttp = new KJHttp();
        String url = HttpBean.URL + "/app_consult/listAllByIdPage.do?currentPage="+currentPager+"&lawer_id="+lawer_id;
        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                try {
                    ShouYeBean shouYeBean = gson.fromJson(s,ShouYeBean.class);
                    Log.e("数据",s);
                    Log.e("测试",""+shouYeBean.getResult());
                    // A missing result or data array throws inside the try and is only printed;
                    // the steps after the catch still run.
                    if(shouYeBean.getResult().equals("1")){
                        for(int i = 0;i < shouYeBean.getData().length;i++){
                            ShouYeDataBean shouYeDataBean = shouYeBean.getData()[i];
                            ShouYe shouYe = new ShouYe(shouYeDataBean.getCons_id(),shouYeDataBean.getCons_title(),shouYeDataBean.getCons_price());
                            shouyeList.add(shouYe);
                            list.add(shouYeDataBean.getCons_id());
                            Log.e("onSuccess: ID是这些",list.get(i));
                        }
                    }else{
                        Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    res = shouYeBean.getResult();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs after the try/catch, so even an unparsable response refreshes the list and
                // ends the pull-to-refresh animation.
                adapter.notifyDataSetChanged();
                ptr.refreshComplete();

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.e("数据","网络加载失败，请检查您的网络");
                // On network failure nothing is appended; only the refresh header is dismissed.
                ptr.refreshComplete();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Emptying shouyeList here keeps old rows from reappearing when the view is created again.
        shouyeList.clear();
        super.onDestroyView();
    }
}
