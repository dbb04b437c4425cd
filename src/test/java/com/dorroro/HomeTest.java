/*
 * Drives the home list, consultation detail, consulter profile and case material screens as lawyer
 * 101 in the Robolectric environment, sending get() requests to backend paths alongside the UI
 * actions. Static helpers find views, send touch events and poll until asynchronous loads land.
 * home() waits for the first rows, consult() taps a row and waits for its detail, and grab() goes
 * through 接单 into qiangdan(), which fills and confirms the 抢单 popup. Tests change backend state
 * with get(), refresh the screen and compare both sides. MessagesTest imports several of these
 * helpers statically.
 */
package com.dorroro;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorroro.model.ShouYe;
import com.dorroro.model.ZiXun;
import com.dorroro.model.ZiXunRenPingJia;
import com.dorroro.ui.activity.MainActivity;
import com.example.dianian.myapplication.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 首页, J7 咨询详情, J8 咨询人评价, J9 案件资料与抢单, as 张明 (lawyer 101). */
public class HomeTest extends AppTest {

    /**
     * Tests poll this inside waitFor, since the toast for a reply may not have been shown yet.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View v, int id) {
        // The view must be a TextView or a subclass, or the cast throws. Text that was never set
        // comes back as an empty string, which the tests treat as not yet loaded.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Width of the shown bitmap: the served images are 16 px, placeholders are not. */
    static int photo(Activity a, int id) {
        Object d = ((ImageView) a.findViewById(id)).getDrawable();
        // A null or non-bitmap drawable gives -1 instead of a cast failure, so waitFor can keep
        // polling for the 16 px width.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    /** A slow upward swipe of the finger over the view, held still before the lift (no fling). */
    static void swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        // Starts at mid-width, 5 px above the bottom edge, and the moves end 5 px from the top, so
        // the swipe covers the whole height.
        int x = v.getWidth() / 2, y = v.getHeight() - 5;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves, 50 ms apart. Multiplying before dividing makes step 20 land exactly on
            // y = 5: with height 105, y = 100, step 1 is 100 - 95/20 = 96 and step 20 is 100 - 95
            // = 5.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - i * (y - 5) / 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, x, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x, 5, 0));
        // Runs whatever the touch handlers posted to the main looper before the caller starts
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView home(MainActivity main) throws Exception {
        ListView home = (ListView) main.findViewById(R.id.shouye_listview);
        // Rows appear only once the first page arrives asynchronously, and callers read children
        // and adapter items right after this returns.
        waitFor(() -> home.getChildCount() > 0);
        return home;
    }

    static String id(ListView list, int pos) {
        // Each item is a ShouYe. Its number is the one the detail screen shows in zixun_id.
        return ((ShouYe) list.getAdapter().getItem(pos)).getBianHao();
    }

    /** Taps home row pos and returns the consultation once it and its comment count show. */
    static Activity consult(MainActivity main, int pos) throws Exception {
        ListView home = home(main);
        String id = id(home, pos);
        shadowOf(home).performItemClick(pos);
        Activity zx = next(main);
        // Waits for the detail to show this row's number and a non-empty comment count, so callers
        // can read both without polling again.
        waitFor(() -> text(zx, R.id.zixun_id).equals(id) && !text(zx, R.id.cishu).isEmpty());
        return zx;
    }

    static PopupWindow popup() throws Exception {
        // Polls until the application shadow has recorded a popup, then returns the most recent
        // one.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 抢单 on the case material screen with this message. */
    static void qiangdan(Activity zl, String message) throws Exception {
        // Confirms without waiting for an answer. Callers wait for the toast that reports the
        // result.
        zl.findViewById(R.id.anjianqiangdan).performClick();
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.edt_liuyan)).setText(message);
        pop.findViewById(R.id.btn_makesure).performClick();
    }

    /** 接单 on the consultation, then 抢单. */
    static void grab(Activity zx, String message) throws Exception {
        zx.findViewById(R.id.jiedan).performClick();
        // 接单 opens the case material screen, which next() returns for qiangdan().
        qiangdan(next(zx), message);
    }

