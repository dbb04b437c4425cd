/*
 * Covers the login screen and its firm chooser. openFirms() taps the firm selector and waits for
 * the 7 firms. names() reads the first character of each shown firm in list order, so one string
 * shows both the order and the filtering. Tests pick a firm and check the stored id and the sort
 * order, narrow the list by text and by side bar, log in and relaunch, and refuse bad input.
 */
package com.dorroro;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroro.bean.LvsuoDataBean;
import com.dorroro.ui.activity.Login.HomeChoseActivity;
import com.dorroro.ui.activity.Login.LoginActivity;
import com.dorroro.ui.activity.Login.SideBar;
import com.dorroro.ui.activity.MainActivity;
import com.example.dianian.myapplication.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    private static HomeChoseActivity openFirms(LoginActivity login) throws Exception {
        login.findViewById(R.id.tv_homechose).performClick();
        HomeChoseActivity chose = (HomeChoseActivity) next(login);
        final ListView list = (ListView) chose.findViewById(R.id.country_lvcountry);
        // The list is declared final for this anonymous Callable, which waits until all 7 firms
        // have loaded.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() == 7;
            }
        });
        return chose;
    }

    private static String names(HomeChoseActivity chose) {
        ListAdapter adapter = ((ListView) chose.findViewById(R.id.country_lvcountry)).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only the first character of each name is kept, so 7 firms give a 7-character string.
            names.append(((LvsuoDataBean) adapter.getItem(i)).getLawfirmname().charAt(0));
        }
        return names.toString();
    }

    @Test
    public void choosesTheFirmFromTheSortedList() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        chooseFirm(login, "恒信律师事务所");
        assertShows("恒信律师事务所", login, R.id.tv_homechose);
        // The chosen firm's id is stored under the key lawid in the lawid preferences file.
        assertEquals("F003", login.getSharedPreferences("lawid", Context.MODE_PRIVATE).getString("lawid", null));

        // 安 an, 博 bo, 恒 heng, 华 hua, 明 ming, 天 tian, 正 zheng
        assertEquals("安博恒华明天正", names(openFirms(login)));
    }

    @Test
    public void filterAndLetterBarNarrowTheFirms() throws Exception {
        HomeChoseActivity chose = openFirms((LoginActivity) launch());
        TextView filter = (TextView) chose.findViewById(R.id.filter_edit);
        // "h" keeps the two firms listed under h in the pinyin above. A partial name keeps its one
        // firm, and clearing the filter restores all 7.
        filter.setText("h");
        assertEquals("恒华", names(chose));
        filter.setText("明德");
        assertEquals("明", names(chose));
        filter.setText("");
        assertEquals(7, ((ListView) chose.findViewById(R.id.country_lvcountry)).getAdapter().getCount());

        SideBar bar = (SideBar) chose.findViewById(R.id.sidrbar);
        // The bar is split into 27 equal slots. The touch lands in the middle of slot 19, counted
        // from 0, at half the bar's width.
        float y = (19 + 0.5f) * bar.getHeight() / 27; // T
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // Pressing the bar shows the letter under the finger in the dialog view.
        assertShows("T", chose, R.id.dialog);
    }

    @Test
    public void logsInAndTheNextLaunchSkipsTheLogin() throws Exception {
        MainActivity main = login();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张明", main.getSharedPreferences("logindata", Context.MODE_PRIVATE).getString("name", null));
        // The push alias is set to the lawyer id.
        assertEquals("101", JPushInterface.alias);

        LoginActivity again = (LoginActivity) launch();
        // After a login, the next launch starts MainActivity and finishes itself without showing
        // the form.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        TextView user = (TextView) login.findViewById(R.id.edt_username);
        TextView password = (TextView) login.findViewById(R.id.edt_password);
        // The checks run in order (user name, then password, then firm), each with its own toast.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        user.setText("zhangming");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码也不能为空！", ShadowToast.getTextOfLatestToast());
        password.setText("000000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("您还没选择您的律所！", ShadowToast.getTextOfLatestToast());

        chooseFirm(login, "安和律师事务所");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused login starts no activity.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
