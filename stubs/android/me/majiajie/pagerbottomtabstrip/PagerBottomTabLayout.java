// Stand-in for PagerBottomTabStrip (me.majiajie) PagerBottomTabLayout, written for this app (not the library).
// PagerBottomTabStrip 的 PagerBottomTabLayout 的代用品：底部标签栏，每个标签是一个可点击的子 View（图标 + 文字），build() 时选中第一个
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public class PagerBottomTabLayout extends LinearLayout {
    private static final int DEFAULT_COLOR = 0xFF757575;
    private final List<TabItemBuilder> items = new ArrayList<TabItemBuilder>();
    private Controller controller;
    private int selected = -1;

    public PagerBottomTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PagerBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Builder builder() {
        return new Builder();
    }

    public class Builder {
        private final List<TabItemBuilder> list = new ArrayList<TabItemBuilder>();

        public Builder addTabItem(TabItemBuilder item) {
            list.add(item);
            return this;
        }

        public Builder addTabItem(int icon, int selectedIcon, String text, int selectedColor) {
            return addTabItem(new TabItemBuilder(getContext()).create().setDefaultIcon(icon)
                    .setSelectedIcon(selectedIcon).setText(text).setSelectedColor(selectedColor).build());
        }

        public Controller build() {
            removeAllViews();
            items.clear();
            items.addAll(list);
            controller = new Controller();
            for (int i = 0; i < items.size(); i++) {
                addView(makeTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            selected = -1;
            if (!items.isEmpty()) select(0);
            return controller;
        }
    }

    private View makeTab(final int index) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setClickable(true);
        tab.addView(new ImageView(getContext()));
        TextView text = new TextView(getContext());
        text.setText(items.get(index).text);
        text.setGravity(Gravity.CENTER);
        tab.addView(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = items.get(index).text == null ? String.valueOf(index) : items.get(index).text;
                if (index == selected) {
                    for (OnTabItemSelectListener l : controller.listeners) l.onRepeatClick(index, tag);
                } else {
                    select(index);
                    for (OnTabItemSelectListener l : controller.listeners) l.onSelected(index, tag);
                }
            }
        });
        return tab;
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            TabItemBuilder item = items.get(i);
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean on = i == index;
            ((ImageView) tab.getChildAt(0)).setImageResource(on ? item.selectedIcon : item.defaultIcon);
            ((TextView) tab.getChildAt(1)).setTextColor(on ? item.selectedColor : DEFAULT_COLOR);
        }
    }
}
