/*
 * Tests the company settings screen through six fields kept in parallel arrays, so FIELDS,
 * EMPTY_TOASTS and VALUES share each index. A save is checked twice: first in the cached login
 * bean, then in a fresh password login whose data is saved and reopened. Each blank field has to
 * stop the save with its own toast. A staff count that is too large must leave both the cache and
 * the backend unchanged. The last test clears the cached bean so the screen opens empty.
 */
package com.soldalix.jiacanla.view.activity;

import android.widget.EditText;

import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.LoginCallbackData;
import com.soldalix.jiacanla.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Company settings prefilled from the login data, checked, saved with editSystem and
 * returned by the backend at the next login.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest extends AppTestSupport {

    /** The fields in screen order, with the toast each one gives when empty. */
    private static final int[] FIELDS = {R.id.et_systemSetting_inputName, R.id.et_systemSetting_inputMobile1,
            R.id.et_systemSetting_inputMobile2, R.id.et_systemSetting_inputContact,
            R.id.et_systemSetting_inputCompanyStaffNumber, R.id.et_systemSetting_inputAddress};
    /**
     * Both mobile fields share the same empty toast.
     */
    private static final String[] EMPTY_TOASTS = {"请输入公司名称", "请输入手机号码", "请输入手机号码",
            "请输联系人名称", "请输入公司人数", "请输入公司地址"};
    /**
     * Index 4 is the staff count, typed as "35" and read back from the bean as the int 35.
     */
    private static final String[] VALUES = {"新名字有限公司", "13911112222", "13933334444", "李经理", "35", "创业路8号"};

    private static String field(SystemSettingActivity screen, int i) {
        return ((EditText) screen.findViewById(FIELDS[i])).getText().toString();
    }

    /**
     * Types values[i] into field i, so at least six values are needed.
     */
    private static void fill(SystemSettingActivity screen, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            type(screen, FIELDS[i], values[i]);
        }
    }

    @Test
    public void savedSettingsUpdateTheCacheAndComeBackAtTheNextLogin() {
        LoginCallbackData.DataBean login = loginNewCompany();
        SystemSettingActivity screen = launch(SystemSettingActivity.class);
        assertEquals(login.getName(), field(screen, 0));
        // A new company's staff count starts at 0.
        assertEquals("0", field(screen, 4));

        fill(screen, VALUES);
        click(screen, R.id.tv_systemSetting_saveBtn);
        waitForToast("修改成功");
        assertTrue(screen.isFinishing());
        LoginCallbackData.DataBean cached = CommonUtils.sLoginCallbackBean;
        assertEquals(VALUES[0], cached.getName());
        assertEquals(VALUES[1], cached.getContactOne());
        assertEquals(VALUES[2], cached.getContactTwo());
        assertEquals(VALUES[3], cached.getContactPerson());
        assertEquals(35, cached.getMemnum());
        assertEquals(VALUES[5], cached.getContactArea());

        // A fresh password login shows what the backend stored, separate from the cache that the
        // save updated.
        LoginCallbackData.DataBean again = api().companyPwdLogin(login.getMobile(), "abc123").blockingFirst().getData();
        // Saving this login data is what the reopened screen fills its fields from.
        CommonUtils.saveLoginData(RuntimeEnvironment.getApplication(), again);
        SystemSettingActivity reopened = launch(SystemSettingActivity.class);
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(VALUES[i], field(reopened, i));
        }
    }

    @Test
    public void eachEmptyFieldStopsTheSaveAndTheBackendRefusalIsShown() {
        LoginCallbackData.DataBean login = loginNewCompany();
        String name = login.getName();
        SystemSettingActivity screen = launch(SystemSettingActivity.class);
        // All fields are filled and then one is blanked, so field i is the only empty one and only
        // its toast can match.
        for (int i = 0; i < FIELDS.length; i++) {
            fill(screen, VALUES);
            type(screen, FIELDS[i], "");
            // Without this reset, the second mobile field's wait would be met by the same-text
            // toast from the first.
            ShadowToast.reset();
            click(screen, R.id.tv_systemSetting_saveBtn);
            waitForToast(EMPTY_TOASTS[i]);
        }

        fill(screen, VALUES);
        // A ten-digit count gets past the empty checks but the save is refused.
        type(screen, FIELDS[4], "1234567890");
        click(screen, R.id.tv_systemSetting_saveBtn);
        waitForToast("员工人数有误");
        assertFalse(screen.isFinishing());
        assertEquals(name, CommonUtils.sLoginCallbackBean.getName());
        // The name is unchanged both in the cache and on the backend, so a refused save writes
        // nothing anywhere.
        assertEquals(name, api().companyPwdLogin(login.getMobile(), "abc123").blockingFirst().getData().getName());
    }

    /** Opened with no cached login data, the fields start empty and an accepted save still ends well. */
    @Test
    public void saveWithoutCachedLoginData() {
        loginNewCompany();
        // Clearing the cached bean leaves the screen with nothing to prefill, so the name field
        // opens empty.
        CommonUtils.sLoginCallbackBean = null;
        SystemSettingActivity screen = launch(SystemSettingActivity.class);
        assertEquals("", field(screen, 0));
        fill(screen, VALUES);
        click(screen, R.id.tv_systemSetting_saveBtn);
        waitForToast("修改成功");
        assertTrue(screen.isFinishing());
    }
}
