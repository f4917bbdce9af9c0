/*
 * Serves two flows on one form, registering a company account and resetting a password, chosen by
 * curShowType. switchViewType, an event bus subscriber on the main thread, takes a type-103
 * message whose text, "register" or "FINDPWD", sets the title and curShowType. Until such a
 * message arrives, both the submit and the code buttons do nothing. Submit validates mobile,
 * verification code and password in that order, then sends companyRegister or companyFindPwd. The
 * code button validates only the mobile and sends sendCode. On success, statusChange clears the
 * inputs and asks LoginAndRegisterActivity to show the login fragment.
 */
package com.soldalix.jiacanla.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseFragment;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.CountDownTimerUtils;
import com.soldalix.jiacanla.utils.LogUtil;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.eventbus.EventMessage;
import com.soldalix.jiacanla.utils.eventbus.GlobalEventBus;
import com.soldalix.jiacanla.view.activity.LoginAndRegisterActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFragment extends BaseFragment<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {

    @BindView(R.id.tv_register_title)        TextView typeTitleTV;
    @BindView(R.id.et_register_inputMobile)  EditText inputMobileET;
    @BindView(R.id.et_register_inputVerifyCode)  EditText inputVerifyCodeET;
    @BindView(R.id.et_register_inputPwd)  EditText inputPwdET;
    @BindView(R.id.tv_register_loginBtn)     TextView loginBtnTV;
    @BindView(R.id.tv_register_pwdLoginBtn)     TextView pwdLoginBtnTV;
    @BindView(R.id.et_register_getVerifyCodeBtn)     TextView getVerifyCodeBtnTV;

    /**
     * Holds "", "register" or "FINDPWD", since no other value is assigned. The handlers compare
     * case-sensitively against exactly these strings.
     */
    private String curShowType = "";

    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        loginBtnTV.setOnClickListener(clickView -> submitHandler());
        // Returns to login without clearing the inputs, unlike a successful reply.
        pwdLoginBtnTV.setOnClickListener(clickView -> {
            if (getActivity()!=null)
                showLoginFragment();
        });
        getVerifyCodeBtnTV.setOnClickListener(clickView -> {
            // The SMS type sent is upper-case "REGISTER" for the register flow, while curShowType
            // holds lower-case "register".
            if (!curShowType.isEmpty() && curShowType.equals( "register")) {
                sendGetSMSCmd("REGISTER");
            } else if (!curShowType.isEmpty() && curShowType.equals( "FINDPWD")){
                sendGetSMSCmd("FINDPWD");
            }
        });
    }

    private void submitHandler() {
        if (!curShowType.isEmpty() && curShowType.equals("register")) {
            sendRegisterCmd();
        }
        else if (!curShowType.isEmpty() && curShowType.equals("FINDPWD")) {
            sendFindPwdCmd();
        }
    }

    @Override
    public JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    public void statusChange(int type, String interfaceName, Object content) {
        LogUtil.i("statusChange() type = "+type+"; interfaceName = "+interfaceName+"; content = "+content);
        // Every reply hides the progress dialog, including one opened by sendGetSMSCmd.
        showCenterProgressDialog(false);
        if (CommonUtils.interfaceNameIsSame("sendCode",interfaceName))
        {
            // Only a failed code request is reported. Success shows nothing, because the countdown
            // already started when the request was sent.
            if (type!=2000)
            {
                showToast(((BaseCallbackData) content).getMsg());
            }
        }
        else if (CommonUtils.interfaceNameIsSame("companyRegister",interfaceName))
        {
            // Register success returns to login, posts event 104 on the global bus for other
            // subscribers, then shows a toast.
            if (type==2000)
            {
                registerSucHandler();
                GlobalEventBus.getBus().post(new EventMessage(104));
                showToast("注册成功^_^");
            }
            else {
                showToast(((BaseCallbackData) content).getMsg());
            }
        }
        else if (CommonUtils.interfaceNameIsSame("companyFindPwd",interfaceName))
        {
            // Password-reset success takes the same return path but posts no event.
            if (type==2000)
            {
                registerSucHandler();
                showToast("密码修改成功^_^");
            }
            else {
                showToast(((BaseCallbackData) content).getMsg());
            }
        }
    }

    /**
     * Shared by both success paths: the inputs are emptied before switching, so the form is blank
     * when shown again.
     */
    private void registerSucHandler()
    {
        clearInputContent();
        showLoginFragment();
    }

    private void clearInputContent()
    {
        inputMobileET.setText("");
        inputVerifyCodeET.setText("");
        inputPwdET.setText("");
    }

    @Override
    public void showNetworkError(String message) {
        showCenterProgressDialog(false);
        showToast(message);
    }

    @Override
    public boolean isActive() {
        return isAdded() && isResumed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchViewType(EventMessage eventMessage) {
        // Other message types are ignored, as are type-103 messages with other text. In that case
        // the title and curShowType keep their previous values.
        if (eventMessage.getMsgType() == 103) {
            if (eventMessage.getMessage().equals("register")) {
                typeTitleTV.setText( UiUtils.getString(R.string.Login_Label_WelcomeRegister) );
                curShowType = "register";
            } else if (eventMessage.getMessage().equals("FINDPWD")) {
                typeTitleTV.setText( UiUtils.getString(R.string.Login_Label_FindPwd) );
                curShowType = "FINDPWD";
            }
        }
    }

    /**
     * Returns "" in two cases: when the mobile fails CommonUtils.verifyMobile, after a toast, and
     * when getText is null, without one. Callers treat "" as stop.
     */
    private String getMobileContent()
    {
        String resultStr = "";
        if (inputMobileET.getText()!=null) {
            resultStr = inputMobileET.getText().toString();

            if (!CommonUtils.verifyMobile(resultStr)) {
                showToast(UiUtils.getString(R.string.RegisterView_Tip_ErrorMobile));
                return "";
            }
        }
        return resultStr;
    }

    /**
     * The code is checked with verifyPwd, the same rule as the password, but with its own toast.
     */
    private String getVerifyCodeContent()
    {
        String resultStr = "";
        if (inputVerifyCodeET.getText()!=null) {
            resultStr = inputVerifyCodeET.getText().toString();

            if (!CommonUtils.verifyPwd(resultStr)) {
                showToast(UiUtils.getString(R.string.RegisterView_Tip_NoVerifyCode));
                return "";
            }
        }
        return resultStr;
    }

    private String getPwdContent()
    {
        String resultStr = "";
        if (inputPwdET.getText()!=null) {
            resultStr = inputPwdET.getText().toString();

            if (!CommonUtils.verifyPwd(resultStr)) {
                showToast(UiUtils.getString(R.string.RegisterView_Tip_ErrorPwd));
                return "";
            }
        }
        return resultStr;
    }

    /**
     * The mobile is the only field checked here. The fixed third argument "COM" goes with every
     * code request, and the progress dialog stays up until statusChange or showNetworkError.
     */
    private void sendGetSMSCmd(String type) {
        String mobileStr = getMobileContent();
        if (mobileStr==null || mobileStr.isEmpty())
            return;

        showCenterProgressDialog(true);
        mPresenter.sendCode(mobileStr,type,"COM");
        // Runs 60000 ms with a tick every 1000 ms, which gives 60 ticks. It starts only once a
        // code request went out above.
        new CountDownTimerUtils(getVerifyCodeBtnTV, 60000, 1000).start();
    }

    /**
     * Validation stops at the first failing field, so only one toast appears. For example, a bad
     * mobile with an empty password shows only the mobile tip.
     */
    private void sendRegisterCmd() {
        String mobileStr = getMobileContent();
        if (mobileStr==null || mobileStr.isEmpty())
            return;

        String verifyCodeStr = getVerifyCodeContent();
        if (verifyCodeStr==null || verifyCodeStr.isEmpty())
            return;

        String pwdStr = getPwdContent();
        if (pwdStr==null || pwdStr.isEmpty())
            return;

        showCenterProgressDialog(true);
        mPresenter.companyRegister(mobileStr,verifyCodeStr,pwdStr);
    }

    /**
     * Same validation chain as sendRegisterCmd, ending in companyFindPwd.
     */
    private void sendFindPwdCmd() {
        String mobileStr = getMobileContent();
        if (mobileStr==null || mobileStr.isEmpty())
            return;

        String verifyCodeStr = getVerifyCodeContent();
        if (verifyCodeStr==null || verifyCodeStr.isEmpty())
            return;

        String pwdStr = getPwdContent();
        if (pwdStr==null || pwdStr.isEmpty())
            return;

        showCenterProgressDialog(true);
        mPresenter.companyFindPwd(mobileStr,verifyCodeStr,pwdStr);
    }

    /**
     * Hides the soft keyboard for all three fields before switching. The cast requires the host to
     * be LoginAndRegisterActivity, otherwise it throws ClassCastException.
     */
    private void showLoginFragment() {
        if (getActivity()!=null) {
            CommonUtils.hideInputSoftKey(getActivity(),inputMobileET);
            CommonUtils.hideInputSoftKey(getActivity(),inputVerifyCodeET);
            CommonUtils.hideInputSoftKey(getActivity(),inputPwdET);
            ((LoginAndRegisterActivity)getActivity()).showLoginFragment();
        }
    }

    @Override
    public int setLayoutId() {
        // Layout shared by both flows; only the title text differs between them.
        return R.layout.fragment_regist_lockforpwd;
    }

}
