/*
 * A base Activity that shares a configurable title bar with its subclasses. onCreate logs the
 * concrete subclass's simple name. title() then finds six title-bar views by fixed ids and wires
 * them. The left side goes back or is hidden. The right side is hidden, opens XiaoXiActivity, or
 * switches to a feedback button that opens WenTiFankiuOneActivity. title() must run after the
 * subclass has set a layout that contains all six ids; otherwise findViewById returns null and the
 * first use throws.
 */
package com.dorroro.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.ui.activity.home.XiaoXiActivity;
import com.dorroro.ui.activity.personal.WenTiFankiuOneActivity;

public abstract class BaseActivityTow extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass() gives the runtime subclass, so the log names the screen actually created, not
        // BaseActivityTow.
        Log.e("This is Activity neme", this.getClass().getSimpleName());
    }

    /**
     * @param name   标题的名字
     * @param left   左边的按钮是否可用 true可点击返回, false隐藏
     * @param right  右边按钮是否是消息按钮 true是消息按钮, false是反馈按钮
     * @param rights 右边按钮是否显示 true显示, false不显示
     */
    public void title(String name, boolean left, boolean right, final boolean rights) {
        // Every lookup uses this activity's content view, which is why title() has to come after
        // setContentView.
        TextView title_tv = (TextView) this.findViewById(R.id.title);
        LinearLayout button_left = (LinearLayout) this.findViewById(R.id.title_left);
        final LinearLayout button_right = (LinearLayout) this.findViewById(R.id.title_right);
        Button title_right_find = (Button) this.findViewById(R.id.title_right_find);
        Button title_left_tv = (Button) this.findViewById(R.id.title_left_tv);
        final TextView title_fankiu = (TextView) this.findViewById(R.id.title_fk);

        title_tv.setText(name);
        // The container and the button inside it get the same back handler, so a tap on either one
        // acts like the system back key.
        if (left) {
            button_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivityTow.this.onBackPressed();
                }
            });
            title_left_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivityTow.this.onBackPressed();
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the area's space in the layout, so the title does
            // not shift sideways.
            button_left.setVisibility(View.INVISIBLE);
        }
        // rights is checked first, and right matters only when rights is true. For example,
        // rights=false with right=true still hides the right area and sets no listeners.
        if (rights) {
            if (right) {
                // Message mode attaches two identical listeners. title_fankiu is left as the
                // layout set it.
                button_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Started from the activity itself, so no new-task flag is needed even
                        // though the intent uses the application context.
                        Intent dianji = new Intent(getApplicationContext(), XiaoXiActivity.class);
                        BaseActivityTow.this.startActivity(dianji);
                    }
                });
                title_right_find.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent dianji = new Intent(getApplicationContext(), XiaoXiActivity.class);
                        BaseActivityTow.this.startActivity(dianji);
                    }
                });
            } else {
                // Feedback mode replaces the button background and makes the feedback label
                // visible.
                title_right_find.setBackgroundResource(R.mipmap.woyaofankui_wentifankui);
                title_fankiu.setVisibility(View.VISIBLE);
                button_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent dianji = new Intent(getApplicationContext(), WenTiFankiuOneActivity.class);
                        BaseActivityTow.this.startActivity(dianji);
                        // finish() removes this screen, so pressing back from the feedback screen
                        // does not return here.
                        BaseActivityTow.this.finish();
                    }
                });
                title_fankiu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent dianji = new Intent(getApplicationContext(), WenTiFankiuOneActivity.class);
                        BaseActivityTow.this.startActivity(dianji);
                        BaseActivityTow.this.finish();
                    }
                });
                title_right_find.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent dianji = new Intent(getApplicationContext(), WenTiFankiuOneActivity.class);
                        BaseActivityTow.this.startActivity(dianji);
                        BaseActivityTow.this.finish();
                    }
                });
            }
        } else {
            // The right area is hidden and gets no listeners, so no right-side click does
            // anything.
            button_right.setVisibility(View.INVISIBLE);
        }
    }
}
