/*
 * Covers the message list and the refund screen, using helpers from HomeTest. messages() logs in,
 * opens 消息 from the title bar and waits for both pages, 11 rows. open() taps a message by its text
 * and returns the screen it starts, and rows() counts an adapter view's items. Tests open an
 * accepted-order message and a refund message, page past the end, and check a lawyer with no
 * messages and a refused refund.
 */
package com.dorroro;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorroro.model.TongHuaJiLu;
import com.dorroro.model.XiaoXi;
import com.dorroro.ui.activity.home.RefundActivity;
import com.dorroro.ui.activity.home.ZiXunXiangQingActivity;
import com.example.dianian.myapplication.R;

import org.junit.Test;

import static com.dorroro.HomeTest.get;
import static com.dorroro.HomeTest.photo;
import static com.dorroro.HomeTest.swipeUp;
import static com.dorroro.HomeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 消息 (XiaoXiActivity), J11 退款 (RefundActivity), as 张明 (lawyer 101). */
public class MessagesTest extends AppTest {

    /** The title bar's message button on the home screen, once both pages of messages show (11 in all). */
    static Activity messages() throws Exception {
        Activity main = login();
        main.findViewById(R.id.title_right_find).performClick();
        Activity xx = next(main);
        ListView list = (ListView) xx.findViewById(R.id.xiaoxi_lv);
        waitFor(() -> list.getAdapter().getCount() == 11);
        return xx;
    }

    /** Taps the message with this text (the two pages may arrive in either order). */
    static Activity open(Activity xx, String text) throws Exception {
        ListView list = (ListView) xx.findViewById(R.id.xiaoxi_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The message is matched by its exact text.
            if (((XiaoXi) list.getAdapter().getItem(i)).getXiaoXiText().equals(text)) {
                shadowOf(list).performItemClick(i);
                return next(xx);
            }
        }
        // Fails the test when no shown message has this text.
        throw new AssertionError("no message " + text);
    }

    static int rows(Activity a, int id) {
        AdapterView<?> v = (AdapterView<?>) a.findViewById(id);
        // A view with no adapter yet counts as 0 rows.
        return v.getAdapter() == null ? 0 : v.getAdapter().getCount();
    }

    @Test
    public void messagesPageByPageAndAnAcceptedOrderOpens() throws Exception {
        Activity xx = messages();
        Activity order = open(xx, "用户周强已接受您的订单：购房定金纠纷");
        assertTrue(order instanceof ZiXunXiangQingActivity);
        // Waits for both the user's name and the consultation id before reading the other fields.
        waitFor(() -> text(order, R.id.tv_namez).equals("周强") && text(order, R.id.zixun_ids).equals("1016"));
        assertEquals("房产纠纷 2025-05-22 16:00:00", text(order, R.id.liexings) + " " + text(order, R.id.chenggongtime));

        // The second swipe asks for page 3, which comes back empty, and the list keeps its 11
        // rows.
        swipeUp(xx.findViewById(R.id.list_view_frame_xx));
        swipeUp(xx.findViewById(R.id.list_view_frame_xx));
        waitFor(() -> "没有更多数据了".equals(toast())); // page 3 is empty
        assertEquals(11, rows(xx, R.id.xiaoxi_lv));
        // A reload keeps only page 1, which has 10 rows.
        reload((ListView) xx.findViewById(R.id.xiaoxi_lv));
        waitFor(() -> rows(xx, R.id.xiaoxi_lv) == 10);
    }

    @Test
    public void aLawyerWithoutMessagesPullsDown() throws Exception {
        Activity main = login("wangfang", "888888");
        main.findViewById(R.id.title_right_find).performClick();
        Activity xx = next(main);
        // With no messages, the first page already reports no more data, and a reload leaves 0
        // rows.
        waitFor(() -> "没有更多数据了".equals(toast()));
        reload((ListView) xx.findViewById(R.id.xiaoxi_lv));
        assertEquals(0, rows(xx, R.id.xiaoxi_lv));
    }

    @Test
    public void refundShowsTheOrderAndRefunds() throws Exception {
        Activity refund = open(messages(), "用户周强申请退款：购房定金纠纷");
        assertTrue(refund instanceof RefundActivity);
        // Waits for the name, the order number, the one call record and the 16 px photo before
        // reading the fields.
        waitFor(() -> !text(refund, R.id.refund_name).isEmpty() && !text(refund, R.id.refund_ON).isEmpty()
                && rows(refund, R.id.refund_lv) == 1 && photo(refund, R.id.refund_img) == 16);
        assertEquals("周强 13900000205 1016 房产纠纷 工作日9-18点 开发商延期交房，能否退定金？",
                text(refund, R.id.refund_name) + " " + text(refund, R.id.reund_phone) + " " + text(refund, R.id.refund_ON)
                        + " " + text(refund, R.id.refund_type) + " " + text(refund, R.id.refund_time) + " " + text(refund, R.id.refund_content));
        TongHuaJiLu call = (TongHuaJiLu) ((ListView) refund.findViewById(R.id.refund_lv)).getAdapter().getItem(0);
        assertEquals("13900000205 2025-05-22 20:30:00", call.getNum() + " " + call.getTime());
        // The grid holds the order's two attachments.
        assertEquals(2, rows(refund, R.id.refund_gv));

        refund.findViewById(R.id.refund_refund).performClick();
        // A successful refund closes the screen, and the backend then reports order status "5".
        waitFor(refund::isFinishing);
        assertEquals("退款成功", toast());
        assertTrue(get("app_order/getOrderInfo.do?cons_id=1016").contains("\"order_status\":\"5\""));
    }

    @Test
    public void refundOfACancelledOrderIsRefusedAndEmptyPartsHide() throws Exception {
        Activity refund = open(messages(), "用户孙丽申请退款：租车合同"); // 1020: cancelled, no calls, no attachments
        // With no call records, the label reads 暂无, and the attachment block is GONE.
        waitFor(() -> text(refund, R.id.refund_lv_txt).equals("通话记录：暂无")
                && refund.findViewById(R.id.refund_gv_ll).getVisibility() == View.GONE);
        refund.findViewById(R.id.refund_refund).performClick();
        waitFor(() -> "没有可退款的订单".equals(toast()));
        // A refused refund leaves the screen open.
        assertFalse(refund.isFinishing());
    }
}
