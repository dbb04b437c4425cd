/*
 * Draws the 27 index labels, A to Z then #, in equal slots down the view and turns touches into
 * letter choices. onDraw and dispatchTouchEvent share the choose index: a touch sets it and calls
 * invalidate, so the next draw paints that label red. Lifting or cancelling resets it to -1. Each
 * change of letter goes to the listener and, if setTextView was called, into that text view, which
 * is hidden again on release.
 */
package com.dorroro.ui.activity.Login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧的字母索引条 A-Z 和 #
 */
public class SideBar extends View {
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;//选中的字母
    private Paint paint = new Paint();
    private TextView mTextDialog;//显示选中字母的框

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Slot height is the view height over the label count: 540 px over 27 labels gives 20 px
        // per slot, and text size is 70% of that, 14 px.
        float singleHeight = height * 1f / b.length;//每个字母的高度
        paint.setAntiAlias(true);
        paint.setTextSize(singleHeight * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
            //第i个字母的中心在 (i+0.5)*singleHeight
            float y = (i + 0.5f) * singleHeight - (paint.ascent() + paint.descent()) / 2;
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyph's middle, not its baseline, sits at the slot centre.
            canvas.drawText(b[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // With height 540 and y = 105, 105 / 540 * 27 = 5.25 truncates to 5, label F. The cast
        // truncates toward zero, so a y just above the top still gives 0; indexes outside 0..26
        // are ignored below.
        final int c = (int) (event.getY() / getHeight() * b.length);//点击的是第几个字母

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (choose != c && c >= 0 && c < b.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(b[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
        }
        invalidate();
        // Returning true keeps every event of the gesture, including the up that clears the
        // highlight.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 触摸字母的回调
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
