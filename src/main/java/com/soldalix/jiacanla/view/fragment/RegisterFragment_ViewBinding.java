/*
 * Assigns RegisterFragment's seven view fields from a view tree by id, checking each view's type,
 * and sets all seven to null on unbind. The fields are filled in the order listed, so if a lookup
 * throws, the fields after it stay unassigned.
 */
package com.soldalix.jiacanla.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.jiacanla.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or if the view has another type.
    target.typeTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'typeTitleTV'", TextView.class);
    target.inputMobileET = Utils.findRequiredViewAsType(source, R.id.et_register_inputMobile, "field 'inputMobileET'", EditText.class);
    target.inputVerifyCodeET = Utils.findRequiredViewAsType(source, R.id.et_register_inputVerifyCode, "field 'inputVerifyCodeET'", EditText.class);
    target.inputPwdET = Utils.findRequiredViewAsType(source, R.id.et_register_inputPwd, "field 'inputPwdET'", EditText.class);
    target.loginBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_register_loginBtn, "field 'loginBtnTV'", TextView.class);
    target.pwdLoginBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_register_pwdLoginBtn, "field 'pwdLoginBtnTV'", TextView.class);
    // getVerifyCodeBtnTV is checked as a TextView, matching its field type.
    target.getVerifyCodeBtnTV = Utils.findRequiredViewAsType(source, R.id.et_register_getVerifyCodeBtn, "field 'getVerifyCodeBtnTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // unbind may run once. The first call clears target, so a repeated call fails here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in RegisterFragment that touches these fields must not run, since each one
    // is null.
    target.typeTitleTV = null;
    target.inputMobileET = null;
    target.inputVerifyCodeET = null;
    target.inputPwdET = null;
    target.loginBtnTV = null;
    target.pwdLoginBtnTV = null;
    target.getVerifyCodeBtnTV = null;
  }
}
