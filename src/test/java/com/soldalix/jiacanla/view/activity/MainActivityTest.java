/*
 * Drives MainActivity against the test backend, which answers its notice, banner and version
 * requests. launchMain waits for the banner and then a fixed moment, so the version reply and any
 * update dialog are in before assertions run. updateDialog finds that dialog by tag or returns
 * null. The grid test taps each cell and reads the started intent. The update tests republish the
 * backend's version, with or without mustUpdate, and relaunch Main to see whether an offer appears
 * and what cancel does. The published version is shared across tests, so it is reset after each
 * one.
 */
package com.soldalix.jiacanla.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: notice, banner and grid; the update offer, its buttons, the
 * version comparison, ignoreVersion and mustUpdate.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @After
    public void restoreVersion() {
        // 1.1.0 is the version the other tests expect to be offered.
        server.publishVersion("COM", "1.1.0", 0);
    }

    /** Launches Main and waits until the banner list (sent after the notice reply) is in. */
    private MainActivity launchMain() {
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.cb_main_top_banner)).getChildAt(0);
        // Three banner pages mark the banner reply as handled.
        waitFor(() -> pager.getAdapter().getCount() == 3);
        // the version request left with the notice, before the banner request: let its reply land too
        long end = System.currentTimeMillis() + 300;
        // Waits 300 ms of wall time instead of waiting on a condition.
        waitFor(() -> System.currentTimeMillis() > end);
        return main;
    }

    private static DialogFragment updateDialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog");
    }

    @Test
    public void mainShowsNoticeBannerAndAGridOpeningEachScreen() {
        loginNewCompany();
        MainActivity main = launchMain();
        assertEquals("欢迎使用企业订餐平台，员工可凭企业充值的余额在合作商户用餐。",
                ((TextView) main.findViewById(R.id.tv_main_top_broadcast)).getText().toString());

        RecyclerView grid = main.findViewById(R.id.rv_main_itemContents);
        // Three columns, so the nine cells form three rows.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitForRows(grid, 9);
        String[] names = {"充值管理", "员工管理", "合作商家", "系统设置", "结算管理", "充值记录", "关于我们", "", ""};
        Class<?>[] screens = {RechargeMangerActivity.class, StaffManagerActivity.class,
                CooperationMerchantActivity.class, SystemSettingActivity.class, FundSettlementActivity.class,
                RechargeLogActivity.class, AboutActivity.class, null, null};
        for (int i = 0; i < names.length; i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.tv_item_subItem_name)).getText().toString());
            cell.performClick();
            // getNextStartedActivity also removes the intent it returns, so each cell sees only
            // its own start.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(next);
            } else {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            }
        }
        RecyclerView.ViewHolder blank = grid.findViewHolderForAdapterPosition(7);
        // Binding position 0 into the blank holder checks that the icon hidden for a blank cell is
        // shown again when the holder is reused.
        grid.getAdapter().bindViewHolder(blank, 0); // a blank cell recycled for an entry with an icon
        assertEquals(View.VISIBLE, blank.itemView.findViewById(R.id.iv_item_subItem_icon).getVisibility());
    }

    /** The offer shows version and description; OK opens the download address. */
    @Test
    public void newerVersionIsOfferedAndOkOpensTheDownload() {
        loginNewCompany();
        MainActivity main = launchMain();
        DialogFragment dialog = updateDialog(main);
        View view = dialog.requireView();
        assertEquals("1.1.0", ((TextView) view.findViewById(R.id.tv_appUpdate_version)).getText().toString());
        assertEquals("1. 新增批量充值\n2. 优化资金结算列表",
                ((TextView) view.findViewById(R.id.tv_appUpdate_desc)).getText().toString());

        view.findViewById(R.id.tv_appUpdate_okBtn).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(System.getProperty("jiacanla.baseUrl") + "download/company-1.1.0.apk",
                download.getDataString());
        // OK also dismisses the dialog.
        waitFor(() -> updateDialog(main) == null);
    }

    /**
     * Cancel stores ignoreVersion and that name is not offered again while a newer
     * name is; the same or an older version is never offered; with mustUpdate cancel closes Main.
     */
    @Test
    public void versionComparisonIgnoreVersionAndMustUpdate() {
        loginNewCompany();
        MainActivity main = launchMain();
        updateDialog(main).requireView().findViewById(R.id.tv_appUpdate_cancelBtn).performClick();
        waitFor(() -> updateDialog(main) == null);
        // Cancel saves the offered version as ignoreVersion and leaves Main open, because
        // mustUpdate is 0 here.
        assertEquals("1.1.0", SharedPreferencesUtil.getString(main, "ignoreVersion"));
        assertFalse(main.isFinishing());
        // A fresh Main with the same 1.1.0 published offers nothing.
        assertNull(updateDialog(launchMain()));

        server.publishVersion("COM", "1.0.0", 0);
        // 1.0.0 equals the installed version and 0.9.10 is older, so neither is offered.
        assertNull(updateDialog(launchMain()));
        server.publishVersion("COM", "0.9.10", 0);
        assertNull(updateDialog(launchMain()));

        // 1.2 is newer than the ignored 1.1.0, so it is offered, and mustUpdate 1 makes cancel
        // finish Main.
        server.publishVersion("COM", "1.2", 1);
        MainActivity forced = launchMain();
        updateDialog(forced).requireView().findViewById(R.id.tv_appUpdate_cancelBtn).performClick();
        assertTrue(forced.isFinishing());
        // A cancel under mustUpdate does not overwrite ignoreVersion.
        assertEquals("1.1.0", SharedPreferencesUtil.getString(main, "ignoreVersion"));
    }
}
