/*
 * Covers the main screen's tabs and the 个人中心 tab. geren() logs in, switches to tab 3 and waits for
 * the lawyer's name; LocksTest starts from it. Tests check which views each tab puts in the
 * hierarchy, the personal center's details, the screens its entries open, and the title bar on the
 * version and about pages.
 */
package com.dorroro;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroro.ui.activity.MainActivity;
import com.dorroro.ui.activity.home.XiaoXiActivity;
import com.dorroro.ui.activity.personal.AnQuanSheZhiActivity;
import com.dorroro.ui.activity.personal.BanBenGengXinActivity;
import com.dorroro.ui.activity.personal.GuanYuWoMenActivity;
import com.dorroro.ui.activity.personal.WenTiFankiuOneActivity;
import com.dorroro.ui.activity.personal.WoDePingJiaActiviity;
import com.example.dianian.myapplication.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    /** The 个人中心 tab, once it shows the lawyer. */
    static MainActivity geren() throws Exception {
        MainActivity main = login();
        tab(main, 3);
        // The name fills in after the tab switch, so the wait keeps callers from reading an empty
        // field.
        waitFor(() -> "张明".equals(text(main, R.id.tv_geren_name)));
        return main;
    }

    @Test
    public void firstScreenIsHomeAndEachTabShowsItsOwn() throws Exception {
        MainActivity main = login();
        ListView home = (ListView) main.findViewById(R.id.shouye_listview);
        waitFor(() -> home.getChildCount() > 0);
        assertEquals("保险公司拒赔", ((TextView) home.getChildAt(0).findViewById(R.id.biaoti)).getText().toString());
        // The personal center's views are absent from the hierarchy while the home tab is shown.
        assertNull(main.findViewById(R.id.tv_geren_name));

        tab(main, 1);
        assertShows("我的订单", main, R.id.title);
        tab(main, 2);
        assertShows("我的钱包", main, R.id.title);
        tab(main, 3);
        assertShows("个人中心", main, R.id.title);
        tab(main, 0);
        assertNull(main.findViewById(R.id.tv_geren_name));
        assertNotNull(main.findViewById(R.id.shouye_listview));
    }

    @Test
    public void personalCenterShowsTheLawyerAndOpensItsEntries() throws Exception {
        MainActivity main = geren();
        ImageView photo = (ImageView) main.findViewById(R.id.img_geren_touxiang);
        // A drawable made from a resource keeps that resource id. -1 means the loaded photo has
        // replaced the placeholder resource.
        waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() == -1); // not the placeholder
        assertShows("张明", main, R.id.tv_geren_name);
        assertShows("13800000101", main, R.id.tv_geren_phone);

        int[] ids = {R.id.geren_anquan, R.id.geren_pingjia, R.id.geren_fankui, R.id.geren_banben, R.id.geren_guanyu};
        Class<?>[] screens = {AnQuanSheZhiActivity.class, WoDePingJiaActiviity.class, WenTiFankiuOneActivity.class,
                BanBenGengXinActivity.class, GuanYuWoMenActivity.class};
        // ids and screens are parallel arrays. Reading each click's started activity consumes it,
        // so the next iteration sees only its own.
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void versionAndAboutPagesHaveTheTitleBar() throws Exception {
        MainActivity main = geren();
        String[] titles = {"版本更新", "关于我们"};
        int[] ids = {R.id.geren_banben, R.id.geren_guanyu};
        for (int i = 0; i < 2; i++) {
            main.findViewById(ids[i]).performClick();
            Activity page = next(main);
            assertEquals(titles[i], text(page, R.id.title));
            // The right title button opens the message screen, and the left one closes the page.
            page.findViewById(R.id.title_right_find).performClick();
            assertEquals(XiaoXiActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            page.findViewById(R.id.title_left_tv).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
