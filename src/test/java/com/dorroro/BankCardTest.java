/*
 * Exercises the add-bank-card screen reached from a wallet withdrawal, against the stub backend.
 * Helpers chain the navigation from the wallet through GetMoneyActivity to BandCardActivity, fill
 * fields, and tap list items once their lists hold the expected number of entries. One test binds
 * a card with the code the server sends and then withdraws to it; the other submits after filling
 * each field in turn to check the order of the validation toasts, ending on a card the server
 * already has bound.
 */
package com.dorroro;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroro.ui.activity.MainActivity;
import com.dorroro.ui.activity.mywallet.BandCardActivity;
import com.dorroro.ui.activity.mywallet.GetMoneyActivity;
import com.example.dianian.myapplication.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends AppTest {

    /** 我的钱包 → 提现 to a bank card → GetMoneyActivity → 添加银行卡. */
    static BandCardActivity band() throws Exception {
        // Starts from a balance of 560.00 and asks to withdraw 100 to a bank card, the amount
        // later taken in bindCardWithServerCode.
        MainActivity main = WalletTest.wallet("560.00");
        WalletTest.withdraw(main, "100", R.id.ll_dialog_bankcard);
        GetMoneyActivity money = (GetMoneyActivity) next(main);
        money.findViewById(R.id.btn_tixian_addcard).performClick();
        return (BandCardActivity) next(money);
    }

    static void pick(final ListView list, int n, int pos) throws Exception {
        // Lists fill asynchronously, so the click waits until the adapter holds exactly n entries;
        // clicking earlier could hit a missing or stale row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        shadowOf(list).performItemClick(pos);
    }

    /** 广东省 → 深圳市 from the server's areas. */
    static void pickArea(BandCardActivity band) throws Exception {
        band.findViewById(R.id.tv_bandcard_shengshi).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Province index 1 of four and city index 1 of its two give 广东省 and 深圳市, which the field
        // joins as 广东省深圳市.
        pick((ListView) d.findViewById(R.id.province_list), 4, 1);
        pick((ListView) d.findViewById(R.id.city_list), 2, 1);
        assertShows("广东省深圳市", band, R.id.tv_bandcard_shengshi);
    }

    /** The first entry of the 开户行 popup. */
    static void pickBank(BandCardActivity band) throws Exception {
        band.findViewById(R.id.tv_bandcard_bankcard).performClick();
        pick((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bank_pop_list), 4, 0);
    }

    static void type(BandCardActivity band, int id, String s) {
        ((TextView) band.findViewById(id)).setText(s);
    }

    static void sign(BandCardActivity band, String toast) {
        // The toast is read right after the click, so each of these checks must complete without
        // waiting for the backend.
        band.findViewById(R.id.btn_bandcard_sgin).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindCardWithServerCode() throws Exception {
        final BandCardActivity band = band();
        type(band, R.id.et_bandcard_name, "张明");
        type(band, R.id.et_bandcard_idnum, "110101198001010011");
        pickArea(band);
        pickBank(band);
        type(band, R.id.et_bandcard_bankcardnum, "6228480012345678901");
        type(band, R.id.et_bandcard_phonenum, "13912345678");
        band.findViewById(R.id.tv_bandcard_gatyanzheng).performClick();
        // yzmy is filled when the server's code arrives; appending "1" makes a sure mismatch
        // before the correct code is typed.
        waitFor(() -> band.yzmy != null);
        type(band, R.id.et_bandcard_yanzhengma, band.yzmy + "1");
        sign(band, "验证码不匹配");
        type(band, R.id.et_bandcard_yanzhengma, band.yzmy);
        band.findViewById(R.id.btn_bandcard_sgin).performClick();
        // A successful bind returns to GetMoneyActivity, whose card list then shows the new card
        // as its third row.
        GetMoneyActivity money = (GetMoneyActivity) next(band);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        ListView cards = (ListView) money.findViewById(R.id.ls_tixian_bankcard);
        WalletTest.rows(cards, 3);
        assertEquals("6228480012345678901", ((TextView) cards.getChildAt(2).findViewById(R.id.tv_bank_no)).getText().toString());
        assertEquals("北京市", ((TextView) cards.getChildAt(2).findViewById(R.id.tv_bank_name)).getText().toString());
        shadowOf(cards).performItemClick(2); // the amount chosen before binding is withdrawn to the new card
        money.findViewById(R.id.btn_tixian_OK).performClick();
        Dialog pw = ShadowDialog.getLatestDialog();
        ((TextView) pw.findViewById(R.id.et_dialog_moneyb)).setText("123456");
        // Paying password 123456 confirms; 560.00 less the 100 entered earlier leaves the 460.00
        // in the toast.
        pw.findViewById(R.id.tv_dialog_sign).performClick();
        waitFor(money::isFinishing);
        assertEquals("提现申请成功，余额460.00元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindCardChecksInOrder() throws Exception {
        BandCardActivity band = band();
        sign(band, "姓名为空！");
        type(band, R.id.et_bandcard_name, "张明");
        sign(band, "身份证号为空！");
        type(band, R.id.et_bandcard_idnum, "110101198001010011");
        sign(band, "请选择省份");
        band.findViewById(R.id.tv_bandcard_shengshi).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView provinces = (ListView) d.findViewById(R.id.province_list), cities = (ListView) d.findViewById(R.id.city_list);
        pick(provinces, 4, 1);
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2);
        Object guangdong = cities.getAdapter();
        // Choosing another province in the open dialog must swap in a new city adapter; province 0
        // then city 1 yields 北京市海淀区.
        pick(provinces, 4, 0); // another province in the same dialog: its own cities
        waitFor(() -> cities.getAdapter() != guangdong);
        pick(cities, 2, 1);
        assertShows("北京市海淀区", band, R.id.tv_bandcard_shengshi);
        sign(band, "请选择开户行");
        pickBank(band);
        sign(band, "银行卡号为空");
        // The stub already has this number bound, so the final submit passes every local check and
        // fails on the server.
        type(band, R.id.et_bandcard_bankcardnum, "6222020200112233445"); // already bound
        sign(band, "请输入手机号！");
        band.findViewById(R.id.tv_bandcard_gatyanzheng).performClick();
        assertEquals("您还没输入手机号", ShadowToast.getTextOfLatestToast());
        // Rejected here: prefixes 154 and 181, then ten and twelve digits; each rejection also
        // clears the field, and 18512345678 is accepted next.
        for (String bad : new String[]{"15412345678", "18112345678", "1391234567", "139123456789"}) {
            type(band, R.id.et_bandcard_phonenum, bad);
            sign(band, "请输入正确手机号");
            assertShows("", band, R.id.et_bandcard_phonenum);
        }
        type(band, R.id.et_bandcard_phonenum, "18512345678");
        sign(band, "您没有验证码");
        // A code typed before any was requested cannot match, since no server code exists yet.
        type(band, R.id.et_bandcard_yanzhengma, "123456");
        sign(band, "验证码不匹配");
        band.findViewById(R.id.tv_bandcard_gatyanzheng).performClick();
        waitFor(() -> band.yzmy != null);
        type(band, R.id.et_bandcard_yanzhengma, band.yzmy);
        band.findViewById(R.id.btn_bandcard_sgin).performClick();
        waitFor(() -> "该银行卡已绑定".equals(ShadowToast.getTextOfLatestToast()));
        // A failed bind starts no activity, so the card screen stays open.
        assertNull(shadowOf(band).getNextStartedActivity());
    }
}
