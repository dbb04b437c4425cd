// Stand-in for Android-PickerView (com.bigkoo) TimePickerView, written for this app (not the library).
// Android-PickerView（com.bigkoo）的 TimePickerView 的代用品：用系统的 DatePickerDialog 选年月日，确定后回调 onTimeSelect
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Calendar calendar = Calendar.getInstance();
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    /**
     * The type argument is ignored here and the dialog always picks year, month and day, whereas
     * the library lays out its wheels according to this type.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
    }

    /** 日期对话框没有循环滚动，只为兼容保留 */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.clear();
                calendar.set(year, month, dayOfMonth);
                if (listener != null) listener.onTimeSelect(calendar.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
