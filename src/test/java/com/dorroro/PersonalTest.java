/*
 * Robolectric tests for two screens opened from the main activity: a paged list of reviews, and a
 * feedback form with its list. Each test opens its screen by clicking an entry view, then waits
 * until the backend's rows are laid out before it reads them. Paging is driven by a synthetic
 * upward swipe and refreshing by a pull, and the results are checked through toast texts and the
 * static lists the activities hold. The feedback test first polls the backend through get until
 * the submitted text is stored, and only then starts the list screen.
 */
package com.dorroro;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroro.ui.activity.MainActivity;
import com.dorroro.ui.activity.personal.WentiFanKiuTowActivity;
import com.dorroro.ui.activity.personal.WoDePingJiaActiviity;
import com.example.dianian.myapplication.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonalTest extends AppTest {

    /**
     * Clicks the given entry view on the main activity from MainScreenTest.geren, then returns
     * what next reports as the screen that click started.
     */
    private static Activity open(int entry) throws Exception {
        MainActivity main = MainScreenTest.geren();
        main.findViewById(entry).performClick();
        return next(main);
    }

    /**
     * getChildAt covers only rows that are laid out, so i must stay below getChildCount; that is
     * why every caller waits on the child count first.
     */
    private static String row(ListView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** Swipes up on the list at its bottom: the screen asks for the next page. */
    private static void swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move and up events share down time t and sit 100 px above the centre, so the list
        // sees a single 600 ms drag upward.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y - 100, 0));
    }

    @Test
    public void myReviewsPageByPage() throws Exception {
        Activity reviews = open(R.id.geren_pingjia);
        ListView list = (ListView) reviews.findViewById(R.id.wodepingjia_lv);
        // The test waits on laid-out children rather than adapter items, because row() reads
        // children.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("陈晨", row(list, 0, R.id.pj_name));
        assertEquals("给出的建议很实用。", row(list, 0, R.id.pj_content));
        assertEquals("2025-06-03", row(list, 0, R.id.pj_date));
        assertEquals("08:00:00", row(list, 0, R.id.pj_time));
        assertEquals("谢谢您的信任！", row(list, 2, R.id.huifuneirong_PJ));

        // The first page holds three reviews and the next-page request finds nothing more, so the
        // toast appears and the count stays at 3.
        swipeUp(list);
        waitFor(() -> "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getCount());

        // A pull refresh replaces the list instead of appending to it, so the list count and the
        // static content list both end at 3, not 6.
        pull(reviews.findViewById(R.id.list_view_framex_pj));
        waitFor(() -> list.getCount() == 3 && WoDePingJiaActiviity.content.size() == 3);
        assertEquals(3, WoDePingJiaActiviity.touxiangid.size());
    }

    @Test
    public void emptyReviewsRefreshCompletes() throws Exception {
        MainActivity main = login("wangfang", "888888");
        tab(main, 3);
        main.findViewById(R.id.geren_pingjia).performClick();
        Activity reviews = next(main);
        // This account has no reviews, so the first load already shows the toast. Resetting it
        // makes the next assertion prove that the reload shows the toast again.
        waitFor(() -> "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        reload((ListView) reviews.findViewById(R.id.wodepingjia_lv)); // the header closes on an empty answer
        assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsStoredAndListedWithTheAnswers() throws Exception {
        Activity one = open(R.id.geren_fankui);
        one.findViewById(R.id.wentitijaio).performClick();
        // With the text field empty, the click only raises a toast.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((TextView) one.findViewById(R.id.content_fk)).setText("能否开具发票？");
        one.findViewById(R.id.wentitijaio).performClick();
        assertEquals("提交成功，已反馈", ShadowToast.getTextOfLatestToast());
        // The intent is captured now, but the list screen is started only after the backend
        // returns the new text, so its first load includes that text.
        Intent tow = shadowOf(one).getNextStartedActivity();
        waitFor(() -> get("app_lawer/getLawerFeedBack.do?currentPage=1&lawer_id=101").contains("能否开具发票？"));

        Activity feedback = start(tow);
        ListView list = (ListView) feedback.findViewById(R.id.wenti_LV);
        waitFor(() -> list.getChildCount() == 3);
        // The text just submitted is row 0, ahead of the stored entries, whose oldest is row 2.
        assertEquals("能否开具发票？", row(list, 0, R.id.name));
        assertEquals("提现多久到账？", row(list, 2, R.id.name));
        assertEquals("2025-05-01 10:00:00", row(list, 2, R.id.date));
        assertEquals("一般1-3个工作日到账。", row(list, 2, R.id.content));

        swipeUp(list);
        // This screen's end-of-data toast is worded differently from the reviews screen's, so each
        // wait matches its own text.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        pull(feedback.findViewById(R.id.list_view_frame_fk));
        waitFor(() -> list.getCount() == 3 && WentiFanKiuTowActivity.FK.size() == 3);
    }
}
