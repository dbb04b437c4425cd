/*
 * Shows a paged list of messages for the id in ShouYeFragment.LVSHIID. initXiaoXi fetches each
 * page over HTTP, parses the JSON and appends to three parallel lists: display items, message
 * types and consult ids, all indexed by row position. Pages 1 and 2 are requested during onCreate.
 * A pull-down refresh clears the lists and reloads page 1, and stopping a scroll at the bottom
 * requests the next page. Tapping a row uses its type to pick a target screen, passing the row's
 * consult id either as an intent extra or through the static CONSID.
 */
package com.dorroro.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.XiaoXIAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.XiaoXiDataBean;
import com.dorroro.bean.XiaoxiBean;
import com.dorroro.fragment.ShouYeFragment;
import com.dorroro.model.XiaoXi;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

public class XiaoXiActivity extends BaseActivityTow {


	private ListView xiaoxilv;
	private List<XiaoXi> xiaoXiList = new ArrayList<>();
	private int pager = 1;
	private String res;
	/**
	 * Kept the same length as xiaoXiList; entry i is the message type of row i, and xxId follows
	 * the same rule for consult ids.
	 */
	private List<String> xxType = new ArrayList<>();
	private List<String> xxId = new ArrayList<>();
	/**
	 * Set just before RefundActivity is started, holding the consult id of the tapped type-4 row.
	 */
	public static String CONSID;
	XiaoXIAdapter adapter;
    /**
     * Written by onScroll and read by onScrollStateChanged to decide whether the next page is
     * loaded.
     */
    private boolean isButtom; //标志位，是否滑到底部

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoxizhongxin_activity);

        pager = 1;

		xiaoxilv = (ListView) findViewById(R.id.xiaoxi_lv);
		adapter = new XiaoXIAdapter(getApplicationContext(), R.layout.xiaoxi_adapter_item, xiaoXiList);
		// 初始化标题栏
		title("消息", true, true, false);

		// 加载第一页消息
		initXiaoXi(ShouYeFragment.LVSHIID,"" + pager);


        adapter = new XiaoXIAdapter(this, R.layout.xiaoxi_adapter_item, xiaoXiList);
        xiaoxilv.setAdapter(adapter);
        // Both requests run asynchronously, so rows from pages 1 and 2 are appended in whichever
        // order the responses arrive.
        pager = 2;
        initXiaoXi(ShouYeFragment.LVSHIID,"" + pager);


		// 列表项点击事件
		xiaoxilv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the parallel lists. The catch below absorbs any exception
                // thrown inside the switch, and types other than "2" and "4" do nothing.
                String Tp = xxType.get(position);
				Log.e("TpTpTpTpTpTpTpTpTp", "" + Tp);
				try{
					switch (Tp) {
						case "1":
                            break;

						case "2":
							Intent i = new Intent(getApplicationContext(), ZiXunXiangQingActivity.class);
							i.putExtra("consid", xxId.get(position));
							Log.e("CONSID ", xxId.get(position));
							startActivity(i);
							break;

						case "3":
                            break;

						case "4":
                            Intent i1 = new Intent(getApplicationContext(),RefundActivity.class);
                            CONSID = xxId.get(position);
                            Log.e("xxxIDxxxxxxxx ", xxId.get(position));
                            startActivity(i1);
                            break;
					}

				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});


        ptr = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame_xx);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // After an 1800 ms delay, the three lists are cleared together so positions stay
                // aligned, and paging restarts from 1. The refresh spinner is stopped by
                // initXiaoXi's callback.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xiaoXiList.clear();
                        xxType.clear();
                        xxId.clear();
                        adapter.notifyDataSetChanged();

                        pager = 1;
                        initXiaoXi(ShouYeFragment.LVSHIID,"" + pager);
                    }
                }, 1800);
            }
        });

        //========滑动事件=============
        xiaoxilv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // 下面这个if判断是防止重复调用，大致意思是：当滑动到底部时，如果isButtom为true且静止状态则进行加载
                if (scrollState == ListView.OnScrollListener.SCROLL_STATE_IDLE && isButtom) {
					// res still holds the result of the last completed response, because the
					// request just started has not returned when res is read here.
					pager ++;
					initXiaoXi(ShouYeFragment.LVSHIID,"" + pager);
                    Log.e("onCreate: ","" + pager );
					Log.e("res","" + res );
					if ("1".equals(res)) {
						adapter.notifyDataSetChanged();
					}
				}

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible row is the last row; for example, first visible 10
                // plus 5 visible equals a total of 15.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    isButtom = true;
                } else {
                    isButtom = false;
                }
            }
        });

	}

    private PtrClassicFrameLayout ptr;
	private void initXiaoXi(String lawer_id, String currentPage) {
        Log.e("initXiaoXipager: ", currentPage);
		KJHttp kjHttp = new KJHttp();
		// lawer_id and currentPage are concatenated into the query string as given; for example,
		// page "3" yields currentPage=3.
		String url = HttpBean.URL + "/app_message/getLawerMessagePage.do?lawer_id=" + lawer_id + "&currentPage=" + currentPage;
		kjHttp.urlGet(url, new StringCallBack() {
			@Override
			public void onSuccess(String s) {
					Gson gson = new Gson();
					XiaoxiBean xiaoxiBean = gson.fromJson(s, XiaoxiBean.class);
					// A result of "1" means rows came back, and each data entry adds one row, one
					// type and one consult id, keeping the lists equal in length. Any other result
					// shows a no-more-data toast and adds nothing.
					if (xiaoxiBean.getResult().equals("1")) {
						for (int i = 0; i < xiaoxiBean.getData().length; i++) {
							XiaoXiDataBean xiaoXiDataBean = xiaoxiBean.getData()[i];
							XiaoXi xiaoXi = new XiaoXi(R.mipmap.wuxiaoxi_xiaoxizhongxin, xiaoXiDataBean.getMsg_content());
							xiaoXiList.add(xiaoXi);
							xxType.add(xiaoXiDataBean.getMsg_type());
							xxId.add(xiaoXiDataBean.getMsg_consultid());
						}
						Log.e("TPTPTPTTPTPTPPT111111",xxType.get(0));

						adapter.notifyDataSetChanged();
					}else {
						Toast.makeText(getApplicationContext(),"没有更多数据了",Toast.LENGTH_SHORT).show();
					}
					// Called on success and on failure, so a pull-down refresh spinner stops
					// whatever the outcome.
					ptr.refreshComplete();
					res = xiaoxiBean.getResult();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				ptr.refreshComplete();
			}
		});
	}

}
