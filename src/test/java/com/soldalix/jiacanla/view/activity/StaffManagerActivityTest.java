/*
 * Drives the staff list, its confirmed delete and the add-by-mobile screen against the backend
 * reached through api(). Members added with addMem show up in the list in add order, and each
 * delete goes through the confirm dialog that answer checks and taps. Adding runs from the list's
 * title button through tapAdd to StaffAddActivity, and the list's reload only happens once the add
 * screen's result is handed back by hand. The last test recreates three tab screens and counts the
 * pages in their shared content container.
 */
package com.soldalix.jiacanla.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.StaffCompanyItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The staff list with its confirmed delete, and adding a member found by mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffManagerActivityTest extends AppTestSupport {

    /**
     * One id serves the name in both the staff list rows and the search result rows.
     */
    private static final int NAME = R.id.tv_item_staffCompany_name;


    /** Checks the confirm dialog's message and taps one of its buttons. */
    static void answer(String message, int buttonId) {
        // Takes the most recently shown dialog; the isShowing check stops a dismissed dialog from
        // an earlier step being used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_confirm_dialog_content)).getText().toString());
        dialog.findViewById(buttonId).performClick();
    }

    /** Taps the title bar's "添加" and returns the screen started for a result. */
    static ShadowActivity.IntentForResult tapAdd(Activity activity, Class<?> expected) {
        ((ViewGroup) activity.findViewById(R.id.rl_right_btn)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Compares the started component's class name, so a wrong screen fails here before
        // anything is launched.
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    static int icon(RecyclerView list, int i) {
        ImageView add = row(list, i).findViewById(R.id.iv_item_staffCompany_addBtn);
        // Returns the drawable resource behind the row's add button, so tests can tell the added
        // icon from others.
        return shadowOf(add.getDrawable()).getCreatedFromResId();
    }

    /** Members show name, mobile and wallet; a confirmed delete drops the row here and on the backend. */
    @Test
    public void listsStaffAndDeletesOneAfterConfirm() {
        String token = loginNewCompany().getToken();
        api().addMem(token, 3).blockingFirst();
        api().addMem(token, 4).blockingFirst();
        // Row 0 is member 3, as the mobile check below confirms, so the first entry's wallet is
        // that row's balance.
        String wallet = api().memList(token).blockingFirst().getData().get(0).getWallet();

        StaffManagerActivity staff = launch(StaffManagerActivity.class);
        RecyclerView list = staff.findViewById(R.id.rv_staffManager_content);
        waitForRows(list, 2);
        assertEquals("李娜", text(list, 0, NAME));
        assertEquals("13900000003", text(list, 0, R.id.tv_item_staffCompany_mobile));
        // The balance label is "余额: " followed by the backend's wallet string unchanged.
        assertEquals("余额: " + wallet, text(list, 0, R.id.tv_item_staffCompany_balance));

        row(list, 0).findViewById(R.id.tv_item_staffCompany_deleteBtn).performClick();
        answer("确要删除该员工吗？", R.id.tv_confirm_dialog_confirmBtn);
        waitForRows(list, 1);
        assertEquals("刘洋", text(list, 0, NAME));
        List<StaffCompanyItemBean.DataBean> left = api().memList(token).blockingFirst().getData();
        assertEquals(1, left.size());
        // The remaining member is 4, so member 3 is gone from the backend too and not merely
        // hidden on screen.
        assertEquals(4, left.get(0).getMemid());
    }

    /** Cancel keeps the member; a delete the backend refuses shows its message and keeps the row. */
    @Test
    public void cancelledOrRefusedDeleteKeepsTheRow() {
        String token = loginNewCompany().getToken();
        api().addMem(token, 5).blockingFirst();
        StaffManagerActivity staff = launch(StaffManagerActivity.class);
        RecyclerView list = staff.findViewById(R.id.rv_staffManager_content);
        waitForRows(list, 1);

        row(list, 0).findViewById(R.id.tv_item_staffCompany_deleteBtn).performClick();
        answer("确要删除该员工吗？", R.id.tv_confirm_dialog_cancelBtn);
        // Lets any pending work run before the backend count is read, so a delete sent late would
        // still show up.
        settle();
        assertEquals(1, api().memList(token).blockingFirst().getData().size());

        // Removes the member on the backend behind the screen, leaving a stale row whose delete
        // the backend then refuses.
        api().delMem(token, 5).blockingFirst();
        row(list, 0).findViewById(R.id.tv_item_staffCompany_deleteBtn).performClick();
        answer("确要删除该员工吗？", R.id.tv_confirm_dialog_confirmBtn);
        waitForToast("该成员不是本公司成员");
        // A refused delete must keep the row in the adapter.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** "添加" opens the add screen; the member found by mobile is added, and the list reloads with it. */
    @Test
    public void addsStaffByMobileAndListReloads() {
        loginNewCompany();
        StaffManagerActivity staff = launch(StaffManagerActivity.class);
        RecyclerView list = staff.findViewById(R.id.rv_staffManager_content);
        // A new company has no members, so the list settles at zero rows before adding.
        waitForRows(list, 0);
        ShadowActivity.IntentForResult started = tapAdd(staff, StaffAddActivity.class);
        // The add screen is launched with the very intent the list started, so its result can be
        // matched below.
        StaffAddActivity add = launch(StaffAddActivity.class, started.intent);

        type(add, R.id.et_mobileAdd_inputMobile, "13900000006");
        click(add, R.id.tv_mobileAdd_queryBtn);
        RecyclerView found = add.findViewById(R.id.rv_mobileAdd_queryContent);
        waitForRows(found, 1);
        assertEquals("杨磊", text(found, 0, NAME));
        row(found, 0).findViewById(R.id.iv_item_staffCompany_addBtn).performClick();
        waitForToast("添加员工成功");
        // RESULT_OK plus finishing is what the list waits on before reloading.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());

        // The result is handed back by hand; only then does the list reload and show the new
        // member.
        shadowOf(staff).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitForRows(list, 1);
        assertEquals("13900000006", text(list, 0, R.id.tv_item_staffCompany_mobile));
    }

    /** A bad mobile and an unknown one show their toasts; a member already joined shows the added icon and its tap sends nothing. */
    @Test
    public void searchByMobileRules() {
        String token = loginNewCompany().getToken();
        // Member 1 is joined first, so searching 13900000001 later finds a member already in the
        // company.
        api().addMem(token, 1).blockingFirst();
        StaffAddActivity add = launch(StaffAddActivity.class);
        RecyclerView found = add.findViewById(R.id.rv_mobileAdd_queryContent);

        type(add, R.id.et_mobileAdd_inputMobile, "1390000");
        click(add, R.id.tv_mobileAdd_queryBtn);
        // This is read with no wait, so the toast for a seven-digit mobile must show during the
        // click itself.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_mobileAdd_inputMobile, newMobile());
        click(add, R.id.tv_mobileAdd_queryBtn);
        waitForToast("未查询到此员工");
        // The search finds no one, so the result list stays empty.
        assertEquals(0, found.getAdapter().getItemCount());

        type(add, R.id.et_mobileAdd_inputMobile, "13900000001");
        click(add, R.id.tv_mobileAdd_queryBtn);
        waitForRows(found, 1);
        // An already-joined member is shown with the added icon.
        assertEquals(R.drawable.ic_company_added, icon(found, 0));
        row(found, 0).findViewById(R.id.iv_item_staffCompany_addBtn).performClick();
        settle();
        // The latest toast is still the earlier not-found one, so tapping the added icon showed
        // nothing new and sent no add.
        assertEquals("未查询到此员工", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** Recreated, as after a rotation, each screen with pages under tabs holds one copy of its first page. */
    @Test
    public void recreatedTabScreensKeepOneCopyOfTheirPage() {
        loginNewCompany();
        for (Class<? extends FragmentActivity> screen : Arrays.asList(StaffAddActivity.class,
                CooperationMerchantAddActivity.class, RechargeMangerActivity.class)) {
            FragmentActivity activity = recreated(screen);
            // Counts the fragments placed in the tab content container; more than one would mean
            // recreation added the first page again.
            long pages = activity.getSupportFragmentManager().getFragments().stream()
                    .filter(page -> page.getId() == R.id.fl_commonAdd_content).count();
            // The failure message names the screen whose count was wrong.
            assertEquals(screen.getSimpleName(), 1, pages);
        }
    }
}