    @Test
    public void homeListsOpenConsultationsPageByPage() throws Exception {
        MainActivity main = login();
        ListView home = home(main);
        // The first page holds 10 rows. Row 0 is consultation 1011, with its title and price
        // joined by spaces.
        assertEquals(10, home.getAdapter().getCount());
        View row = home.getChildAt(0);
        assertEquals("1011 保险公司拒赔 70.00", text(row, R.id.bianhao) + " " + text(row, R.id.biaoti) + " " + text(row, R.id.jiage));
        // Four slow swipes reach the end so the next page loads. The list grows to 11, and the
        // last row is 1001.
        for (int i = 0; i < 4; i++) {
            swipeUp(main.findViewById(R.id.list_view_frame));
        }
        waitFor(() -> home.getAdapter().getCount() == 11);
        assertEquals("1001", id(home, 10));

        get("app_order/getOrder.do?order_lawerid=101&order_consultid=1011"); // grabbed meanwhile
        // After 1011 is grabbed through the backend, a pull-down reloads page 1: 10 rows led by
        // 1010. Opening row 5 then shows the matching detail.
        pull(main.findViewById(R.id.list_view_frame));
        waitFor(() -> home.getAdapter().getCount() == 10 && id(home, 0).equals("1010"));
        assertEquals("二手房过户纠纷", text(consult(main, 5), R.id.zixun_title));
    }

    @Test
    public void aPullDownEndsOnAnErrorPageNoDataOrAFailure() throws Exception {
        MainActivity main = login();
        ListView home = home(main);
        PtrFrameLayout ptr = (PtrFrameLayout) main.findViewById(R.id.list_view_frame);
        // With no minimum loading time, the refresh can stop as soon as each answer is handled, so
        // the isRefreshing poll does not wait out the animation.
        ptr.setLoadingMinTime(0);
        String[] bodies = {ERROR_PAGE, "{\"result\":\"0\",\"message\":\"没有更多数据了\",\"data\":[]}", ERROR_PAGE};
        for (int i = 0; i < 3; i++) { // an error page, no data, a failed request: each ends the refresh
            // Rounds 0 and 1 answer with status 200 (the error page, then empty data), and round 2
            // answers with 500.
            answering("app_consult/listAllByIdPage.do", i < 2 ? 200 : 500, bodies[i], () -> pull(ptr),
                    () -> !ptr.isRefreshing());
        }
        get("app_order/getOrder.do?order_lawerid=101&order_consultid=1011");
        // After the faked answers, a normal pull must still work and show the list without 1011.
        pull(ptr);
        waitFor(() -> home.getAdapter().getCount() == 10 && id(home, 0).equals("1010"));
    }

