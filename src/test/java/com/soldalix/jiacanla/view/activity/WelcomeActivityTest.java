/*
 * Tests where the launcher goes after its permission step. In most tests the permissions are
 * granted up front, so the route depends on the saved login and the backend's answer to it. A live
 * token leads to Main with the token and login data restored in memory. No login, a token ended
 * with companyLayout, or a stopped server each lead to the login screen. The last test grants
 * nothing and feeds permission results in by hand, first with one denial and then with all
 * granted.
 */
package com.soldalix.jiacanla.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;

import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.backend.BackendServer;
import com.soldalix.jiacanla.databean.LoginCallbackData;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher asks for its permissions, then opens the main screen for an accepted saved
 * login and the login screen otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestSupport {

    /**
     * Four permissions, the same count the request test expects.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.VIBRATE};

    private void grantPermissions() {
        // Granted on the application before launch, so these tests go straight to the login
        // routing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    @Test
    public void savedLoginWithLiveTokenOpensMain() {
        grantPermissions();
        LoginCallbackData.DataBean login = loginNewCompany();
        // The in-memory token and bean are cleared, so reaching Main depends on the screen
        // restoring both from saved data.
        CommonUtils.CUR_TOKEN = "";
        CommonUtils.sLoginCallbackBean = null;

        WelcomeActivity welcome = launch(WelcomeActivity.class);
        follow(welcome, MainActivity.class);
        assertEquals(login.getToken(), CommonUtils.CUR_TOKEN);
        assertEquals(login.getName(), CommonUtils.sLoginCallbackBean.getName());
    }

    @Test
    public void noLoginOpensLoginScreen() {
        grantPermissions();
        follow(launch(WelcomeActivity.class), LoginAndRegisterActivity.class);
    }

    @Test
    public void refusedTokenOpensLoginScreen() {
        grantPermissions();
        LoginCallbackData.DataBean login = loginNewCompany();
        // Ends the token on the backend while the saved login still holds it.
        api().companyLayout(login.getToken()).blockingFirst();

        follow(launch(WelcomeActivity.class), LoginAndRegisterActivity.class);
    }

    @Test
    public void networkErrorOpensLoginScreenWithItsToast() throws Exception {
        grantPermissions();
        loginNewCompany();
        // The port is kept so the finally block can start a new server on it, leaving the shared
        // server field working whatever this test does.
        int port = server.getPort();
        server.stop();
        try {
            WelcomeActivity welcome = launch(WelcomeActivity.class);
            follow(welcome, LoginAndRegisterActivity.class);
            assertEquals(UiUtils.getString(R.string.Network_requestException), ShadowToast.getTextOfLatestToast());
        } finally {
            server = new BackendServer(port);
            server.start();
        }
    }

    @Test
    public void askedPermissionsAndADenialShowsAToast() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        assertEquals(4, asked.length);
        shadowOf(welcome).getNextStartedActivity(); // the system's permission dialog

        // Denying any one of the four is enough to stop the launcher.
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        welcome.onRequestPermissionsResult(124, asked, results);
        assertEquals("权限请求失败请进入设置界面授权", ShadowToast.getTextOfLatestToast());
        // Two seconds of looper time pass, and still no screen has started, so a denial keeps the
        // user here.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // All zeros are PERMISSION_GRANTED, so this answer lets the launcher continue.
        welcome.onRequestPermissionsResult(124, asked, new int[]{0, 0, 0, 0});
        follow(welcome, LoginAndRegisterActivity.class);
        // This test saved no login, so the launcher opens the login screen and finishes.
        assertFalse(CommonUtils.isHaveLogin(welcome));
        assertTrue(welcome.isFinishing());
    }
}
