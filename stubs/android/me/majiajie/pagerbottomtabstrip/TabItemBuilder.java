// Stand-in for PagerBottomTabStrip (me.majiajie) TabItemBuilder, written for this app (not the library).
// PagerBottomTabStrip 的 TabItemBuilder 的代用品：一个标签的图标、文字和选中颜色
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;

public class TabItemBuilder {
    int defaultIcon;
    int selectedIcon;
    String text;
    int selectedColor = 0xFF009688;

    public TabItemBuilder(Context context) {
    }

    public TabItemBuilder create() {
        return this;
    }

    public TabItemBuilder setDefaultIcon(int icon) {
        defaultIcon = icon;
        return this;
    }

    public TabItemBuilder setSelectedIcon(int icon) {
        selectedIcon = icon;
        return this;
    }

    public TabItemBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public TabItemBuilder setSelectedColor(int color) {
        selectedColor = color;
        return this;
    }

    public TabItemBuilder build() {
        return this;
    }
}
