/*
 * Shows the static version-update layout under a header that the base class's title helper sets
 * up; there is no other logic here.
 */
package com.dorroro.ui.activity.personal;

import android.os.Bundle;

import com.example.dianian.myapplication.R;
import com.dorroro.base.BaseActivityTow;

public class BanBenGengXinActivity extends BaseActivityTow {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banbengengxin_activity);

        title("版本更新",true,true,true);
    }
}
