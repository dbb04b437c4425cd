/*
 * Gives a ViewPager a fixed list of fragments by index, with the page count equal to the list
 * size. FragmentPagerAdapter keeps created fragments in the manager, so getItem runs only when a
 * page's fragment does not exist yet.
 */
package com.dorroro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的订单里三个页面(待确认/已接单/已完成)的适配器
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
