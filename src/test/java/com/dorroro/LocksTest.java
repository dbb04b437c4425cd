/*
 * Covers the number lock and the gesture lock, each set from 安全设置 and asked for at the next
 * launch. security() reaches that screen through MainScreenTest.geren(), and numberLock() fills
 * the 数字密码 dialog. draw() turns dot indexes into touches on the 3×3 lock view. relaunch() launches
 * again and starts the lock screen that the launch asked for. Each test sets a lock, relaunches,
 * then checks wrong and right entries and the screen each one leads to.
 */
package com.dorroro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorroro.ui.activity.Login.LoginActivity;
import com.dorroro.ui.activity.Login.ShouShiMiMa;
import com.dorroro.ui.activity.Login.ShuZiMiMaActivity;
import com.dorroro.ui.activity.MainActivity;
import com.dorroro.ui.activity.personal.AnQuanSheZhiActivity;
import com.example.dianian.myapplication.R;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocksTest extends AppTest {

    /** 个人中心 → 安全设置. */
    private static Activity security() throws Exception {
        MainActivity main = MainScreenTest.geren();
        // The 安全设置 entry. next() returns the screen it starts.
        main.findViewById(R.id.geren_anquan).performClick();
        return next(main);
    }

    /** 数字密码 dialog: types both fields and taps 确定. */
    private static void numberLock(Activity security, String mm, String qrmm) {
        security.findViewById(R.id.shuzimima).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mm)).setText(mm);
        ((EditText) dialog.findViewById(R.id.qrmm)).setText(qrmm);
        dialog.findViewById(R.id.ok).performClick();
    }

    /** A new launch; returns the lock screen it asks for (started after MainActivity: the latest comes first). */
    private static Activity relaunch() throws Exception {
        Activity login = launch();
        // The first recorded start is the lock intent. The loop after it empties the rest of this
        // launch's recorded starts.
        Intent lock = shadowOf(login).getNextStartedActivity();
        while (shadowOf(login).getNextStartedActivity() != null) ;
        return start(lock);
    }

    /** Draws through the dots (0-8, row by row) of the lock view. */
    private static void draw(Activity lock, int... dots) {
        View v = lock.findViewById(R.id.lv_lock);
        long t = SystemClock.uptimeMillis();
        for (int n = 0; n < dots.length; n++) {
            // Dot n is the centre of column n % 3 and row n / 3. For example, dot 5 sits at 2.5/3
            // of the width and 1.5/3 of the height.
            float x = (dots[n] % 3 + 0.5f) * v.getWidth() / 3, y = (dots[n] / 3 + 0.5f) * v.getHeight() / 3;
            // The first dot presses and later dots move, all with the same timestamp. The last dot
            // also lifts, which ends the drawing; a single dot gives a press and a lift.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, n == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (n == dots.length - 1) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    private static String started(Activity from) {
        // Throws a NullPointerException when nothing was started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void numberLockIsSetThenAskedAtLaunch() throws Exception {
        Activity security = security();
        numberLock(security, "135790", "135790");
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        AnQuanSheZhiActivity.code = null; // as in a new process: opening and cancelling the dialog keeps the lock
        security.findViewById(R.id.shuzimima).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quxiao).performClick();

        ShuZiMiMaActivity lock = (ShuZiMiMaActivity) relaunch();
        // The text goes into the first child EditText of the GridPasswordView. 135791 differs from
        // the set 135790 only in the last digit.
        GridPasswordView psw = (GridPasswordView) lock.findViewById(R.id.pswView);
        ((EditText) psw.getChildAt(0)).setText("135791");
        lock.findViewById(R.id.shziimg).performClick();
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        // A wrong password clears the field before the next try.
        assertEquals("", psw.getPassWord());
        ((EditText) psw.getChildAt(0)).setText("135790");
        lock.findViewById(R.id.shziimg).performClick();
        assertEquals(MainActivity.class.getName(), started(lock));
    }

    @Test
    public void numberLockChecksLengthAndRepeat() throws Exception {
        Activity security = security();
        // Five digits are refused. Six digits whose confirmation differs are refused too.
        numberLock(security, "12345", "12345");
        assertEquals("请输入六位数的密码", ShadowToast.getTextOfLatestToast());
        numberLock(security, "123456", "123457");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
    }

    /** 安全设置 → 手势密码: draws 0-1-2-5 twice. */
    private static void setGesture(Activity security) throws Exception {
        security.findViewById(R.id.shoushi).performClick();
        Activity lock = next(security);
        // The prompt changes between the first and the second drawing of the same pattern.
        assertShows("请输入要设置的密码", lock, R.id.textView);
        draw(lock, 0, 1, 2, 5);
        assertShows("请再次输入密码", lock, R.id.textView);
        draw(lock, 0, 1, 2, 5);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void gestureLockIsSetThenAskedAtLaunch() throws Exception {
        setGesture(security());

        ShouShiMiMa lock = (ShouShiMiMa) relaunch();
        assertShows("请输入已经设置过的密码", lock, R.id.textView);
        // A wrong pattern shows 2 tries left. The right pattern then gives a toast and opens
        // MainActivity.
        draw(lock, 0, 3, 6, 7);
        assertShows("密码错误，还可以输入2次", lock, R.id.textView);
        draw(lock, 0, 1, 2, 5);
        assertEquals("密码正确", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(lock));
    }

    @Test
    public void gestureLockRules() throws Exception {
        Activity security = security();
        security.findViewById(R.id.shoushi).performClick();
        Activity setting = next(security);
        // Two dots are too few. A second drawing that ends on 4 instead of 5 does not match the
        // first.
        draw(setting, 0, 1);
        assertShows("密码不能少于4个点", setting, R.id.textView);
        draw(setting, 0, 1, 2, 5);
        draw(setting, 0, 1, 2, 4);
        assertShows("两次输入的密码不一致", setting, R.id.textView);

        setGesture(security);
        Activity lock = relaunch();
        // Three wrong drawings use up the tries: input is blocked, and the login screen is
        // started.
        for (int i = 0; i < 3; i++) draw(lock, 8, 7, 6, 3);
        assertShows("密码错误次数超过限制，不能再输入", lock, R.id.textView);
        assertEquals(LoginActivity.class.getName(), started(lock));
    }
}
