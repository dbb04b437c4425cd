/*
 * Lists the current user's submitted feedback, with replies, one server page at a time. fankiu
 * fetches a page and appends its items to wenTiFanKiuList, which the adapter shows, and the reply
 * texts to the static FK list. Pull-to-refresh clears both lists and reloads page 1, and a scroll
 * that stops at the bottom requests the next page. Replies arrive asynchronously, so the callbacks
 * and scroll listeners all update the shared pager, lists and ptr header.
 */
package com.dorroro.ui.activity.personal;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.WenTiFanKiuAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.FanKiuBean;
import com.dorroro.bean.FanKiuDataBean;
import com.dorroro.fragment.ShouYeFragment;
import com.dorroro.model.WenTiFanKiu;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

public class WentiFanKiuTowActivity extends BaseActivityTow implements View.OnClickListener {
    /**
     * Static list of reply texts, kept index for index with wenTiFanKiuList so other classes can
     * read them. It is cleared on create and on each refresh.
     */
    public static List<String> FK = new ArrayList<>();
    WenTiFanKiuAdapter adapter;
    private EditText shurupop;
    private Button tijiaopop;
    private PopupWindow fankiupop;
    List<WenTiFanKiu> wenTiFanKiuList = new ArrayList<>();
    FanKiuBean fanKiuBean;
    private String res;

    ListView wenti_lv = null;


    private View rootView;
    private PtrClassicFrameLayout ptr;


    /**
     * Set by onScroll when the last item is visible; read when scrolling stops to decide whether
     * to load more.
     */
    private boolean isButtom;

    /**
     * Page number sent as currentPage. It starts at 1, grows by one for each scroll that stops at
     * the bottom, and goes back to 1 on refresh.
     */
    private int pager = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wentifankiutow);

        adapter = new WenTiFanKiuAdapter(this, R.layout.wentifankiu_adapter_item, wenTiFanKiuList);
        pager = 1;

        wenti_lv = (ListView) findViewById(R.id.wenti_LV);
        title("问题反馈", true, false, true);


         // Clearing before the first request keeps entries from an earlier visit out of the static
         // FK list.
         wenTiFanKiuList.clear();
        FK.clear();
        adapter.clear();
        pager = 1;
        fankiu(pager+"", ShouYeFragment.LVSHIID);
        Log.e("onCreate: ", ""+pager);
        // The adapter is rebuilt over the same list and attached before the first page's callback
        // calls notifyDataSetChanged.
        adapter = new WenTiFanKiuAdapter(this, R.layout.wentifankiu_adapter_item, wenTiFanKiuList);
        wenti_lv.setAdapter(adapter);

        ptr = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame_fk);

        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The reload waits 1800 ms while the refresh header stays visible; the header is
                // closed by fankiu's callback.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wenTiFanKiuList.clear();
                        FK.clear();
                        adapter.clear();
                        pager = 1;
                        fankiu(pager+"", ShouYeFragment.LVSHIID);

                    }
                }, 1800);
            }

        });
        wenti_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Example: 10 items are loaded and the last row is visible. Stopping the scroll
                // raises pager from 1 to 2 and fetches page 2, whose items are appended after the
                // first 10.
                if (scrollState == SCROLL_STATE_IDLE && isButtom ) {
                    pager++;
                    Log.e("onCreate: ", ""+pager);
                    fankiu(pager+"", ShouYeFragment.LVSHIID);


                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, firstVisibleItem 5 plus 5 visible rows equals 10 in total, so the
                // list is at its bottom. When the rows do not fill the screen, this holds from the
                // start.
                if (firstVisibleItem+visibleItemCount == totalItemCount) {
                    isButtom = true;
                } else  {
                    isButtom = false;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Submit button of the popup: empty text only shows a prompt; otherwise it shows
            // success and closes the popup without sending anything.
            case R.id.tijiao:
                if (shurupop.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(),"请输入内容",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(),"提交成功",Toast.LENGTH_SHORT).show();
                    fankiupop.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void fankiu(String currentPage,String lawer_id) {
        Log.e("fankiu: ", currentPage);
        KJHttp kjHttp = new KJHttp();
        // Both values go into the query string without encoding.
        final String url = HttpBean.URL + "/app_lawer/getLawerFeedBack.do?currentPage="+currentPage+"&lawer_id="+lawer_id;

        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                fanKiuBean = gson.fromJson(s, FanKiuBean.class);
                // Any result other than "1" is treated as the end of the data. No items are added
                // and pager is not rolled back, so the next bottom scroll asks for the page after
                // it.
                if (fanKiuBean.getResult().equals("1")){
                    for (int i = 0; i < fanKiuBean.getData().length; i++) {
                        FanKiuDataBean fanKiuDataBean = fanKiuBean.getData()[i];
                        WenTiFanKiu wenTiFanKiu = new WenTiFanKiu(fanKiuDataBean.getFeedback_content(), fanKiuDataBean.getFeedback_createtime(), fanKiuDataBean.getComment_content());
                        wenTiFanKiuList.add(wenTiFanKiu);
                        FK.add(fanKiuDataBean.getComment_content());
                    }

                    adapter.notifyDataSetChanged();
                    // refreshComplete is called after every reply, including page loads that no
                    // pull started.
                    ptr.refreshComplete();

                }else {
                    Toast.makeText(getApplicationContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    ptr.refreshComplete();
                }
                res = fanKiuBean.getResult();
                Log.e("反馈列表",s);

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A failure only logs and closes the refresh header; pager has already advanced
                // past the failed page.
                Log.e("反馈列表数据","网络加载失败，请检查您的网络");
                ptr.refreshComplete();
            }
        });
    }
}
