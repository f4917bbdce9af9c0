package com.soldalix.jiacanla.view.fragment;

import android.app.Activity;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.view.activity.CooperationMerchantAddActivity;
import com.soldalix.jiacanla.view.activity.StaffAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan tab of the staff and merchant add screens; a decoded result handed to the
 * scanner's callback stands in for the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeScanAddFragmentTest extends AppTestSupport {

    private <T extends Activity> T scanTab(Class<T> screen) {
        T activity = launch(screen);
        ((TabLayout) activity.findViewById(R.id.tl_commonAdd_topTab)).getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Hands the text to the callback that the fragment gave the scanner view. */
    private static void scan(Activity activity, String text) {
        DecoratedBarcodeView scanner = activity.findViewById(R.id.dbv_staffCompany_content);
        BarcodeCallback callback = ReflectionHelpers.getField(scanner.getBarcodeView(), "callback");
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    /** {"UserId":n} adds the member, {"MerchantId":n} binds the merchant; toast and RESULT_OK each. */
    @Test
    public void scannedIdsAddMemberAndMerchant() {
        String token = loginNewCompany().getToken();
        StaffAddActivity staff = scanTab(StaffAddActivity.class);
        scan(staff, "{\"UserId\":7}");
        waitForToast("添加员工成功");
        assertEquals(Activity.RESULT_OK, shadowOf(staff).getResultCode());
        assertTrue(staff.isFinishing());
        assertEquals(7, api().memList(token).blockingFirst().getData().get(0).getMemid());

        CooperationMerchantAddActivity merchant = scanTab(CooperationMerchantAddActivity.class);
        scan(merchant, "{\"MerchantId\":6}");
        waitForToast("添加商家成功");
        assertEquals(Activity.RESULT_OK, shadowOf(merchant).getResultCode());
        assertTrue(merchant.isFinishing());
        assertEquals(6, api().mercList(token).blockingFirst().getData().get(0).getUid());
    }

    /** JSON without either id sends nothing; other text asks for a proper code; a refusal shows its message, once for a code scanned again before the reply. */
    @Test
    public void scanPayloadRules() {
        String token = loginNewCompany().getToken();
        api().addMem(token, 8).blockingFirst();
        StaffAddActivity staff = scanTab(StaffAddActivity.class);

        scan(staff, "{\"CompanyId\":1001}");
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, ShadowToast.shownToastCount());

        scan(staff, "hello");
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());

        scan(staff, "{\"UserId\":8}");
        scan(staff, "{\"UserId\":8}");
        waitForToast("该员工已是本公司成员");
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(staff.isFinishing());
    }
}
