/*
 * Fixes the start-up order for every subclass. onCreate logs the concrete class name, calls
 * beforeInitView, binds ButterKnife views, then runs initView, initListener and initData.
 * beforeInitView must set the content view, because binding runs right after it and needs the
 * inflated layout.
 */
package com.dorroro.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

/**
 * 基类: 子类依次实现 设置布局 -> 找控件 -> 设置监听 -> 加载数据
 */
public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("This is Activity neme", this.getClass().getSimpleName());
        beforeInitView();
        ButterKnife.bind(this);//布局设置好后再绑定控件
        initView();
        initListener();
        initData();
    }

    /**
     * 设置布局(setContentView)
     */
    public abstract void beforeInitView();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 设置监听
     */
    public abstract void initListener();

    /**
     * 加载数据
     */
    public abstract void initData();
}
