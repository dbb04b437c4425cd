/*
 * Covers the 我的订单 tab, whose 待确认, 已接单 and 已完成 pages DingdanFragment keeps as list fragments, along
 * with the accepted-order detail and the consultation record. page() opens the tab, picks a page
 * and waits for its row count. accepted() and chat() build on it to open an accepted order and
 * then its record. orders() reads a backend status list. Tests cover paging and reloading,
 * recovery from an error page, calling and completing, replies with images, and cancelling.
 */
package com.dorroro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroro.bean.HttpBean;
import com.dorroro.fragment.DingdanFragment;
import com.dorroro.ui.activity.MainActivity;
import com.dorroro.ui.activity.home.AnJianHuiFuActivity;
import com.dorroro.ui.activity.home.AnjianZiLiaoImgF;
import com.dorroro.ui.activity.home.OZiXunXiangQing;
import com.example.dianian.myapplication.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 待确认, J13 已接单 (ZiXunXiangQingActivity), J14 咨询记录 (AnJianHuiFuActivity), as 张明 (lawyer 101). */
public class OrdersTest extends AppTest {

    static String orders(String status) throws Exception {
        // Page 1 of lawyer 101's orders with the given status, returned as a string for contains()
        // checks.
        return get("app_order/listByOrderStatusPage.do?currentPage=1&order_lawerid=101&order_status=" + status);
    }

    /** Taps 我的订单, then page i (待确认 / 已接单 / 已完成), once it shows n rows. */
    static ListView page(MainActivity main, int i, int n) throws Exception {
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        // Child 1 of the tab bar is 我的订单. The page tabs exist only once its fragment is shown,
        // hence the wait.
        waitFor(() -> main.findViewById(R.id.tv_waitorder) != null);
        // i picks the page tab: 0 is 待确认, 1 is 已接单 and 2 is 已完成.
        main.findViewById(new int[]{R.id.tv_waitorder, R.id.tv_successorder, R.id.tv_okorder}[i]).performClick();
        DingdanFragment d = (DingdanFragment) main.getSupportFragmentManager().findFragmentByTag("DingDan");
        // The page's list fragment, taken from the fragment found under the tag DingDan.
        ListFragment f = (ListFragment) d.mFragmentList.get(i);
        // The fragment's view and adapter can appear after the tap, so both are checked before the
        // row count.
        waitFor(() -> f.getView() != null && f.getListAdapter() != null && f.getListAdapter().getCount() == n);
        return f.getListView();
    }

    static Activity tap(Activity from, ListView list, int pos) throws Exception {
        shadowOf(list).performItemClick(pos);
        return next(from);
    }

    /** Width of the shown bitmap: the served photos are 16 px, the placeholder icon is not. */
    static int photo(Activity a, int id) {
        // Unlike HomeTest.photo, there is no fallback here: a drawable that is not a
        // BitmapDrawable makes the cast fail.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    static int rows(Activity a, int id) {
        AdapterView list = (AdapterView) a.findViewById(id);
        // Returns -1 when no adapter is set, so a check of rows >= 0 means the list is attached,
        // even when it is empty.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** 已接单 row 1 (1015 合伙协议纠纷) or row 2 (1014 工伤认定, user 陈晨) once its user and call log show. */
    static Activity accepted(MainActivity main, int row) throws Exception {
        Activity detail = tap(main, page(main, 1, 3), row);
        // Waits until the call log list has an adapter and the user's name shows.
        waitFor(() -> rows(detail, R.id.lst_phone) >= 0 && !text(detail, R.id.tv_namez).isEmpty());
        return detail;
    }

    static Activity chat(MainActivity main) throws Exception {
        Activity detail = accepted(main, 2);
        detail.findViewById(R.id.chakan).performClick();
        Activity talk = next(detail);
        // The record of this order has 3 entries.
        waitFor(() -> rows(talk, R.id.lv_huifu) == 3);
        return talk;
    }

    @Test
    public void waitingOrdersPageByPage() throws Exception {
        MainActivity main = login();
        ListView list = page(main, 0, 2);
        for (int c = 1001; c <= 1011; c++) { // 11 more waiting orders: 13 in all
            get("app_order/getOrder.do?order_lawerid=101&order_consultid=" + c);
        }
        // The list's parent is the pull-to-refresh frame. A pull reloads page 1, which holds 10 of
        // the 13 orders.
        pull((View) list.getParent());
        waitFor(() -> list.getAdapter().getCount() == 10);
        // Scrolling to the last of the 10 rows loads page 2, bringing the total to 13.
        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getCount() == 13);
        Activity detail = tap(main, list, 10); // the first grabbed: 1001
        assertTrue(detail instanceof OZiXunXiangQing);
        // The comment list shows 3 entries, and a reload keeps 3, since they all fit on page 1.
        waitFor(() -> rows(detail, R.id.wzixun_lv) == 3);
        assertShows("离婚财产如何分割", detail, R.id.zixun_titleo);
        assertShows("1001", detail, R.id.zixun_ido);
        assertShows("3", detail, R.id.cishuo);
        reload((ListView) detail.findViewById(R.id.wzixun_lv));
        assertEquals(3, rows(detail, R.id.wzixun_lv));
        Activity empty = tap(main, list, 12); // 1012: no comments
        waitFor(() -> text(empty, R.id.zixun_ido).equals("1012"));
        // A reload on an empty comment list.
        reload((ListView) empty.findViewById(R.id.wzixun_lv));

        page(main, 2, 4);
        frames(main); // the pager's scroll ends: the 待确认 page's view goes
        page(main, 0, 10); // and comes back from page 1 on
    }

