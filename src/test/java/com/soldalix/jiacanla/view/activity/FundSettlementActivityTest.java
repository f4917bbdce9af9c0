/*
 * Checks the settlement list and its detail screen against the demo company's data. The test logs
 * in with the demo account directly through the API and opens FundSettlementActivity. It compares
 * the rows and the end-of-list toast, then taps the newest settlement and pages through its
 * orders. A second test opens the detail screen with no settlement in its intent. assertEndOfList
 * is shared with RechargeLogActivityTest.
 */
package com.soldalix.jiacanla.view.activity;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The demo company's settlements, paged, and the detail screen of one with its orders,
 * paged by the settlement's order count.
 */
@RunWith(RobolectricTestRunner.class)
public class FundSettlementActivityTest extends AppTestSupport {

    /**
     * Scrolls once more, expects the end toast, then checks that this last scroll added no rows.
     */
    static void assertEndOfList(RecyclerView list, int rows) {
        scrollToEnd(list);
        waitForToast("数据已经全部加载完毕");
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /**
     * Takes a row or any parent view, so it also checks the detail screen, which uses the same
     * four ids.
     */
    private static void assertSettlement(View row, String period, String company, String money, String badge) {
        assertEquals(period, text(row, R.id.tv_item_fund_settlement_time));
        assertEquals(company, text(row, R.id.tv_item_fund_settlement_name));
        assertEquals(money, text(row, R.id.tv_item_fund_settlement_balance));
        assertEquals(badge, text(row, R.id.tv_item_fund_settlement_payStatus));
    }

    @Test
    public void settlementsAndTheDetailOfOneArePaged() {
        // Logs in through the API and stores the result the way the login screen would, which
        // skips the UI.
        CommonUtils.saveLoginData(RuntimeEnvironment.getApplication(),
                api().companyPwdLogin("13800000000", "123456").blockingFirst().getData());
        String company = CommonUtils.sLoginCallbackBean.getName();
        Activity screen = launch(FundSettlementActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_foundSettlement_content);
        waitForRows(list, 3);
        assertSettlement(list.findViewHolderForAdapterPosition(0).itemView, "时间: 2024-03-01 - 2024-03-31",
                "公司: " + company, "计算金额: 302.00", "待打款");
        assertSettlement(list.findViewHolderForAdapterPosition(2).itemView, "时间: 2024-01-01 - 2024-01-31",
                "公司: " + company, "计算金额: 152.00", "已打款");
        assertEndOfList(list, 3);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = follow(screen, FundSettlementConfirmActivity.class);
        // On the detail screen the same ids hold differently worded texts, and the company name
        // has no prefix.
        assertSettlement(detail.getWindow().getDecorView(), "从 2024-03-01 到 2024-03-31", company,
                "总计消费: 302.00", "待打款");
        RecyclerView orders = detail.findViewById(R.id.rv_foundSettlement_confirm_content);
        waitForRows(orders, 10);
        View first = orders.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单号: 202403010010", text(first, R.id.tv_item_fund_settlement_confirm_orderNumber));
        assertEquals("2024-03-01 12:01:00", text(first, R.id.tv_item_fund_settlement_confirm_orderTime));
        assertEquals("王芳", text(first, R.id.tv_item_fund_settlement_confirm_name));
        assertEquals("17.00", text(first, R.id.tv_item_fund_settlement_confirm_money));

        scrollToEnd(orders);
        // The newest settlement has 16 orders: a page of 10, then 6 more after the first scroll.
        waitForRows(orders, 16);
        assertEquals("订单号: 202403160115", text(orders.findViewHolderForAdapterPosition(15).itemView,
                R.id.tv_item_fund_settlement_confirm_orderNumber));
        assertEndOfList(orders, 16);
    }

    /** Opened without a settlement, as its init allows, the detail screen stays empty. */
    @Test
    public void detailWithoutASettlementStaysEmpty() {
        Activity detail = launch(FundSettlementConfirmActivity.class);
        // There is nothing to wait for here; settling lets any started work finish, so the empty
        // adapter is its final state.
        settle();
        RecyclerView orders = detail.findViewById(R.id.rv_foundSettlement_confirm_content);
        assertEquals(0, orders.getAdapter().getItemCount());
    }
}
