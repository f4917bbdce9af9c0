/*
 * Runs the login screen, which switches between SMS-code login and password login over one mobile
 * number field. Button listeners set up in initView validate the inputs and hand requests to the
 * presenter. Its answers come back through statusChange, which hides the progress dialog and
 * either toasts the server message or, on code 2000, posts a type-102 event. eventMessageHandler
 * then handles that event on the main thread: it clears the inputs, stores the login data, opens
 * MainActivity and finishes the host. The isVerifyCodeLoginModel flag is the shared state: it
 * picks which login request is sent and which event the register/forget-password link posts.
 */
package com.soldalix.jiacanla.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseFragment;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.LoginCallbackData;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.CountDownTimerUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.eventbus.EventMessage;
import com.soldalix.jiacanla.utils.eventbus.GlobalEventBus;
import com.soldalix.jiacanla.view.activity.LoginAndRegisterActivity;
import com.soldalix.jiacanla.view.activity.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视图-登录页面
 */

public class LoginFragment extends BaseFragment<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {

    /**
     * LoginFragment_ViewBinding fills each annotated field from the layout id named here and sets
     * it back to null on unbind, so these fields hold views only between those two calls.
     */
    @BindView(R.id.et_login_inputMobile)
    EditText inputMobileET;

    @BindView(R.id.et_login_inputPwd)
    EditText inputPwdET;

    @BindView(R.id.et_login_inputVerifyCode)
    EditText inputVerifyCodeET;

    @BindView(R.id.cl_login_inputPwd)
    ConstraintLayout inputPwdLayout;

    @BindView(R.id.cl_login_verifyCode)
    ConstraintLayout verifyCodeLoginLayout;

    @BindView(R.id.tv_login_loginBtn)
    TextView loginBtnTV;

    @BindView(R.id.tv_login_getVerifyCodeBtn)
    TextView getVerifyCodeBtnTV;

    @BindView(R.id.tv_login_verifyCodeLoginBtn)
    TextView verifyCodeLoginBtnTV;

    @BindView(R.id.tv_login_forgetPwdBtn)
    TextView forgetPwdLoginBtnTV;

    /**
     * 是否验证码登录界面
     */
    private boolean isVerifyCodeLoginModel = true;

    /**
     * Builds the fragment with an empty argument Bundle; nothing in this class reads arguments.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView(View view) {
        // Toggles the mode through setLoginViewModel: code mode switches to password mode, and
        // password mode switches to code mode.
        verifyCodeLoginBtnTV.setOnClickListener(clickView -> {
            setLoginViewModel();
        });


        // The link's meaning follows the mode. In code mode it is labelled register and posts type
        // 103 with "register". In password mode it is labelled forget password and posts type 103
        // with "FINDPWD". The register fragment is shown before the event is posted.
        forgetPwdLoginBtnTV.setOnClickListener(clickView -> {
            if (getActivity() != null) {
                showRegisterActivity();

                if (isVerifyCodeLoginModel) {
                    GlobalEventBus.getBus().post(new EventMessage(103, "register"));
                }else{
                    GlobalEventBus.getBus().post(new EventMessage(103, "FINDPWD"));
                }

            }
        });

        // An invalid number stops here, after checkMobileStr has already shown its toast.
        getVerifyCodeBtnTV.setOnClickListener(clickView -> {
            String mobileStr = checkMobileStr();
            if (mobileStr == null) {
                return;
            }

            showCenterProgressDialog(true);

            mPresenter.sendCode(mobileStr, "LOGIN", "COM");

            // The countdown runs 60000 ms in 1000 ms ticks, that is 60 one-second ticks. It starts
            // as soon as the request is sent, without waiting for the reply in statusChange.
            new CountDownTimerUtils(getVerifyCodeBtnTV, 60000, 1000).start();
        });

        // These two calls set the start mode. showVerifyCodeLoginLayout(false) leaves the flag
        // false, so setLoginViewModel below switches to code mode, whatever the field's initial
        // value. The screen therefore opens in SMS-code mode with the password field emptied.
        showVerifyCodeLoginLayout(false);

        loginBtnTV.setOnClickListener(clickView -> {
            sendLoginCmd();
        });

        // Must follow the call above; with the flag now false, this is the call that shows the
        // code layout.
        setLoginViewModel();
    }

    /**
     * Toggles from the current flag, which showVerifyCodeLoginLayout flips, and empties the input
     * of the mode being left. For example, leaving code mode clears the typed code.
     */
    public void setLoginViewModel() {
        if (isVerifyCodeLoginModel) {
            showVerifyCodeLoginLayout(false);
            inputVerifyCodeET.setText("", null);
        } else {
            showVerifyCodeLoginLayout(true);
            inputPwdET.setText("", null);
        }
    }


