/*
 * Exercises the partner-merchant screens against the test backend. Setup binds merchants and
 * changes their flags through the API. The tests then drive CooperationMerchantActivity's switch
 * and delete buttons and CooperationMerchantAddActivity's paged list, search and add icons. They
 * check both the rows and what the API reports afterwards. Each confirming tap goes through a
 * dialog answered with StaffManagerActivityTest's helpers, and each change is awaited until the
 * list shows it. The add screen is opened either from the add button's started intent or directly,
 * and its result is passed back by hand so the partner list reloads.
 */
package com.soldalix.jiacanla.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.CooperationMerchantBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.soldalix.jiacanla.view.activity.StaffManagerActivityTest.answer;
import static com.soldalix.jiacanla.view.activity.StaffManagerActivityTest.icon;
import static com.soldalix.jiacanla.view.activity.StaffManagerActivityTest.tapAdd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Partner merchants shown, hidden and removed; browsing and searching the
 * merchants to bind; binding one.
 */
@RunWith(RobolectricTestRunner.class)
public class CooperationMerchantActivityTest extends AppTestSupport {

    /**
     * View ids of a partner row; ADD_NAME and ADD belong to the add screen's rows, which reuse the
     * staff-company item layout.
     */
    private static final int NAME = R.id.tv_cooperation_merchant_name;
    private static final int SWITCH = R.id.cb_cooperation_merchant_switchBtn;
    private static final int ADD_NAME = R.id.tv_item_staffCompany_name;
    private static final int ADD = R.id.iv_item_staffCompany_addBtn;
    /**
     * Toast shown when a scroll to the end finds no further page.
     */
    private static final String END = "数据已经全部加载完毕";

    /**
     * A hidden partner has both a disabled name and an unchecked switch; a row with only one of
     * these does not count as greyed.
     */
    private static boolean greyed(RecyclerView list, int i) {
        return !row(list, i).findViewById(NAME).isEnabled() && !((CheckBox) row(list, i).findViewById(SWITCH)).isChecked();
    }

    /**
     * Reads the partners straight from the API and blocks, so assertions see the backend's state
     * rather than the screen's.
     */
    private static List<CooperationMerchantBean.DataBean> partners(String token) {
        return api().mercList(token).blockingFirst().getData();
    }

