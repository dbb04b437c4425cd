// Stand-in for PagerBottomTabStrip (me.majiajie) OnTabItemSelectListener, written for this app (not the library).
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectListener {
    /** 选中了另一个标签；tag 为该项的文字 */
    void onSelected(int index, Object tag);

    /** 再次点击已选中的标签 */
    void onRepeatClick(int index, Object tag);
}
