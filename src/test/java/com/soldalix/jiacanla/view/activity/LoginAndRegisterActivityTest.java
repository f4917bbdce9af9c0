/*
 * Drives both login-screen fragments against the test backend. The backend keeps the last SMS code
 * it sent per mobile and purpose (LOGIN, REGISTER, FINDPWD), so tests can read it back. The login
 * fragment switches between an SMS-code form and a password form. Its forget-password link shows
 * the register fragment, titled for registering when opened from the code form and for a password
 * reset when opened from the password form. Local input checks show their toasts at once, while
 * backend refusals arrive only after a wait. A successful login must start Main, finish this
 * screen and save the login data and token.
 */
package com.soldalix.jiacanla.view.activity;

import android.view.View;
import android.widget.TextView;

import com.soldalix.jiacanla.AppTestSupport;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.view.fragment.LoginFragment;
import com.soldalix.jiacanla.view.fragment.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Logging in with an SMS code or a password, registering a company and resetting its
 * password, all in the login screen's two fragments.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterActivityTest extends AppTestSupport {

    private LoginAndRegisterActivity open() {
        LoginAndRegisterActivity activity = launch(LoginAndRegisterActivity.class);
        // tv_register_title lives in the register fragment, so finding it means that fragment's
        // view exists even though it starts hidden.
        waitFor(() -> activity.findViewById(R.id.tv_register_title) != null);
        return activity;
    }

    private static boolean shown(LoginAndRegisterActivity activity, Class<?> fragment) {
        // Fragments are tagged with their simple class name; a fragment that has not been added
        // would make this throw.
        return !activity.getSupportFragmentManager().findFragmentByTag(fragment.getSimpleName()).isHidden();
    }

    private void loginOpensMain(LoginAndRegisterActivity activity, String mobile) {
        click(activity, R.id.tv_login_loginBtn);
        follow(activity, MainActivity.class);
        // A successful login finishes this screen while Main starts.
        assertTrue(activity.isFinishing());
        assertEquals(mobile, CommonUtils.sLoginCallbackBean.getMobile());
        // The saved login and the current token must both match the bean returned by the backend.
        assertTrue(CommonUtils.isHaveLogin(activity));
        assertEquals(CommonUtils.CUR_TOKEN, CommonUtils.sLoginCallbackBean.getToken());
    }

    @Test
    public void smsCodeLogin() {
        String mobile = registerCompany("abc123");
        LoginAndRegisterActivity activity = open();
        assertTrue(shown(activity, LoginFragment.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_login_verifyCode).getVisibility());

        type(activity, R.id.et_login_inputMobile, mobile);
        click(activity, R.id.tv_login_getVerifyCodeBtn);
        // A code exists only once the request has reached the backend, hence the wait.
        waitFor(() -> server.lastCode(mobile, "LOGIN") != null);
        TextView codeBtn = activity.findViewById(R.id.tv_login_getVerifyCodeBtn);
        assertFalse(codeBtn.isEnabled());
        // While the countdown runs, the button is disabled and its label ends with S.
        assertTrue(codeBtn.getText().toString().endsWith("S"));

        type(activity, R.id.et_login_inputVerifyCode, server.lastCode(mobile, "LOGIN"));
        loginOpensMain(activity, mobile);
    }

    @Test
    public void loginChecksShowTheirToasts() {
        String mobile = registerCompany("abc123");
        LoginAndRegisterActivity activity = open();
        type(activity, R.id.et_login_inputMobile, "1234");
        click(activity, R.id.tv_login_getVerifyCodeBtn);
        assertEquals(UiUtils.getString(R.string.RegisterView_Tip_ErrorMobile), ShadowToast.getTextOfLatestToast());
        // The mobile is rejected before any request, so the backend holds no code for it.
        assertNull(server.lastCode("1234", "LOGIN"));

        type(activity, R.id.et_login_inputMobile, mobile);
        // A code containing a letter fails the local check with the NoVerifyCode toast.
        type(activity, R.id.et_login_inputVerifyCode, "12a");
        click(activity, R.id.tv_login_loginBtn);
        assertEquals(UiUtils.getString(R.string.RegisterView_Tip_NoVerifyCode), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_login_inputVerifyCode, "000000");
        click(activity, R.id.tv_login_loginBtn);
        // A well-formed but wrong code goes to the backend, and its refusal arrives later as a
        // toast.
        waitForToast("验证码错误");

        // This button switches to the password form, as passwordLoginAndTheBackendsRefusal checks.
        click(activity, R.id.tv_login_verifyCodeLoginBtn);
        type(activity, R.id.et_login_inputPwd, "a b");
        click(activity, R.id.tv_login_loginBtn);
        assertEquals(UiUtils.getString(R.string.RegisterView_Tip_ErrorPwd), ShadowToast.getTextOfLatestToast());
        // None of the failed attempts stored a login.
        assertFalse(CommonUtils.isHaveLogin(activity));
    }

    @Test
    public void passwordLoginAndTheBackendsRefusal() {
        String mobile = registerCompany("abc123");
        LoginAndRegisterActivity activity = open();
        click(activity, R.id.tv_login_verifyCodeLoginBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_login_inputPwd).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_login_verifyCode).getVisibility());

        type(activity, R.id.et_login_inputMobile, mobile);
        type(activity, R.id.et_login_inputPwd, "wrong1");
        click(activity, R.id.tv_login_loginBtn);
        waitForToast("密码错误");
        assertFalse(CommonUtils.isHaveLogin(activity));

        type(activity, R.id.et_login_inputPwd, "abc123");
        loginOpensMain(activity, mobile);
    }

    @Test
    public void registerThenLogIn() {
        String mobile = newMobile();
        LoginAndRegisterActivity activity = open();
        // Opened from the SMS-code form, the forget-password link gives the register title;
        // resetPassword opens it from the password form and gets the find-password title.
        click(activity, R.id.tv_login_forgetPwdBtn);
        waitFor(() -> shown(activity, RegisterFragment.class));
        assertFalse(shown(activity, LoginFragment.class));
        assertEquals(UiUtils.getString(R.string.Login_Label_WelcomeRegister),
                ((TextView) activity.findViewById(R.id.tv_register_title)).getText().toString());

        type(activity, R.id.et_register_inputMobile, mobile);
        click(activity, R.id.et_register_getVerifyCodeBtn);
        waitFor(() -> server.lastCode(mobile, "REGISTER") != null);
        // A two-digit code fails locally; the password is valid, so only the code toast appears.
        type(activity, R.id.et_register_inputVerifyCode, "12");
        type(activity, R.id.et_register_inputPwd, "abc123");
        click(activity, R.id.tv_register_loginBtn);
        assertEquals(UiUtils.getString(R.string.RegisterView_Tip_NoVerifyCode), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_register_inputVerifyCode, server.lastCode(mobile, "REGISTER"));
        click(activity, R.id.tv_register_loginBtn);
        waitForToast("注册成功^_^");
        // A successful registration returns to the login fragment, back in its SMS-code form.
        waitFor(() -> shown(activity, LoginFragment.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_login_verifyCode).getVisibility());

        click(activity, R.id.tv_login_verifyCodeLoginBtn);
        type(activity, R.id.et_login_inputMobile, mobile);
        type(activity, R.id.et_login_inputPwd, "abc123");
        loginOpensMain(activity, mobile);
    }

    @Test
    public void registeringATakenMobileIsRefused() {
        String mobile = registerCompany("abc123");
        LoginAndRegisterActivity activity = open();
        click(activity, R.id.tv_login_forgetPwdBtn);
        type(activity, R.id.et_register_inputMobile, mobile);
        click(activity, R.id.et_register_getVerifyCodeBtn);
        // A mobile that is already registered is refused as soon as a code is requested.
        waitForToast("该手机号已注册");
    }

    @Test
    public void resetPassword() {
        String mobile = registerCompany("old123");
        LoginAndRegisterActivity activity = open();
        // Switching to the password form first is what makes the register fragment open in
        // find-password mode.
        click(activity, R.id.tv_login_verifyCodeLoginBtn);
        click(activity, R.id.tv_login_forgetPwdBtn);
        waitFor(() -> shown(activity, RegisterFragment.class));
        assertEquals(UiUtils.getString(R.string.Login_Label_FindPwd),
                ((TextView) activity.findViewById(R.id.tv_register_title)).getText().toString());

        type(activity, R.id.et_register_inputMobile, mobile);
        click(activity, R.id.et_register_getVerifyCodeBtn);
        waitFor(() -> server.lastCode(mobile, "FINDPWD") != null);
        type(activity, R.id.et_register_inputVerifyCode, server.lastCode(mobile, "FINDPWD"));
        type(activity, R.id.et_register_inputPwd, "new456");
        click(activity, R.id.tv_register_loginBtn);
        waitForToast("密码修改成功^_^");
        waitFor(() -> shown(activity, LoginFragment.class));

        type(activity, R.id.et_login_inputMobile, mobile);
        type(activity, R.id.et_login_inputPwd, "old123");
        click(activity, R.id.tv_login_loginBtn);
        // After the reset, the old password is refused by the backend.
        waitForToast("密码错误");
        type(activity, R.id.et_login_inputPwd, "new456");
        loginOpensMain(activity, mobile);
    }

    /** Recreated, as after a rotation, the screen takes its two fragments back and shows the login form. */
    @Test
    public void recreatedScreenShowsTheLoginForm() {
        LoginAndRegisterActivity activity = recreated(LoginAndRegisterActivity.class);
        waitFor(() -> true);
        assertTrue(shown(activity, LoginFragment.class));
        assertFalse(shown(activity, RegisterFragment.class));
    }
}
