/*
 * Covers the company's own page, opened from Main, and the two ways out of a login. openSelf taps
 * Main's head icon, takes the intent started for result and launches SelfActivity with it. That
 * intent is kept in selfRequest so the page's result can later be handed back to Main. One test
 * logs out normally, then checks that Main opens login and the backend refuses the old token. The
 * other kills the token on the backend first, so the logout call itself is refused.
 */
package com.soldalix.jiacanla.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.LoginCallbackData;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.retrofit.ErrorCallBackException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * My page and log out, and an expired login closing the screens under Main.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfActivityTest extends AppTestSupport {

    /**
     * Set by openSelf and later given to receiveResult, so Main matches the result to its own
     * request.
     */
    private Intent selfRequest;

    /** Main's head icon opens the page for result 205, as the user taps it. */
    private SelfActivity openSelf(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.rl_right_btn)).getChildAt(0).performClick();
        // Main has to start the page for a result, with request code 205.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(205, next.requestCode);
        shadowOf(main).getNextStartedActivity(); // the same start, from the plain list
        selfRequest = next.intent;
        return launch(SelfActivity.class, next.intent);
    }

    @Test
    public void myPageShowsTheCompanyAndLogoutReturnsToLogin() throws Exception {
        LoginCallbackData.DataBean login = loginNewCompany();
        MainActivity main = launch(MainActivity.class);
        SelfActivity self = openSelf(main);
        assertEquals(login.getName(), ((TextView) self.findViewById(R.id.tv_self_companyName)).getText().toString());
        assertEquals(login.getMobile(), ((TextView) self.findViewById(R.id.tv_self_companyMobile)).getText().toString());
        // The QR bitmap is read back into pixels and decoded with ZXing, so the test checks what
        // the code holds and not merely that an image exists.
        Bitmap qr = ((BitmapDrawable) ((ImageView) self.findViewById(R.id.iv_self_qrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The payload is JSON carrying the login's uid; uid 1001, for example, must give
        // {"CompanyId":1001}.
        assertEquals("{\"CompanyId\":" + login.getUid() + "}", text);

        click(self, R.id.tv_self_logoutBtn);
        waitForToast("退出登录成功");
        assertTrue(self.isFinishing());
        // RESULT_OK is the result code this test later hands back to Main.
        assertEquals(Activity.RESULT_OK, shadowOf(self).getResultCode());
        assertFalse(CommonUtils.isHaveLogin(self));
        assertEquals("", CommonUtils.CUR_TOKEN);

        // Robolectric does not deliver results by itself; giving Main the page's result code here
        // is what makes it open login and finish.
        shadowOf(main).receiveResult(selfRequest, shadowOf(self).getResultCode(), null);
        follow(main, LoginAndRegisterActivity.class);
        assertTrue(main.isFinishing());
        // blockingFirst rethrows the failure as a RuntimeException, so the backend error is
        // checked through its cause, and its JSON must carry 4003.
        try {
            api().companyTokenLogin(login.getToken()).blockingFirst();
            fail("old token accepted");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ErrorCallBackException);
            assertTrue(((ErrorCallBackException) e.getCause()).getJsonContent().contains("4003"));
        }
    }

    /**
     * The token dies on the backend while My page is open over Main; the next token call
     * (logout here) gets 4003, and Main clears the login, closes both screens and opens login.
     */
    @Test
    public void refusedTokenClosesAllScreensAndOpensLogin() {
        LoginCallbackData.DataBean login = loginNewCompany();
        MainActivity main = launch(MainActivity.class);
        SelfActivity self = openSelf(main);
        // companyLayout ends the token on the backend while both screens stay open.
        api().companyLayout(login.getToken()).blockingFirst();

        click(self, R.id.tv_self_logoutBtn);
        // No result is handed back here, so Main reaches login purely from the refused token call,
        // and closes the page as well.
        follow(main, LoginAndRegisterActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(self.isFinishing());
        assertFalse(CommonUtils.isHaveLogin(main));
        assertEquals("", CommonUtils.CUR_TOKEN);
    }
}
