/*
 * Shows the logged-in company's name, mobile number and a QR code, and lets the user log out.
 * initView reads all of these from the shared CommonUtils.sLoginCallbackBean; when it is null, the
 * logout button is hidden and the other views keep what the layout gives them. Logging out sends
 * CommonUtils.CUR_TOKEN through the presenter's companyLayout call. statusChange then handles the
 * reply: on success it clears the login data, sets RESULT_OK and closes the screen, and otherwise
 * it shows the server's message.
 */
package com.soldalix.jiacanla.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.QRCodeUtil;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;

/**
 * @description : 我的
 */

public class SelfActivity extends BaseActivity<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.tv_self_companyName)
    TextView companyNameTV;
    @BindView(R.id.tv_self_companyMobile)
    TextView mobileTV;
    @BindView(R.id.iv_self_qrCode)
    ImageView qrCodeContentIV;
    @BindView(R.id.tv_self_logoutBtn)
    TextView logoutBtnTV;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_self;
    }

    @Override
    protected JiaCanLaPresenterImpl setPresenter() {
        // A new presenter is made for each activity; the logout listener uses it through
        // mPresenter.
        return new JiaCanLaPresenterImpl();
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        backBtnIV.setOnClickListener(view -> finish());
        titleACTV.setText(UiUtils.getString(R.string.Self_Label_QRCode));

        // The button, name, mobile number and QR code are filled only when a login bean exists.
        if (CommonUtils.sLoginCallbackBean != null) {
            logoutBtnTV.setVisibility(View.VISIBLE);

            companyNameTV.setText(CommonUtils.sLoginCallbackBean.getName());
            mobileTV.setText(CommonUtils.sLoginCallbackBean.getMobile());

            // 生成二维码
            StringBuilder sb = new StringBuilder();
            // Builds a one-key JSON object with the uid appended as is; for a uid of 42 the
            // content reads {"CompanyId":42}.
            sb.append("{\"");
            sb.append("CompanyId");
            sb.append("\":");
            sb.append(CommonUtils.sLoginCallbackBean.getUid());
            sb.append("}");
            Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(sb.toString(), 200, 200);
            qrCodeContentIV.setImageBitmap(qrCodeBitmap);
        } else {
            logoutBtnTV.setVisibility(View.GONE);
        }

        logoutBtnTV.setOnClickListener(view -> {
            // 退出登录
            showCenterProgressDialog(true);
            // The dialog opened here is closed by statusChange or showNetworkError, whichever
            // answers.
            mPresenter.companyLayout(CommonUtils.CUR_TOKEN);
        });
    }

    @Override
    public void statusChange(int code, String interfaceName, Object data) {
        showCenterProgressDialog(false);
        // Replies from other interfaces only close the dialog.
        if (CommonUtils.interfaceNameIsSame("companyLayout", interfaceName)) {
            // Any code other than 2000 casts data to BaseCallbackData to read its message, so such
            // replies must carry that type.
            if (code == 2000) {
                // 退出登录成功
                CommonUtils.clearLoginData(this);
                showToast(UiUtils.getString(R.string.Self_Msg_LogoutSuc));
                // Hands RESULT_OK back to a screen that started this one for a result, so that
                // screen can react to the logout.
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String info) {
        showCenterProgressDialog(false);
        showToast(info);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }
}
