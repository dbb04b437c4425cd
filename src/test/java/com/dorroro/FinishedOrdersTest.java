/*
 * Checks the lawyer's finished-orders list, its detail screen and the user evaluation screen,
 * logged in as 张明 against the stub backend. Helpers from OrdersTest open the list page and rows
 * and query the backend directly, so each test can compare what the screens show with what the
 * server stored. The tests cover row states, the detail's call and evaluate actions, paging and
 * rebuilding of the list, storing an evaluation, the empty-text check, the harass and blacklist
 * toggles, and cancelled orders.
 */
package com.dorroro;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorroro.ui.activity.MainActivity;
import com.dorroro.ui.activity.myorder.MyEvluateActivity;
import com.example.dianian.myapplication.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.dorroro.OrdersTest.get;
import static com.dorroro.OrdersTest.page;
import static com.dorroro.OrdersTest.photo;
import static com.dorroro.OrdersTest.rows;
import static com.dorroro.OrdersTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15 已完成 (FinishFragment, FZiXunXiangQing), J16 evaluating the user (MyEvluateActivity), as 张明 (lawyer 101). */
public class FinishedOrdersTest extends AppTest {

    // 已完成 rows, newest change first: 1019 (陈晨), 1020 cancelled, 1018, 1017 evaluated
    static Button assess(ListView list, int i) {
        // A null convertView makes the adapter build a fresh row, so any row's button text can be
        // read whether or not it is laid out on screen.
        return (Button) list.getAdapter().getView(i, null, list).findViewById(R.id.btn_assess);
    }

    /** 去评价 on the first row (1019, user 陈晨 201), once the user shows. */
    static Activity evaluate(MainActivity main, ListView list) throws Exception {
        list.getChildAt(0).findViewById(R.id.btn_assess).performClick();
        Activity e = next(main);
        // The user's details load after the screen opens; an empty name means they have not
        // arrived yet.
        waitFor(() -> !text(e, R.id.tv_pingjia_username).isEmpty());
        return e;
    }

    static String user201() throws Exception {
        // The stub's record of user 201 as seen by lawyer 101, holding the isBlack and isHarass
        // flags checked below.
        return get("app_comment/getUserInfo.do?user_id=201&lawer_id=101");
    }

    @Test
    public void finishedOrdersShowTheirStateAndDetail() throws Exception {
        MainActivity main = login();
        ListView list = page(main, 2, 4);
        assertEquals("去评价 已取消 去评价 已评价", assess(list, 0).getText() + " " + assess(list, 1).getText() + " "
                + assess(list, 2).getText() + " " + assess(list, 3).getText());

        Activity f = tap(main, list, 0);
        // The detail fills from several requests, so the test waits for the phone row, name, title
        // and finish time together.
        waitFor(() -> rows(f, R.id.listphone) == 1 && !text(f, R.id.tv_namezxxq).isEmpty()
                && !text(f, R.id.zixun_titlef).isEmpty() && !text(f, R.id.wc_time).isEmpty());
        assertShows("加班费计算", f, R.id.zixun_titlef);
        assertShows("2025-05-25 15:00:00", f, R.id.cg_time);
        assertShows("2025-06-02 11:00:00", f, R.id.wc_time);
        assertShows("陈晨", f, R.id.tv_namezxxq);
        f.findViewById(R.id.img_phonef).performClick();
        assertEquals("tel:13900000201", shadowOf(f).getNextStartedActivity().getDataString());
        // Splitting on call_datetime yields three parts only when the call log for order 1019
        // holds two entries.
        waitFor(() -> get("app_calllogs/getCalllogsByConsultIdPage.do?lawer_id=101&cons_id=1019&currentPage=1").split("call_datetime").length == 3);

        f.findViewById(R.id.btn_gogo).performClick();
        // The detail's evaluate button opens MyEvluateActivity.
        assertTrue(next(f) instanceof MyEvluateActivity);

        HomeTest.swipeUp(list); // at the list's end: the next page is asked for
        page(main, 0, 2);
        frames(main); // the pager's scroll ends: the 已完成 page's view goes
        page(main, 2, 4); // and comes back from page 1 on
    }

    @Test
    public void evaluationIsStoredAndTheOrderShowsEvaluated() throws Exception {
        MainActivity main = login();
        ListView list = page(main, 2, 4);
        Activity e = evaluate(main, list);
        assertShows("13900000201", e, R.id.tv_pingjia_phonenum);
        waitFor(() -> photo(e, R.id.img_touxiang) == 16);
        RatingBar bar = (RatingBar) e.findViewById(R.id.ratingBar);
        // Halfway across the stars' width between the paddings; a down and an up there set the
        // rating the screen shows as 3.0.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.5f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        assertShows("3.0", e, R.id.tv_pingjia_scroe);
        ((TextView) e.findViewById(R.id.et_pingjia_pingjia)).setText("沟通顺利");
        // With earlier points 4 and 3, adding 3 gives (4 + 3 + 3) / 3 = 3.33, which the backend
        // reports as 3.3.
        e.findViewById(R.id.btn_pingjia_sgin).performClick();
        waitFor(e::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // points on 陈晨: 4, 3 and now 3
        assertTrue(get("app_consult/getUserInfo.do?user_id=201").contains("\"point\":\"3.3\""));

        pull((View) list.getParent());
        // After the pull-down the list still holds four rows, not eight, and the first row now
        // reads 已评价.
        waitFor(() -> list.getAdapter().getCount() == 4 && "已评价".equals(assess(list, 0).getText()));
    }

    @Test
    public void emptyTextMarksAndCancelledOrders() throws Exception {
        MainActivity main = login();
        ListView list = page(main, 2, 4);
        Activity e = evaluate(main, list);
        // Empty text is refused before any request: the toast shows at once and the screen stays
        // open.
        e.findViewById(R.id.btn_pingjia_sgin).performClick();
        assertEquals("评论内容为空", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());

        Button mark = (Button) e.findViewById(R.id.btn_pingjia_mack);
        Button black = (Button) e.findViewById(R.id.btn_pingjia_black);
        // Each button toggles its flag on the server and flips its own label; after both clicks
        // user 201 has isBlack and isHarass at 1, and a second mark click sets isHarass back to 0.
        mark.performClick();
        waitFor(() -> "标记骚扰用户成功".equals(ShadowToast.getTextOfLatestToast()));
        black.performClick();
        waitFor(() -> "拉入黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消拉入黑名单", black.getText());
        assertTrue(user201().contains("\"isBlack\":\"1\",\"isHarass\":\"1\""));
        mark.performClick();
        waitFor(() -> "取消标记骚扰用户成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("标记为骚扰用户", mark.getText());
        assertTrue(user201().contains("\"isBlack\":\"1\",\"isHarass\":\"0\""));

        // Row 1 is the cancelled order 1020.
        assess(list, 1).performClick(); // 已取消: nothing opens
        assertNull(shadowOf(main).getNextStartedActivity());
        Activity f = tap(main, list, 1);
        waitFor(() -> "租车合同".equals(text(f, R.id.zixun_titlef)));
        // A cancelled order's detail still opens, but its evaluate button is hidden.
        assertEquals(View.INVISIBLE, f.findViewById(R.id.btn_gogo).getVisibility());
    }
}
