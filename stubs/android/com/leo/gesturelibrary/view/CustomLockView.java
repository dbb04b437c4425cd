// Geometry: dot i (0-8) is at column i%3, row i/3, centre ((col+0.5)*width/3, (row+0.5)*height/3).
// Stand-in for the gesture lock library (com.leo.gesturelibrary) CustomLockView, written for this app (not the library).
// 3x3 的手势锁：密码为连成的点的序号依次写成的字符串（如 "0125"）；setSavePin(true) 时以 putString 存在
// SharedPreferences "gesture_lock" 的 setSaveLockKey 键下（PasswordUtil.getPin 从这里读），CLEAR_PASSWORD 时删除。
package com.leo.gesturelibrary.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.leo.gesturelibrary.enums.LockMode;

import java.util.ArrayList;
import java.util.List;

public class CustomLockView extends View {
    public static final String PREFS = "gesture_lock";

    public interface OnCompleteListener {
        /** 设置/修改/验证/清除完成 */
        void onComplete(String password, int[] index);

        /** 验证密码错误，errorTimes 为还可以输入的次数 */
        void onError(String errorTimes);

        /** 密码点数少于 minLength */
        void onPasswordIsShort(int minLength);

        /** 第一次画完，请再画一次 */
        void onAginInputPassword(LockMode lockMode, String password, int[] index);

        /** 旧密码验证通过，请输入新密码（修改密码） */
        void onInputNewPassword();

        /** 两次画的密码不一致 */
        void onEnteredPasswordsDiffer();

        /** 错误次数超过 setErrorNumber，不能再输入 */
        void onErrorNumberMany();
    }

    private final List<Integer> path = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX, touchY;
    private boolean drawing, error, locked;

    private LockMode mode = LockMode.SETTING_PASSWORD;
    private boolean show = true, clearPassword, savePin;
    private int errorNumber = 5, errorCount, minLength = 4;
    private String saveLockKey = "", oldPassword, firstPassword;
    private boolean oldVerified;
    private OnCompleteListener listener;

    public CustomLockView(Context context) {
        super(context);
    }

    public CustomLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 是否显示手指划过的轨迹 */
    public void setShow(boolean show) {
        this.show = show;
    }

    /** 允许输错的次数 */
    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
        errorCount = 0;
        locked = false;
    }

    public void setPasswordMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setSavePin(boolean savePin) {
        this.savePin = savePin;
    }

    public void setSaveLockKey(String saveLockKey) {
        this.saveLockKey = saveLockKey;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void setMode(LockMode mode) {
        this.mode = mode;
        firstPassword = null;
        oldVerified = false;
        path.clear();
        invalidate();
    }

    public LockMode getMode() {
        return mode;
    }

    /** 抬起手指后是否立即擦掉画出的图案（false：留到下次按下） */
    public void setClearPasssword(boolean clearPassword) {
        this.clearPassword = clearPassword;
    }

    /** 已保存的密码（验证、修改、清除时与之比较） */
    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return true;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                error = false;
                drawing = true;
                hit();
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) hit();
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    hit();
                    drawing = false;
                    if (!path.isEmpty()) finishPattern();
                    if (clearPassword) path.clear();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                path.clear();
                break;
        }
        invalidate();
        return true;
    }

    /** 手指落在某个点的圆内则加入该点（每点一次） */
    private void hit() {
        float cw = getWidth() / 3f, ch = getHeight() / 3f, r = Math.min(cw, ch) * 0.4f;
        for (int i = 0; i < 9; i++) {
            float dx = touchX - cx(i), dy = touchY - cy(i);
            if (dx * dx + dy * dy <= r * r && !path.contains(i)) {
                path.add(i);
                return;
            }
        }
    }

    private float cx(int i) {
        return (i % 3 + 0.5f) * getWidth() / 3f;
    }

    private float cy(int i) {
        return (i / 3 + 0.5f) * getHeight() / 3f;
    }

    private void finishPattern() {
        int[] index = new int[path.size()];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < index.length; i++) {
            index[i] = path.get(i);
            sb.append(index[i]);
        }
        String password = sb.toString();
        if (index.length < minLength) {
            error = true;
            if (listener != null) listener.onPasswordIsShort(minLength);
            return;
        }
        if (mode != LockMode.SETTING_PASSWORD && !oldVerified) {
            if (!password.equals(oldPassword)) {
                error = true;
                errorCount++;
                if (errorCount >= errorNumber) {
                    locked = true;
                    if (listener != null) listener.onErrorNumberMany();
                } else if (listener != null) {
                    listener.onError(String.valueOf(errorNumber - errorCount));
                }
                return;
            }
            errorCount = 0;
            if (mode == LockMode.EDIT_PASSWORD) {
                oldVerified = true;
                path.clear();
                if (listener != null) listener.onInputNewPassword();
                return;
            }
            if (mode == LockMode.CLEAR_PASSWORD && savePin) {
                prefs().edit().remove(saveLockKey).commit();
            }
            if (listener != null) listener.onComplete(password, index);
            return;
        }
        // 设置新密码（SETTING_PASSWORD，或 EDIT_PASSWORD 旧密码已通过）
        if (firstPassword == null) {
            firstPassword = password;
            if (listener != null) listener.onAginInputPassword(mode, password, index);
        } else if (!firstPassword.equals(password)) {
            firstPassword = null;
            error = true;
            if (listener != null) listener.onEnteredPasswordsDiffer();
        } else {
            firstPassword = null;
            if (savePin) prefs().edit().putString(saveLockKey, password).commit();
            if (listener != null) listener.onComplete(password, index);
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 3f * 0.15f;
        int color = error ? Color.RED : 0xFF2196F3;
        paint.setStrokeWidth(r / 3);
        if (show && !path.isEmpty()) {
            paint.setColor(color);
            for (int i = 1; i < path.size(); i++) {
                canvas.drawLine(cx(path.get(i - 1)), cy(path.get(i - 1)), cx(path.get(i)), cy(path.get(i)), paint);
            }
            if (drawing) {
                int last = path.get(path.size() - 1);
                canvas.drawLine(cx(last), cy(last), touchX, touchY, paint);
            }
        }
        for (int i = 0; i < 9; i++) {
            boolean on = show && path.contains(i);
            paint.setColor(on ? color : Color.GRAY);
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx(i), cy(i), r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
    }
}
