/*
 * Shows the static about-us layout under a header set up by the base class's title helper; nothing
 * else happens here.
 */
package com.dorroro.ui.activity.personal;

import android.os.Bundle;

import com.example.dianian.myapplication.R;
import com.dorroro.base.BaseActivityTow;

/**
 *  关于我们
 */
public class GuanYuWoMenActivity extends BaseActivityTow {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guanyuwomen_activity);

        title("关于我们",true,true,true);
    }
}