    @Override
    public JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    public void statusChange(int code, String name, Object info) {
        // Closes the progress dialog before anything else, for every reply, including names this
        // screen does not handle.
        showCenterProgressDialog(false);

        // Code 2000 counts as success. For any other code, info is cast to BaseCallbackData to
        // read the message to toast. A successful sendCode needs no action because the countdown
        // is already running.
        if (CommonUtils.interfaceNameIsSame("sendCode", name)) {
            /**
             * 获取发送短信验证码接口
             */
            if (code != 2000) {
                showToast(((BaseCallbackData) info).getMsg());
                return;
            }
        } else if (CommonUtils.interfaceNameIsSame("companyVerifyLogin", name)) {
            /**
             * 验证码登录接口
             */
            if (code == 2000) {
                loginSucHandler((LoginCallbackData) info);
                return;
            } else {
                showToast(((BaseCallbackData) info).getMsg());

                return;
            }

        } else if (CommonUtils.interfaceNameIsSame("companyPwdLogin", name)) {
            /**
             * 账号密码登录接口
             */
            if (code == 2000) {
                loginSucHandler((LoginCallbackData) info);
                return;
            } else {
                showToast(((BaseCallbackData) info).getMsg());
                return;
            }
        }
    }

    /**
     * Does not navigate itself. It posts a type-102 event carrying the response's data object,
     * which eventMessageHandler receives on the main thread while the fragment is registered on
     * the bus.
     */
    private void loginSucHandler(LoginCallbackData loginCallbackData) {
        EventMessage eventMessage = new EventMessage();
        eventMessage.setMsgType(102);
        eventMessage.setContent(loginCallbackData.getData());
        GlobalEventBus.getBus().post(eventMessage);
    }

    @Override
    public void showNetworkError(String message) {
        showCenterProgressDialog(false);
        showToast(message);
    }

    /**
     * True only while the fragment is both added to its activity and resumed.
     */
    @Override
    public boolean isActive() {
        return isAdded() && isResumed();
    }

    /**
     * Type 102 content must be a LoginCallbackData.DataBean, as loginSucHandler posts. The inputs
     * are cleared and the data saved before MainActivity opens and the host finishes. Type 104
     * forces the flag to false, so the following toggle always lands in SMS-code mode, whatever
     * mode was showing. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(EventMessage message) {

        if (message.getMsgType() == 102) { //保存登录信息
            LoginCallbackData.DataBean currentLoginInfoData = (LoginCallbackData.DataBean) message.getContent();

            inputMobileET.setText("", null);
            inputVerifyCodeET.setText("", null);
            inputPwdET.setText("", null);
            CommonUtils.saveLoginData(getContext(), currentLoginInfoData);
            openActivity(MainActivity.class);
            finishActivity();
        }else if(message.getMsgType() == 104){//注册页面转验证码登录
            isVerifyCodeLoginModel = false;
            setLoginViewModel();
        }
    }

    /**
     * Writes the flag together with the visible layout. true shows the code layout, with register
     * and password-login labels in dark text. false shows the password layout, with
     * forget-password and code-login labels in gray text.
     */
    private void showVerifyCodeLoginLayout(boolean isShowVerifyCodeLoginLayout) {
        if (isShowVerifyCodeLoginLayout) {
            isVerifyCodeLoginModel = true;

            //显示验证码登录界面
            inputPwdLayout.setVisibility(View.GONE);
            verifyCodeLoginLayout.setVisibility(View.VISIBLE);

            forgetPwdLoginBtnTV.setText(UiUtils.getString(R.string.Login_Label_Register));
            verifyCodeLoginBtnTV.setText(UiUtils.getString(R.string.Login_Label_PwdLogin));
            forgetPwdLoginBtnTV.setTextColor(UiUtils.getColor(R.color.black_text_color_404040));
            verifyCodeLoginBtnTV.setTextColor(UiUtils.getColor(R.color.black_text_color_404040));
        } else {
            isVerifyCodeLoginModel = false;
            inputPwdLayout.setVisibility(View.VISIBLE);
            verifyCodeLoginLayout.setVisibility(View.GONE);
            forgetPwdLoginBtnTV.setText(UiUtils.getString(R.string.Login_Label_ForgetPwd));
            verifyCodeLoginBtnTV.setText(UiUtils.getString(R.string.Login_Label_VerifyCodeLogin));
            forgetPwdLoginBtnTV.setTextColor(UiUtils.getColor(R.color.gray_text_color_A7A7A7));
            verifyCodeLoginBtnTV.setTextColor(UiUtils.getColor(R.color.gray_text_color_A7A7A7));
        }
    }

