/*
 * Connects LoginFragment's nine view fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each id under the source view and assigns the typed
 * result straight into the fragment's package-private fields. unbind sets the same fields back to
 * null.
 */
package com.soldalix.jiacanla.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.jiacanla.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses null here to detect a second call.
   */
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or its view has another type. Every id here must therefore exist in the inflated
    // layout with the declared class.
    target.inputMobileET = Utils.findRequiredViewAsType(source, R.id.et_login_inputMobile, "field 'inputMobileET'", EditText.class);
    target.inputPwdET = Utils.findRequiredViewAsType(source, R.id.et_login_inputPwd, "field 'inputPwdET'", EditText.class);
    target.inputVerifyCodeET = Utils.findRequiredViewAsType(source, R.id.et_login_inputVerifyCode, "field 'inputVerifyCodeET'", EditText.class);
    target.inputPwdLayout = Utils.findRequiredViewAsType(source, R.id.cl_login_inputPwd, "field 'inputPwdLayout'", ConstraintLayout.class);
    target.verifyCodeLoginLayout = Utils.findRequiredViewAsType(source, R.id.cl_login_verifyCode, "field 'verifyCodeLoginLayout'", ConstraintLayout.class);
    target.loginBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_login_loginBtn, "field 'loginBtnTV'", TextView.class);
    target.getVerifyCodeBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_login_getVerifyCodeBtn, "field 'getVerifyCodeBtnTV'", TextView.class);
    target.verifyCodeLoginBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_login_verifyCodeLoginBtn, "field 'verifyCodeLoginBtnTV'", TextView.class);
    target.forgetPwdLoginBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_login_forgetPwdBtn, "field 'forgetPwdLoginBtnTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A binding can be cleared only once. The target reference is dropped before the fields are
    // nulled, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMobileET = null;
    target.inputPwdET = null;
    target.inputVerifyCodeET = null;
    target.inputPwdLayout = null;
    target.verifyCodeLoginLayout = null;
    target.loginBtnTV = null;
    target.getVerifyCodeBtnTV = null;
    target.verifyCodeLoginBtnTV = null;
    target.forgetPwdLoginBtnTV = null;
  }
}