    @Test
    public void orderListsOutliveAnErrorPage() throws Exception {
        MainActivity main = login();
        int[] rows = {2, 3, 4};
        // rows[i] is the starting count of page i: 2 on 待确认, 3 on 已接单 and 4 on 已完成.
        for (int i = 0; i < 3; i++) {
            ListView list = page(main, i, rows[i]);
            PtrFrameLayout frame = (PtrFrameLayout) list.getParent();
            // With no minimum loading time, the refresh can stop as soon as the answer is handled.
            // Page i's request is picked by its status digit "014".charAt(i), so page 2 uses 4.
            frame.setLoadingMinTime(0);
            // only this page's list gets the error page: the pager's next page may still be loading its own
            answering("app_order/listByOrderStatusPage.do?&order_status=" + "014".charAt(i) + "&", 200, ERROR_PAGE, () -> pull(frame),
                    () -> list.getAdapter().getCount() == 0 && !frame.isRefreshing());
            pull(frame);
            int n = rows[i];
            // After the error page empties the list, a normal pull must restore the page's count.
            waitFor(() -> list.getAdapter().getCount() == n);
        }
    }

    @Test
    public void acceptedOrderCallsAndCompletes() throws Exception {
        MainActivity main = login();
        Activity detail = accepted(main, 2);
        assertShows("1014", detail, R.id.zixun_ids);
        assertShows("13900000201", detail, R.id.tv_phonez);
        assertShows("2025-05-20 12:00:00", detail, R.id.chenggongtime);
        // The order has two call records before the call.
        assertEquals(2, rows(detail, R.id.lst_phone));
        waitFor(() -> photo(detail, R.id.img_zixunpinjia) == 16);

        detail.findViewById(R.id.img_phone).performClick();
        // Tapping the phone icon starts ACTION_DIAL with the user's number.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000201", dial.getDataString());
        // Splitting on call_datetime gives 4 parts when the backend list holds 3 records, so the
        // call has been logged.
        waitFor(() -> get("app_calllogs/getCalllogsByConsultIdPage.do?lawer_id=101&cons_id=1014&currentPage=1").split("call_datetime").length == 4);
        Activity again = accepted(main, 2);
        // Reopening the order shows the third record.
        waitFor(() -> rows(again, R.id.lst_phone) == 3);
        assertShows("陈晨", again, R.id.tv_namez);

        again.findViewById(R.id.wancheng).performClick();
        // Confirming completion closes the screen and credits the price, and the balance becomes
        // 710.00.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(again::isFinishing);
        assertEquals("咨询已完成，150.00元已转入余额", ShadowToast.getTextOfLatestToast());
        assertTrue(get("app_laweraccount/getLawerBal.do?lawer_id=101").contains("\"bal\":\"710.00\""));
    }

    @Test
    public void chatRecordShowsImagesAndStoresAReply() throws Exception {
        Activity talk = chat(login());
        ListView talks = (ListView) talk.findViewById(R.id.lv_huifu);
        // getView(0, null, …) builds the row straight from the adapter, whatever is laid out on
        // screen.
        assertEquals("受伤当天的照片和病历已上传。", ((TextView) talks.getAdapter().getView(0, null, talks).findViewById(R.id.tv_talk_what)).getText());
        AdapterView grid = (AdapterView) talk.findViewById(R.id.gv_huifu);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second image opens the image screen and sets the static urlimg to that
        // image's full address.
        shadowOf(grid).performItemClick(1);
        assertTrue(next(talk) instanceof AnjianZiLiaoImgF);
        assertEquals(HttpBean.IMGIP + "/lvtu/img/a2.png", AnJianHuiFuActivity.urlimg);

        ((TextView) talk.findViewById(R.id.edt_huifu)).setText("请补充工资流水截图");
        talk.findViewById(R.id.btn_huifu).performClick();
        // The reply is added as the fourth entry, and the input field is cleared.
        waitFor(() -> rows(talk, R.id.lv_huifu) == 4);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("请补充工资流水截图", ((TextView) talks.getAdapter().getView(3, null, talks).findViewById(R.id.tv_talk_what)).getText());
        assertShows("", talk, R.id.edt_huifu);
    }

    @Test
    public void cancelAsksFirstAndAnEmptyReplyIsRefused() throws Exception {
        MainActivity main = login();
        Activity detail = accepted(main, 1);
        detail.findViewById(R.id.quxiao).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dismissing the dialog keeps the screen open and keeps order 1015 in the status "1" list.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(detail.isFinishing());
        assertTrue(orders("1").contains("\"1015\""));

        detail.findViewById(R.id.quxiao).performClick();
        // Confirming closes the screen and moves 1015 from the status "1" list to the status "4"
        // list, where its order_status reads "5".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(orders("1").contains("\"1015\""));
        assertTrue(orders("4").contains("\"cons_id\":\"1015\",\"cons_title\":\"合伙协议纠纷\",\"cons_user\":\"204\",\"cons_price\":\"100.00\",\"order_id\":\"5005\",\"order_status\":\"5\""));

        Activity talk = chat(main);
        // An empty reply is refused, and the record keeps its 3 entries.
        talk.findViewById(R.id.btn_huifu).performClick();
        waitFor(() -> "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, rows(talk, R.id.lv_huifu));
    }
}
