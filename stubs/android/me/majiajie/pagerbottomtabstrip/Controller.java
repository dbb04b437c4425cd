// Stand-in for PagerBottomTabStrip (me.majiajie) Controller, written for this app (not the library).
// PagerBottomTabStrip 的 Controller 的代用品：登记标签点击的监听
package me.majiajie.pagerbottomtabstrip;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public class Controller {
    final List<OnTabItemSelectListener> listeners = new ArrayList<OnTabItemSelectListener>();

    public Controller addTabItemClickListener(OnTabItemSelectListener listener) {
        listeners.add(listener);
        return this;
    }
}
