/*
 * Adds a clear icon to an EditText: a light gray 16dp circle used as the right compound drawable
 * while the text is non-empty. A TextWatcher turns the icon on or off on each change. onTouchEvent
 * clears the text when a touch is released inside the icon's horizontal strip. All three
 * constructors end in init(); the two shorter ones chain with the default editTextStyle.
 */
package com.dorroro.ui.activity.Login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带删除按钮的输入框: 有内容时右边显示删除图标, 点击清空
 */
public class ClearEditText extends EditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //删除图标: 一个灰色圆点
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(Color.LTGRAY);
        // Converts 16dp to pixels; at density 2.0 this gives 32px. The bounds must be set, because
        // setCompoundDrawables uses the drawable's bounds as they are.
        int size = (int) (getResources().getDisplayMetrics().density * 16);
        d.setBounds(0, 0, size, size);
        mClearDrawable = d;
        // Sets the starting state for any text already present before the watcher is added, such
        // as text from XML.
        setClearIconVisible(getText().length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 点在删除图标上时清空内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, which is non-null only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The strip runs from where the right padding plus drawable begins to where the plain
            // right padding starts. For example, with width 300, total right padding 60 and right
            // padding 12, x between 240 and 288 counts.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // The event still reaches EditText, so focus and cursor handling go on after a clear.
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
