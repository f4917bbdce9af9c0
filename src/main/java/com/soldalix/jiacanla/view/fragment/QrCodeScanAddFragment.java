/*
 * Turns a continuously decoded QR code into one add request, and closes the host activity when
 * that add succeeds. initView starts continuous decoding into callback, and onResume and onPause
 * start and stop the camera with the fragment's lifecycle. Each decoded text must be a JSON object
 * holding UserId or MerchantId. viewType, set from outside through setViewType, decides whether
 * the id goes to addMem or addMerc. isWaitingReply is shared by callback and by the reply handlers
 * statusChange and showNetworkError, so repeated decodes of one code send one request at a time.
 */
package com.soldalix.jiacanla.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseFragment;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.LogUtil;
import com.soldalix.jiacanla.utils.UiUtils;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import org.json.JSONObject;

public class QrCodeScanAddFragment extends BaseFragment<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {

    /**
     * Assigned by QrCodeScanAddFragment_ViewBinding from the view with id
     * dbv_staffCompany_content, and set back to null by its unbind.
     */
    @BindView(R.id.dbv_staffCompany_content)DecoratedBarcodeView qrScanViewDBV;

    /**
     * Starts at -1 from the constructor. With -1, or with any value other than 273 or 274, a
     * decoded id sends no request at all.
     */
    private int viewType;

    /**
     * True from an add request until its reply, so the same code decoded again meanwhile sends no
     * second request.
     */
    private boolean isWaitingReply = false;

    public QrCodeScanAddFragment() {viewType = -1;}

    /**
     * The arguments bundle is empty and does not carry viewType, so callers must also call
     * setViewType before a scan arrives.
     */
    public static QrCodeScanAddFragment newInstance() {
        Bundle args = new Bundle();
        QrCodeScanAddFragment fragment = new QrCodeScanAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Without an activity the callback is never registered, so no scan results are delivered.
        if (getActivity()!=null)
        {
            qrScanViewDBV.setStatusText("放入框内，自动扫描");
            // Continuous decoding calls barcodeResult again for every frame that decodes, not just
            // once, which is why isWaitingReply guards the request.
            qrScanViewDBV.decodeContinuous(callback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera runs only while the fragment is resumed. A reply dropped while paused no
        // longer holds scans back.
        isWaitingReply = false;
        qrScanViewDBV.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops decoding and the preview, and waits for the camera to close before the fragment
        // goes on pausing.
        qrScanViewDBV.pauseAndWait();
    }

    @Override
    public JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    public void statusChange(int type, String interfaceName, Object content) {
        // Every reply, success or failure and for any interface, hides the progress dialog and
        // clears isWaitingReply, so the next scan may send again.
        showCenterProgressDialog(false);
        isWaitingReply = false;
        if (CommonUtils.interfaceNameIsSame("addMem",interfaceName))
        {
            // Only type 2000 takes the success path. RESULT_OK tells the starting activity that an
            // add happened, and then that activity closes. On any other type, content is read as a
            // BaseCallbackData for its message.
            if (type==2000)
            {
                if (getActivity()!=null) {
                    showToast(UiUtils.getString(R.string.Main_Msg_StaffAddSucTip));
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }else {
                showToast(((BaseCallbackData) content).getMsg());
            }
        }
        else if (CommonUtils.interfaceNameIsSame("addMerc",interfaceName))
        {
            // Same flow as addMem, with the merchant success tip.
            if (type==2000)
            {
                if (getActivity()!=null) {
                    showToast(UiUtils.getString(R.string.Main_Msg_MerchantAddSucTip));
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }else {
                showToast(((BaseCallbackData) content).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String message) {
        // A network failure also releases isWaitingReply, so a later scan can retry.
        showCenterProgressDialog(false);
        isWaitingReply = false;
        showToast(message);
    }

    @Override
    public boolean isActive() {
        return isAdded() && isResumed();
    }

    /**
     * Runs for each decode. It turns the text into an id and sends at most one add request until a
     * reply or error arrives.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            String scanContent = result.getText();
            LogUtil.i("barcodeResult() ScanContent = "+scanContent);
            if (!CommonUtils.isEmptyString(scanContent))
            {
                // Only text wrapped in braces is parsed. For example, {"UserId":12} yields id 12,
                // while plain text such as abc shows the toast below and sends nothing.
                if (scanContent.startsWith("{") && scanContent.endsWith("}"))
                {
                    try {
                        int merIdOrUid = -1;
                        JSONObject scanJSONObject = new JSONObject(scanContent);
                        // UserId wins when both keys are present. getInt throws JSONException if
                        // the value cannot be read as an int, which lands in the catch below.
                        if (scanJSONObject.has("UserId"))
                            merIdOrUid = scanJSONObject.getInt("UserId");
                        else if (scanJSONObject.has("MerchantId"))
                            merIdOrUid = scanJSONObject.getInt("MerchantId");

                        // Neither key was present. A scanned id of -1 is dropped the same way, and so
                        // is any scan while an add request waits for its reply.
                        if (merIdOrUid==-1 || isWaitingReply)
                            return;
                        LogUtil.i("barcodeResult() merIdOrUid = "+merIdOrUid);
                        if (viewType==273)
                        {
                            // Set before the request goes out, so a decode arriving before the
                            // reply stops at the check above.
                            isWaitingReply = true;
                            mPresenter.addMem(CommonUtils.CUR_TOKEN,merIdOrUid);
                        }
                        else if (viewType==274)
                        {
                            isWaitingReply = true;
                            mPresenter.addMerc(CommonUtils.CUR_TOKEN,merIdOrUid);
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a non-numeric id ends here with only a stack trace: no
                        // toast and no request.
                        e.printStackTrace();
                    }
                }
                else {
                    showToast("请扫描正确的二维码");
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    /**
     * Returns -1 if setViewType was never called.
     */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int setLayoutId() {
        // Layout inflated for this fragment; it must contain dbv_staffCompany_content for binding
        // to succeed.
        return R.layout.fragment_scan_qrcode_add;
    }
}