    @Test
    public void consultationShowsCommentsTakesOneAndAdvisesARaise() throws Exception {
        // Eleven comments from user 102 on 1011, added before login. The count reads 11, and the
        // comment list needs two pages, 10 plus 1.
        for (int i = 1; i <= 11; i++) {
            get("app_comment/addComment.do?comment_type=3&comment_from=102&comment_to=1011&comment_content=c" + i);
        }
        Activity zx = consult(login(), 0);
        String shown = "";
        for (int id : new int[]{R.id.zixun_title, R.id.zixun_id, R.id.liexing, R.id.jiage, R.id.zixun_time,
                R.id.zixun_content, R.id.consultation_time, R.id.cishu}) {
            // Each field is followed by "|", so an empty field shows as "||" instead of vanishing
            // from the joined string.
            shown += text(zx, id) + "|";
        }
        assertEquals("保险公司拒赔|1011|交通事故|70.00|随时|车险理赔被拒，理由不合理。|2025-06-06 08:40:00|11|", shown);
        ListView comments = (ListView) zx.findViewById(R.id.zixun_lv);
        waitFor(() -> comments.getAdapter().getCount() == 11); // pages 1 and 2

        zx.findViewById(R.id.pinglun).performClick();
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.shurupop)).setText("可申请理赔复核");
        pop.findViewById(R.id.huifupop).performClick();
        assertFalse("回复成功".equals(toast())); // not before the backend has it
        // The count goes from 11 to 12, and the new reply heads the list as item 0.
        waitFor(() -> "回复成功".equals(toast()) && text(zx, R.id.cishu).equals("12"));
        assertEquals("可申请理赔复核", ((ZiXun) comments.getAdapter().getItem(0)).getPingLun());
        String page1 = "app_comment/getConsultComments.do?currentPage=1&cons_id=1011";
        // The backend has stored the reply on page 1 under the lawyer's name.
        assertTrue(get(page1).contains("\"lawyername\":\"张明\",\"comment_content\":\"可申请理赔复核\""));
        // A reload starts again from page 1, which holds 10 of the 12 comments.
        reload(comments);
        assertEquals(10, comments.getAdapter().getCount());

        // The 加价 advice is confirmed by a toast, and the consultation's cons_raiseprice becomes
        // "1".
        zx.findViewById(R.id.jiajia).performClick();
        waitFor(() -> "已建议用户加价".equals(toast()));
        assertTrue(get("app_consult/getConsultById.do?cons_id=1011").contains("\"cons_raiseprice\":\"1\""));
    }

    @Test
    public void consulterProfileShowsScoreMarksAndEvaluations() throws Exception {
        Activity zx = consult(login(), 0); // user 陈晨
        zx.findViewById(R.id.zixun).performClick();
        Activity pj = next(zx);
        ListView list = (ListView) pj.findViewById(R.id.zixunren_lv);
        // Waits for the 拉黑 count, both evaluations and the 16 px served photo before reading any
        // of them.
        waitFor(() -> !text(pj, R.id.lahei_PJ).isEmpty() && list.getAdapter().getCount() == 2
                && photo(pj, R.id.tongxiang_ZXRPJ) == 16);
        // Name, score, 标记 count and 拉黑 count, joined by spaces.
        assertEquals("陈晨 3.5 1 1", text(pj, R.id.name_PJ) + " " + text(pj, R.id.pingfen_PJ) + " "
                + text(pj, R.id.biaoji_PJ) + " " + text(pj, R.id.lahei_PJ));
        // The first evaluation's author and content, read from the adapter's model.
        ZiXunRenPingJia first = (ZiXunRenPingJia) list.getAdapter().getItem(0);
        assertEquals("王芳 多次深夜来电。", first.getName() + " " + first.getContent());
    }

    @Test
    public void caseMaterialShowsAttachmentsAndGrabs() throws Exception {
        MainActivity main = login();
        Activity zx = consult(main, 2); // 1009, one attachment
        zx.findViewById(R.id.jiedan).performClick();
        Activity zl = next(zx);
        // Title and content of the case material, joined by a space.
        assertEquals("借款合同纠纷 朋友借钱不还，只有微信记录。", text(zl, R.id.ziliao_title) + " " + text(zl, R.id.content_ZL));
        GridView files = (GridView) zl.findViewById(R.id.ziliao_gv);
        assertEquals(1, files.getAdapter().getCount());
        // Tapping the single attachment opens an image screen, which must show the served 16 px
        // image.
        shadowOf(files).performItemClick(0);
        Activity img = next(zl);
        waitFor(() -> photo(img, R.id.ziliao_img) == 16);

        // The message contains & and %, which have meaning in URL queries. The backend record
        // checked below must hold it unchanged.
        qiangdan(zl, "我可以帮您起诉 & 胜诉率90%");
        waitFor(() -> "抢单成功，请等待用户确认".equals(toast()));
        // A successful 抢单 closes both the case material screen and the consultation screen.
        assertTrue(zl.isFinishing() && zx.isFinishing());
        // The order is stored with status "0" for lawyer 101 and appears in that lawyer's status-0
        // list.
        assertTrue(get("app_order/getOrderInfo.do?cons_id=1009").contains("\"order_status\":\"0\",\"order_lawerid\":\"101\",\"order_leavemessage\":\"我可以帮您起诉 & 胜诉率90%\""));
        assertTrue(get("app_order/listByOrderStatusPage.do?currentPage=1&order_lawerid=101&order_status=0").contains("\"cons_id\":\"1009\""));
        ListView home = home(main);
        pull(main.findViewById(R.id.list_view_frame));
        // Refreshing home drops 1009, so 1008 moves up to row 2.
        waitFor(() -> home.getAdapter().getCount() == 10 && id(home, 2).equals("1008"));
    }

    @Test
    public void emptyCommentRepeatedGrabAndTheEndOfTheList() throws Exception {
        MainActivity main = login();
        ListView home = home(main);
        for (int i = 0; i < 4; i++) {
            swipeUp(main.findViewById(R.id.list_view_frame));
        }
        waitFor(() -> home.getAdapter().getCount() == 11);
        // A fifth swipe, at the end of the 11 rows, finds no further page and shows the 没有更多数据了
        // toast.
        swipeUp(main.findViewById(R.id.list_view_frame));
        waitFor(() -> "没有更多数据了".equals(toast()));

        Activity zx = consult(main, 0);
        zx.findViewById(R.id.pinglun).performClick();
        // Confirming with an empty field is refused, and replyCount on the backend stays "0".
        popup().getContentView().findViewById(R.id.huifupop).performClick();
        assertEquals("未输入，评价不成功", toast());
        assertTrue(get("app_comment/getConsultComments.do?currentPage=1&cons_id=1011").contains("\"replyCount\":\"0\""));
        reload((ListView) zx.findViewById(R.id.zixun_lv)); // no comments: the header still closes

        // An empty 抢单 message is accepted.
        grab(zx, "");
        waitFor(() -> "抢单成功，请等待用户确认".equals(toast()));
        grab(consult(main, 0), ""); // the home list still shows it until reloaded
        // Grabbing the same consultation a second time is refused.
        waitFor(() -> "您已经抢过此单".equals(toast()));
    }
}
