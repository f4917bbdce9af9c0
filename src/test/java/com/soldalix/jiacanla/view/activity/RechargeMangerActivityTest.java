/*
 * Drives the recharge screen under Robolectric against the backend reached through api(), covering
 * the single and batch flows from input to result. Each test logs in a new company and adds
 * members by number with addMem. It then types into the screen and clicks. A good recharge is
 * followed to RechargeResultActivity, whose rows are checked against wallets read back from
 * memList. Refused input is checked by its toast, and then by no screen having started. The batch
 * tab has to be opened with openBatchTab before rows can be ticked.
 */
package com.soldalix.jiacanla.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.LoginCallbackData;
import com.soldalix.jiacanla.databean.StaffCompanyItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Single and batch recharge from RechargeMangerActivity to RechargeResultActivity,
 * with the mobile and amount checks.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeMangerActivityTest extends AppTestSupport {

    private static final int SINGLE_BTN = R.id.tv_item_recharge_single_rechargeBtn;
    private static final int BATCH_BTN = R.id.tv_item_recharge_batch_rechargeBtn;
    /**
     * Every batch test types the recharge amount into this field.
     */
    private static final int BATCH_MONEY = R.id.et_item_recharge_batch_inputMobile;

    /**
     * Looks up the member by exact mobile in the backend list and parses the wallet string into a
     * BigDecimal, so amounts add without rounding. A mobile with no member throws an
     * AssertionError carrying that mobile, so the test fails here instead of getting null.
     */
    private static BigDecimal wallet(String token, String mobile) {
        for (StaffCompanyItemBean.DataBean member : api().memList(token).blockingFirst().getData()) {
            if (member.getMobile().equals(mobile)) {
                return new BigDecimal(member.getWallet());
            }
        }
        throw new AssertionError(mobile);
    }

    /** Clicks and waits for the toast; a fresh toast is needed as several checks share a text. */
    private static void clickForToast(Activity activity, int id, String toast) {
        ShadowToast.reset();
        click(activity, id);
        waitForToast(toast);
    }

    /** Checks the result screen: the tip line and one row per member with the wallet now held. */
    private void assertResult(Activity from, String token, String amount, String... mobiles) {
        // The manager is expected to finish itself when it opens the result screen.
        RechargeResultActivity result = follow(from, RechargeResultActivity.class);
        assertTrue(from.isFinishing());
        // The tip is formatted from the member count and the amount exactly as typed, e.g. 2
        // members and "99999" for the batch test.
        assertEquals(result.getString(R.string.Recharge_Tip_RechargeResult, mobiles.length, amount),
                text(result.getWindow().getDecorView(), R.id.tv_rechargeResult_contentTip));
        RecyclerView rows = result.findViewById(R.id.rv_rechargeResult_content);
        // Rows are only laid out after this wait; before it, findViewHolderForAdapterPosition can
        // return null.
        waitForRows(rows, mobiles.length);
        for (int i = 0; i < mobiles.length; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(mobiles[i], text(row, R.id.tv_item_recharge_result_mobile));
            // The expected text is the wallet read from the backend after the recharge, in plain
            // notation plus "元". The row must therefore show the new balance, in the same order as
            // the mobiles passed in.
            assertEquals(wallet(token, mobiles[i]).toPlainString() + "元",
                    text(row, R.id.tv_item_recharge_result_moneyContent));
        }
    }

    private static RecyclerView openBatchTab(Activity screen, int rows) {
        ((TabLayout) screen.findViewById(R.id.tl_commonAdd_topTab)).getTabAt(1).view.performClick();
        // The batch list only exists once the batch page is attached, so waiting on findViewById
        // keeps the next lookup from returning null.
        waitFor(() -> screen.findViewById(R.id.rv_item_recharge_batch_content) != null);
        RecyclerView list = screen.findViewById(R.id.rv_item_recharge_batch_content);
        waitForRows(list, rows);
        return list;
    }

    private static ImageView tick(RecyclerView list, int position) {
        // Waits for every row so the requested position has a view holder. Each call toggles that
        // row's tick, as the icon checks in the last test show.
        waitForRows(list, list.getAdapter().getItemCount());
        ImageView box = list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.iv_item_staffCompany_addBtn);
        box.performClick();
        waitFor(() -> true); // one round of the looper redraws the row
        return box;
    }

    @Test
    public void singleRechargeListsTheMemberWithTheNewWallet() {
        String token = loginNewCompany().getToken();
        api().addMem(token, 3).blockingFirst();
        // The wallet is read first so the final check is a difference and does not depend on the
        // starting balance.
        BigDecimal before = wallet(token, "13900000003");

        RechargeMangerActivity screen = launch(RechargeMangerActivity.class);
        type(screen, R.id.et_item_recharge_single_inputMobile, "13900000003");
        type(screen, R.id.et_item_recharge_single_inputRechargeMoney, "99999.99"); // longest with a dot
        click(screen, SINGLE_BTN);
        assertResult(screen, token, "99999.99", "13900000003");
        // BigDecimal.equals also compares scale, so the backend's wallet string has to carry the
        // same decimal places as the sum.
        assertEquals(before.add(new BigDecimal("99999.99")), wallet(token, "13900000003"));
    }

    @Test
    public void singleRechargeChecksMobileAndAmountAndShowsTheBackendRefusal() {
        String token = loginNewCompany().getToken();
        api().addMem(token, 3).blockingFirst();
        RechargeMangerActivity screen = launch(RechargeMangerActivity.class);
        String moneyTip = screen.getString(R.string.Recharge_Label_InputRechargeMoneyTip);

        // Ten digits, one short, with a valid amount, so only the mobile check can fail.
        type(screen, R.id.et_item_recharge_single_inputMobile, "1390000000");
        type(screen, R.id.et_item_recharge_single_inputRechargeMoney, "10");
        clickForToast(screen, SINGLE_BTN, screen.getString(R.string.RegisterView_Tip_ErrorMobile));

        type(screen, R.id.et_item_recharge_single_inputMobile, "13900000003");
        // Empty, zero and a lone dot all count as no amount.
        for (String amount : new String[]{"", "0.00", "."}) {
            type(screen, R.id.et_item_recharge_single_inputRechargeMoney, amount);
            clickForToast(screen, SINGLE_BTN, moneyTip);
        }
        // Each breaks the limit that 99999.99 and 99999 stay within: "100000" and "123456." have
        // six integer digits, and "12345.678" has three decimals.
        for (String amount : new String[]{"100000", "12345.678", "123456."}) {
            type(screen, R.id.et_item_recharge_single_inputRechargeMoney, amount);
            clickForToast(screen, SINGLE_BTN, "充值金额超限");
        }

        // This mobile was never added, so the backend refuses it and its message names the mobile.
        type(screen, R.id.et_item_recharge_single_inputMobile, "13900000008");
        type(screen, R.id.et_item_recharge_single_inputRechargeMoney, "10");
        clickForToast(screen, SINGLE_BTN, "该成员不是本公司成员：13900000008");
        // None of the refused clicks may have opened the result screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void batchRechargeListsEveryTickedMember() {
        LoginCallbackData.DataBean login = loginNewCompany();
        // Members 4 to 6 get the mobiles 13900000004 to 13900000006.
        for (int uid = 4; uid <= 6; uid++) {
            api().addMem(login.getToken(), uid).blockingFirst();
        }
        RechargeMangerActivity screen = launch(RechargeMangerActivity.class);
        RecyclerView list = openBatchTab(screen, 3);
        // Row 1 holds member 5, so rows follow the add order and ticking rows 0 and 2 picks
        // members 4 and 6.
        assertEquals("13900000005", text(list.findViewHolderForAdapterPosition(1).itemView,
                R.id.tv_item_staffCompany_mobile));

        tick(list, 0);
        tick(list, 2);
        type(screen, BATCH_MONEY, "99999"); // longest without a dot
        click(screen, BATCH_BTN);
        assertResult(screen, login.getToken(), "99999", "13900000004", "13900000006");
    }

    @Test
    public void batchRechargeNeedsATickedRowAndAGoodAmount() {
        String token = loginNewCompany().getToken();
        api().addMem(token, 7).blockingFirst();
        RechargeMangerActivity screen = launch(RechargeMangerActivity.class);
        RecyclerView list = openBatchTab(screen, 1);
        String selectTip = screen.getString(R.string.Recharge_Msg_SelectMobileTip);
        type(screen, BATCH_MONEY, "10");
        // With no row ticked, even a valid amount gets the select tip.
        clickForToast(screen, BATCH_BTN, selectTip);

        ImageView box = tick(list, 0);
        // getCreatedFromResId shows which drawable resource the box now draws: selected after one
        // tick, normal after the second.
        assertEquals(R.drawable.ic_recharge_selected, shadowOf(box.getDrawable()).getCreatedFromResId());
        tick(list, 0);
        assertEquals(R.drawable.ic_recharge_normal, shadowOf(box.getDrawable()).getCreatedFromResId());
        // Unticking leaves nothing selected, so the select tip shows again.
        clickForToast(screen, BATCH_BTN, selectTip);

        // One row is ticked again so the clicks get past the selection check to the amount checks.
        tick(list, 0);
        for (String amount : new String[]{"", "0", "."}) {
            type(screen, BATCH_MONEY, amount);
            clickForToast(screen, BATCH_BTN, screen.getString(R.string.Recharge_Label_InputRechargeMoneyTip));
        }
        // The batch limit matches the single one: six integer digits or three decimals are
        // refused.
        for (String amount : new String[]{"123456", "12345.678", "123456."}) {
            type(screen, BATCH_MONEY, amount);
            clickForToast(screen, BATCH_BTN, "充值金额超限");
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
