/*
 * Builds a three-tab order screen. onCreateView inflates the layout, sets the title and wires the
 * header buttons; onActivityCreated then finds the three tab labels, fills a ViewPager with one
 * child fragment per tab and hooks up paging. Tabs and pages share one index, 0 to 2: tapping a
 * label moves the pager through MyOnclick, and a swipe recolors the labels through changeState.
 * onActivityCreated depends on onCreateView having returned its view, since every lookup there
 * goes through getView().
 */
package com.dorroro.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.adapter.ViewPagerAdapter;
import com.dorroro.bean.HttpBean;
import com.dorroro.ui.activity.home.XiaoXiActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释:我的订单 界面
 */

public class DingdanFragment extends Fragment {

    public ViewPager mPager;
    /**
     * List order is the index used everywhere else: 0 WaitorderFragment, 1 SuccseeFragment, 2
     * FinishFragment, matching tv_wait, tv_suc and tv_fin.
     */
    public List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private TextView tv_wait;
    private TextView tv_suc;
    private TextView tv_fin;
    ViewPagerAdapter vap;
    public TextView title;

    public WaitorderFragment wafrag;
    public SuccseeFragment safrag;
    public FinishFragment fafrag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dingdan, container, false);
        title = (TextView) view.findViewById(R.id.title);
        title.setText("我的订单");
        // The left header button is hidden, which leaves the right one, opening XiaoXiActivity, as
        // the only header action.
        final Button left = (Button) view.findViewById(R.id.title_left_tv);
        left.setVisibility(View.GONE);
        final Button right = (Button) view.findViewById(R.id.title_right_find);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), XiaoXiActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view from onCreateView, so these lookups work only after that
        // method has returned a non-null view.
        tv_wait = (TextView) getView().findViewById(R.id.tv_waitorder);
        tv_suc = (TextView) getView().findViewById(R.id.tv_successorder);
        tv_fin = (TextView) getView().findViewById(R.id.tv_okorder);
        tv_wait.setOnClickListener(new MyOnclick(0));
        tv_suc.setOnClickListener(new MyOnclick(1));
        tv_fin.setOnClickListener(new MyOnclick(2));
        mPager = (ViewPager) getView().findViewById(R.id.page);
        // Cleared first, so a repeated call on the same instance rebuilds exactly three pages
        // instead of appending a second set.
        mFragmentList.clear();


        mFragmentList.add(new WaitorderFragment());
        mFragmentList.add(new SuccseeFragment());
        mFragmentList.add(new FinishFragment());


        // The child fragment manager nests the pages inside this fragment, so their lifecycle
        // follows this fragment rather than the host activity.
        vap = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        mPager.setAdapter(vap);
        // The listener is attached only after this call, so no onPageSelected fires for the first
        // page, and the labels keep their layout colors until the tab changes.
        mPager.setCurrentItem(0);//显示哪页 默认第一页
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }


    /**
     * Paints the label for the selected index red and the other two black; a position outside 0 to
     * 2 leaves all colors unchanged.
     */
    private void changeState(int position) {
        switch (position) {
            case 0:
                tv_wait.setTextColor(Color.RED);
                tv_suc.setTextColor(Color.BLACK);
                tv_fin.setTextColor(Color.BLACK);
                break;
            case 1:
                tv_wait.setTextColor(Color.BLACK);
                tv_suc.setTextColor(Color.RED);
                tv_fin.setTextColor(Color.BLACK);
                break;
            case 2:
                tv_wait.setTextColor(Color.BLACK);
                tv_suc.setTextColor(Color.BLACK);
                tv_fin.setTextColor(Color.RED);
                break;
        }
    }

    /**
     * Each label gets its own instance carrying its page index. The switch repaints directly, so
     * the labels update even when the pager reports no page change, such as a tap on the tab
     * already shown.
     */
    public class MyOnclick implements View.OnClickListener {
        private int index = 0;

        public MyOnclick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {

            mPager.setCurrentItem(index);
            switch (index) {
                case 0:
                    tv_wait.setTextColor(Color.RED);
                    tv_suc.setTextColor(Color.BLACK);
                    tv_fin.setTextColor(Color.BLACK);
                    break;
                case 1:
                    tv_wait.setTextColor(Color.BLACK);
                    tv_suc.setTextColor(Color.RED);
                    tv_fin.setTextColor(Color.BLACK);
                    break;
                case 2:
                    tv_wait.setTextColor(Color.BLACK);
                    tv_suc.setTextColor(Color.BLACK);
                    tv_fin.setTextColor(Color.RED);
                    break;
            }
        }
    }

    public void order(String currentPage, String order_status, String order_lawerid) {
        String url = HttpBean.URL + "/app_order/listByOrderStatusPage.do?" +
                "currentPage=" + currentPage +
                "&order_status=" + order_status +
                "&order_lawerid=" + order_lawerid;
    }

}
