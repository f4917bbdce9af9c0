/*
 * Builds a recharge history through the API: six members recharged twice and one of them a third
 * time. It then opens RechargeLogActivity and checks order, amounts, balance and paging, reusing
 * FundSettlementActivityTest's end-of-list check.
 */
package com.soldalix.jiacanla.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.StaffCompanyItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The recharge log, one row per recharged member, newest first, ten to a page.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeLogActivityTest extends AppTestSupport {

    private static void assertRow(RecyclerView list, int position, String name, String money) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_item_rechargeLog_name)).getText().toString());
        assertEquals(money, ((TextView) row.findViewById(R.id.tv_item_rechargeLog_recharge_money)).getText().toString());
        // The time depends on when the test runs, so only its format is checked.
        assertTrue(((TextView) row.findViewById(R.id.tv_item_rechargeLog_recharge_time)).getText().toString()
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void logShowsEveryRechargeNewestFirstPageByPage() {
        String token = loginNewCompany().getToken();
        for (int uid = 1; uid <= 6; uid++) {
            api().addMem(token, uid).blockingFirst();
        }
        // The mobiles are joined by |, so one call recharges all six.
        String six = "13900000001|13900000002|13900000003|13900000004|13900000005|13900000006";
        api().memAddWallet(token, six, "1").blockingFirst();
        api().memAddWallet(token, six, "2").blockingFirst();
        // 6 + 6 + 1 recharges make 13 log rows.
        api().memAddWallet(token, "13900000004", "3.5").blockingFirst();
        String wallet = null;
        for (StaffCompanyItemBean.DataBean member : api().memList(token).blockingFirst().getData()) {
            // Keeps the wallet of 13900000004 as the backend reports it, to compare with the
            // newest row's balance.
            wallet = member.getMobile().equals("13900000004") ? member.getWallet() : wallet;
        }

        RechargeLogActivity screen = launch(RechargeLogActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_commonList_content);
        waitForRows(list, 10);
        // The 3.5 recharge came last, so it is row 0, with the amount shown to two decimals as
        // +3.50.
        assertRow(list, 0, "刘洋", "+3.50");
        assertEquals(wallet, ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_item_rechargeLog_balance)).getText().toString());
        assertRow(list, 1, "杨磊", "+2.00");

        scrollToEnd(list);
        // 13 rows: a page of 10, then 3 more.
        waitForRows(list, 13);
        // The last row comes from the first batch of 1.
        assertRow(list, 12, "张伟", "+1.00");
        FundSettlementActivityTest.assertEndOfList(list, 13);
    }
}