    /** Searches and waits until the progress dialog closes on the reply. */
    private void search(Activity add, String keyword) {
        type(add, R.id.et_mobileAdd_inputMobile, keyword);
        click(add, R.id.tv_mobileAdd_queryBtn);
        // The dialog is taken right after the tap, so the wait tracks this search's progress
        // dialog and not one shown later.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    /** Rows greyed by isopen; switch and delete ask first, send editMerc and reload from the backend. */
    @Test
    public void switchesAndDeletesPartners() {
        String token = loginNewCompany().getToken();
        api().addMerc(token, 3).blockingFirst();
        api().addMerc(token, 4).blockingFirst();
        // Setting isopen to 2 hides uid 4 before launch, so row 1 starts greyed while row 0 (uid
        // 3) is shown.
        api().editMerc(token, 4, "isopen", "2").blockingFirst();
        CooperationMerchantActivity screen = launch(CooperationMerchantActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_cooperationMerchant_content);
        waitForRows(list, 2);
        assertEquals("粤式茶餐厅", text(list, 0, NAME));
        assertEquals("电话: 13700000003", text(list, 0, R.id.tv_cooperation_merchant_mobile));
        assertEquals("地址: 科技园路3号", text(list, 0, R.id.tv_cooperation_merchant_address));
        assertFalse(greyed(list, 0));
        assertTrue(greyed(list, 1));

        row(list, 0).findViewById(SWITCH).performClick();
        answer("确定隐藏该商家吗？", R.id.tv_confirm_dialog_confirmBtn);
        // Waits because the row greys only after editMerc replies and the list reloads.
        waitFor(() -> greyed(list, 0));
        row(list, 1).findViewById(SWITCH).performClick();
        answer("确定显示该商家吗？", R.id.tv_confirm_dialog_confirmBtn);
        waitFor(() -> !greyed(list, 1));
        // After the two switches the values have swapped: uid 3 went from 1 to 2 (hidden) and uid
        // 4 from 2 to 1 (shown).
        assertEquals(2, partners(token).get(0).getIsopen());
        assertEquals(1, partners(token).get(1).getIsopen());

        row(list, 0).findViewById(R.id.tv_cooperation_merchant_delBtn).performClick();
        answer("确定删除与该商家的关系吗？", R.id.tv_confirm_dialog_confirmBtn);
        // Deleting row 0 removes uid 3, which leaves uid 4 as the only partner.
        waitForRows(list, 1);
        assertEquals("兰州拉面", text(list, 0, NAME));
        assertEquals(4, partners(token).get(0).getUid());
        assertEquals(1, partners(token).size());
    }

    /** A cancelled switch turns back and sends nothing; a refused edit shows the backend's message. */
    @Test
    public void cancelledSwitchAndRefusedEdit() {
        String token = loginNewCompany().getToken();
        api().addMerc(token, 5).blockingFirst();
        CooperationMerchantActivity screen = launch(CooperationMerchantActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_cooperationMerchant_content);
        waitForRows(list, 1);

        row(list, 0).findViewById(SWITCH).performClick();
        answer("确定隐藏该商家吗？", R.id.tv_confirm_dialog_cancelBtn);
        // Checked without waiting, because cancelling turns the switch back at once.
        assertTrue(((CheckBox) row(list, 0).findViewById(SWITCH)).isChecked());
        // Lets any pending work run out, so an unchanged isopen of 1 shows that nothing was sent.
        settle();
        assertEquals(1, partners(token).get(0).getIsopen());

        // The relation is changed through the API behind the screen, so the delete below is
        // refused by the backend and its message becomes a toast.
        api().editMerc(token, 5, "isdel", "0").blockingFirst();
        row(list, 0).findViewById(R.id.tv_cooperation_merchant_delBtn).performClick();
        answer("确定删除与该商家的关系吗？", R.id.tv_confirm_dialog_confirmBtn);
        waitForToast("该商户不是本公司合作商户");
    }

    /** Open merchants 10 a page, more at the end; rows show name, mobile, address, add/added; search and clear. */
    @Test
    public void browsesAndSearchesMerchants() {
        String token = loginNewCompany().getToken();
        api().addMerc(token, 2).blockingFirst();
        CooperationMerchantActivity screen = launch(CooperationMerchantActivity.class);
        // Launches the add screen with the exact intent the partner screen started, as a tap
        // would.
        Activity add = launch(CooperationMerchantAddActivity.class, tapAdd(screen, CooperationMerchantAddActivity.class).intent);
        RecyclerView list = add.findViewById(R.id.rv_mobileAdd_queryContent);
        waitForRows(list, 10);
        assertEquals("老王面馆", text(list, 0, ADD_NAME));
        assertEquals("13700000001", text(list, 0, R.id.tv_item_staffCompany_mobile));
        assertEquals("地址: 科技园路1号", text(list, 0, R.id.tv_item_staffCompany_balance));
        assertEquals(R.drawable.ic_company_add, icon(list, 0));
        // Row 1 shows the added icon because uid 2 was bound in setup; row 0 can still be added.
        assertEquals(R.drawable.ic_company_added, icon(list, 1));

        scrollToEnd(list);
        // The second page brings only 2 more rows, 12 in all, and no end toast; the end toast
        // comes only on the next scroll.
        waitForRows(list, 12);
        assertEquals("轻食沙拉", text(list, 11, ADD_NAME));
        assertNull(ShadowToast.getTextOfLatestToast());
        scrollToEnd(list);
        waitForToast(END);

        search(add, "面");
        waitForRows(list, 2);
        assertEquals("兰州拉面", text(list, 1, ADD_NAME));
        // Emptying the search box brings back the full open list of 12 without pressing search.
        type(add, R.id.et_mobileAdd_inputMobile, "");
        waitForRows(list, 12);
        assertEquals("轻食沙拉", text(list, 11, ADD_NAME));
    }

    /** A search pages like the open list (13 hits: 10 + 3, then the end toast); no hit shows its toast. */
    @Test
    public void searchPagesAndNoHit() {
        loginNewCompany();
        Activity add = launch(CooperationMerchantAddActivity.class);
        RecyclerView list = add.findViewById(R.id.rv_mobileAdd_queryContent);
        waitForRows(list, 10);
        search(add, "无此商家");
        waitForToast("未查询到该商家");
        // A search with no hit also empties the list instead of leaving the previous rows.
        assertEquals(0, list.getAdapter().getItemCount());

        // This mobile prefix matches more merchants than fit on one page, so the result pages like
        // the open list.
        search(add, "137000000");
        waitForRows(list, 10);
        scrollToEnd(list);
        waitForRows(list, 13);
        assertEquals("烧烤大排档", text(list, 12, ADD_NAME));
        scrollToEnd(list);
        waitForToast(END);
    }

    /** A row's add icon binds the merchant; toast, RESULT_OK, and the partner list reloads with it. */
    @Test
    public void addsMerchantAndPartnerListReloads() {
        loginNewCompany();
        CooperationMerchantActivity screen = launch(CooperationMerchantActivity.class);
        RecyclerView partners = screen.findViewById(R.id.rv_cooperationMerchant_content);
        // The partner list starts empty, so the single row after the result can only be the new
        // merchant.
        waitForRows(partners, 0);
        ShadowActivity.IntentForResult started = tapAdd(screen, CooperationMerchantAddActivity.class);
        Activity add = launch(CooperationMerchantAddActivity.class, started.intent);
        RecyclerView list = add.findViewById(R.id.rv_mobileAdd_queryContent);
        waitForRows(list, 10);

        // Row 2 is the merchant that switchesAndDeletesPartners binds as uid 3, so the partner row
        // below shows its name.
        row(list, 2).findViewById(ADD).performClick();
        waitForToast("添加商家成功");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        // Robolectric does not hand the add screen's result back on its own; delivering RESULT_OK
        // here is what triggers the partner list reload.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitForRows(partners, 1);
        assertEquals("粤式茶餐厅", text(partners, 0, NAME));
    }

    /** An added row's icon sends nothing; a search result adds that merchant; a refusal shows its message. */
    @Test
    public void addRules() {
        String token = loginNewCompany().getToken();
        api().addMerc(token, 2).blockingFirst();
        Activity add = launch(CooperationMerchantAddActivity.class);
        RecyclerView list = add.findViewById(R.id.rv_mobileAdd_queryContent);
        waitForRows(list, 10);
        row(list, 1).findViewById(ADD).performClick();
        // Settles before checking, so a missing toast means no request was sent, not that one is
        // still pending.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());

        search(add, "烧烤");
        waitForRows(list, 1);
        row(list, 0).findViewById(ADD).performClick();
        // A merchant closed to cooperation is refused, and the add screen stays open for another
        // try.
        waitForToast("该商户暂未开放合作");
        assertFalse(add.isFinishing());

        search(add, "拉面");
        assertEquals("兰州拉面", text(list, 0, ADD_NAME));
        row(list, 0).findViewById(ADD).performClick();
        waitForToast("添加商家成功");
        // The new partner follows uid 2 from setup, so index 1 holds uid 4.
        assertEquals(4, partners(token).get(1).getUid());
    }
}