    /**
     * Checks the mobile first, then only the field of the current mode. The progress dialog opens
     * only after the checks pass, so a failed check leaves no dialog to close. The reply arrives
     * in statusChange under companyVerifyLogin or companyPwdLogin.
     */
    private void sendLoginCmd() {
        String mobileStr = checkMobileStr();
        if (mobileStr == null) {
            return;
        }

        if (isVerifyCodeLoginModel) {
            String verifyCodeStr = checkVerifyCodeStr();
            if (verifyCodeStr == null) {
                return;
            }

            showCenterProgressDialog(true);
            mPresenter.companyVerifyLogin(mobileStr, verifyCodeStr);
        } else {
            String pwdStr = checkPwdStr();
            if (pwdStr == null) {
                return;
            }

            showCenterProgressDialog(true);
            mPresenter.companyPwdLogin(mobileStr, pwdStr);
        }
    }

    /**
     * 检查手机号是否规范并进行吐司显示
     *
     * @return 若规范则返回手机号字符串 反则返回null
     */
    private String checkMobileStr() {
        // A null Editable is read as an empty string, so CommonUtils.verifyMobile alone decides
        // the outcome; the other two checks below work the same way.
        String mobileStr = inputMobileET.getText() != null ? inputMobileET.getText().toString() : "";

        if (!CommonUtils.verifyMobile(mobileStr)) {
            showToast(UiUtils.getString(R.string.RegisterView_Tip_ErrorMobile));
            return null;
        }

        return mobileStr;
    }

    /**
     * 检查验证码是否规范并进行吐司显示
     *
     * @return 若规范则返回验证码字符串 反则返回null
     */
    private String checkVerifyCodeStr() {
        String verifyCodeStr = inputVerifyCodeET.getText() != null ? inputVerifyCodeET.getText().toString() : "";

        if (!CommonUtils.verifyCode(verifyCodeStr)) {
            showToast(UiUtils.getString(R.string.RegisterView_Tip_NoVerifyCode));
            return null;
        }

        return verifyCodeStr;
    }

    /**
     * 检查密码是否规范并进行吐司显示
     *
     * @return 若规范则返回密码字符串 反则返回null
     */
    private String checkPwdStr() {
        String pwdStr = inputPwdET.getText() != null ? inputPwdET.getText().toString() : "";

        if (!CommonUtils.verifyPwd(pwdStr)) {
            showToast(UiUtils.getString(R.string.RegisterView_Tip_ErrorPwd));
            return null;
        }

        return pwdStr;
    }

    /**
     * Hides the keyboard for all three inputs, then asks the host to show the register fragment.
     * The cast requires the host to be a LoginAndRegisterActivity; any other host throws a
     * ClassCastException.
     */
    private void showRegisterActivity() {
        if (getActivity() != null) {
            CommonUtils.hideInputSoftKey(getActivity(), inputMobileET);
            CommonUtils.hideInputSoftKey(getActivity(), inputVerifyCodeET);
            CommonUtils.hideInputSoftKey(getActivity(), inputPwdET);

            ((LoginAndRegisterActivity) getActivity()).showRegisterFragment();
        }
    }

    /**
     * Runs after MainActivity is opened, so the login host is removed; does nothing while the
     * fragment is detached.
     */
    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
