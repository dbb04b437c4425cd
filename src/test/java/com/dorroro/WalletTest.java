/*
 * Robolectric tests for the wallet tab of the main activity and its withdrawal flow, with expected
 * numbers that come from the backend's data. wallet logs in, opens tab 2 and polls until the
 * balance text matches, so each test starts from a known balance. withdraw opens the withdrawal
 * dialog, types an amount, optionally clicks a channel and confirms, then hands the dialog back
 * for further checks. The tests follow the screens each confirm starts, check toasts and visible
 * text, and cross-check some results by reading backend endpoints through get.
 */
package com.dorroro;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroro.ui.activity.MainActivity;
import com.dorroro.ui.activity.home.HZiXunXiangQing;
import com.dorroro.ui.activity.mywallet.GetMoneyActivity;
import com.dorroro.ui.activity.mywallet.ZhiFuBaoActivity;
import com.example.dianian.myapplication.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    /** 我的钱包 tab; waits for the balance the backend holds. */
    static MainActivity wallet(final String bal) throws Exception {
        final MainActivity main = login();
        tab(main, 2);
        // The null check comes first because the balance view may not exist yet when polling
        // begins right after the tab switch.
        waitFor(() -> main.findViewById(R.id.tv_wallet_money) != null && text(main, R.id.tv_wallet_money).equals(bal));
        return main;
    }

    static void waitText(final Activity a, final int id, final String want) throws Exception {
        waitFor(() -> text(a, id).equals(want));
    }

    /**
     * The month is zero-based as in DatePickerDialog, so (2025, 5, 2) shows as 2025-06-02. Idling
     * the main looper runs the date listener's work before the caller asserts.
     */
    static void pickDate(Activity a, int id, int y, int m, int d) {
        a.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 提现 dialog: amount, channel (view id or 0), 确定. */
    static Dialog withdraw(MainActivity main, String amount, int channel) {
        main.findViewById(R.id.btn_wallet_tixian).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_dialog_money)).setText(amount);
        // Passing 0 skips choosing a channel, which leads to the missing-channel toast.
        if (channel != 0) dialog.findViewById(channel).performClick();
        dialog.findViewById(R.id.tv_dialog_up).performClick();
        return dialog;
    }

    static void rows(final ListView list, final int n) throws Exception {
        waitFor(() -> list.getChildCount() == n);
    }

    @Test
    public void walletShowsBalanceBillsAndBillDetail() throws Exception {
        final MainActivity main = wallet("560.00");
        waitText(main, R.id.tv_wallet_username, "张明");
        assertShows("13800000101", main, R.id.tv_wallet_phonenum);
        waitText(main, R.id.tv_wallet_ordernum, "3");
        assertShows("300.00", main, R.id.tv_wallet_allmoney);
        waitFor(() -> ((ImageView) main.findViewById(R.id.img_wallet_touxiang)).getDrawable() != null);

        // Narrowing the range to 2025-05-01..2025-06-02 drops one of the three bills: 3 orders
        // worth 300.00 become 2 worth 180.00, and the adapter holds 2 rows.
        pickDate(main, R.id.tv_startdate, 2025, 4, 1);
        pickDate(main, R.id.tv_enddate, 2025, 5, 2);
        assertShows("2025-06-02", main, R.id.tv_enddate);
        waitText(main, R.id.tv_wallet_ordernum, "2");
        assertShows("180.00", main, R.id.tv_wallet_allmoney);
        ListView list = (ListView) main.findViewById(R.id.ls_wallet_history);
        assertEquals(2, list.getAdapter().getCount());

        main.findViewById(R.id.img_warning).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(list).performItemClick(0);
        HZiXunXiangQing detail = (HZiXunXiangQing) next(main);
        waitText(detail, R.id.tv_phonewdqb, "13900000201");
        assertShows("加班费计算", detail, R.id.zixun_titlewdqb);
        assertShows("陈晨", detail, R.id.tv_namewdqb);
        assertShows("劳动纠纷", detail, R.id.liexingwdqb);
        waitText(detail, R.id.wch_time, "2025-06-02 11:00:00");
        assertShows("2025-05-25 15:00:00", detail, R.id.cgh_time);
        TimeZone zone = TimeZone.getDefault(); // dialled where the clock shows 15:00: stored on a 24-hour clock
        // The offset is 15:00 minus the current UTC time of day, so local time reads 15:00 at this
        // moment; at 09:30 UTC, for example, the offset is +5.5 h. The old zone is restored right
        // after the click, so later code keeps it.
        TimeZone.setDefault(new SimpleTimeZone((int) (15 * 3600000L - System.currentTimeMillis() % 86400000L), "15:00"));
        detail.findViewById(R.id.img_phonewdqb).performClick();
        TimeZone.setDefault(zone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13900000201", dial.getDataString());
        // The prefix " 15:00:0" leaves the last digit of the seconds open, so the check passes if
        // the call was logged within ten seconds after 15:00:00.
        waitFor(() -> get("app_calllogs/getCalllogsByConsultIdPage.do?lawer_id=101&cons_id=1019").contains(" 15:00:0"));
    }

    @Test
    public void withdrawToCardThenAlipay() throws Exception {
        // The balance starts at 560.00; taking 100 to a card should leave 460.00, which the
        // success toast reports once the password is signed.
        final MainActivity main = wallet("560.00");
        withdraw(main, "100", R.id.ll_dialog_bankcard);
        GetMoneyActivity money = (GetMoneyActivity) next(main);
        ListView cards = (ListView) money.findViewById(R.id.ls_tixian_bankcard);
        rows(cards, 2);
        assertEquals("6222020200112233445", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_bank_no)).getText().toString());
        shadowOf(cards).performItemClick(0);
        money.findViewById(R.id.btn_tixian_OK).performClick();
        Dialog pw = ShadowDialog.getLatestDialog();
        ((TextView) pw.findViewById(R.id.et_dialog_moneyb)).setText("123456");
        pw.findViewById(R.id.tv_dialog_sign).performClick();
        waitFor(money::isFinishing);
        assertEquals("提现申请成功，余额460.00元", ShadowToast.getTextOfLatestToast());

        // Leaving the wallet tab and opening it again makes it show the balance afresh, so the
        // wait can see 460.00.
        tab(main, 0);
        tab(main, 2);
        waitText(main, R.id.tv_wallet_money, "460.00");
        withdraw(main, "60", R.id.ll_dialog_zhifubao);
        ZhiFuBaoActivity ali = (ZhiFuBaoActivity) next(main);
        ((TextView) ali.findViewById(R.id.et_zhifubao_zhanghao)).setText("zm@example.com");
        ali.findViewById(R.id.btn_zhifubao_OK).performClick();
        waitFor(ali::isFinishing);
        // 460.00 minus 60 leaves 400.00, and the backend's own balance endpoint must agree.
        assertEquals("提现申请成功，余额400.00元", ShadowToast.getTextOfLatestToast());
        assertTrue(get("app_laweraccount/getLawerBal.do?lawer_id=101").contains("\"400.00\""));
    }

    @Test
    public void withdrawChecks() throws Exception {
        MainActivity main = wallet("560.00");
        // Without a channel the dialog only raises a toast, so the test dismisses it by hand.
        withdraw(main, "50", 0).dismiss();
        assertEquals("请选择提现渠道", ShadowToast.getTextOfLatestToast());
        Dialog dialog = withdraw(main, "", R.id.ll_dialog_bankcard);
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_dialog_money)).setText("5000");
        // Typing 5000 against a balance of 560.00 replaces the text with the balance, 560.0, and
        // raises a toast.
        assertEquals("560.0", ((TextView) dialog.findViewById(R.id.et_dialog_money)).getText().toString());
        assertEquals("您的资金只有只么多", ShadowToast.getTextOfLatestToast());
        dialog.dismiss();

        withdraw(main, "50", R.id.ll_dialog_bankcard);
        GetMoneyActivity money = (GetMoneyActivity) next(main);
        money.findViewById(R.id.btn_tixian_OK).performClick();
        // Confirming before a card row is chosen gives a toast, even before the rows have loaded.
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        rows((ListView) money.findViewById(R.id.ls_tixian_bankcard), 2);
        shadowOf((ListView) money.findViewById(R.id.ls_tixian_bankcard)).performItemClick(1);
        money.findViewById(R.id.btn_tixian_OK).performClick();
        // The password field is left empty, so signing gives a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sign).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
