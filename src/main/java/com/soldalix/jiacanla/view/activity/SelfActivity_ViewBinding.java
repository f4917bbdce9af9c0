/*
 * Connects SelfActivity's six view fields (back button, title, company name, mobile number, QR
 * image and logout button) to the views with matching ids, and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any root it is
 * given. Each lookup fails with the field's name if its view is missing or has another type.
 * unbind sets the activity reference to null first and then each field, so a repeated call throws
 * IllegalStateException rather than clearing twice.
 */
package com.soldalix.jiacanla.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.jiacanla.R;

public class SelfActivity_ViewBinding implements Unbinder {
  private SelfActivity target;

  @UiThread
  public SelfActivity_ViewBinding(SelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfActivity_ViewBinding(SelfActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.companyNameTV = Utils.findRequiredViewAsType(source, R.id.tv_self_companyName, "field 'companyNameTV'", TextView.class);
    target.mobileTV = Utils.findRequiredViewAsType(source, R.id.tv_self_companyMobile, "field 'mobileTV'", TextView.class);
    target.qrCodeContentIV = Utils.findRequiredViewAsType(source, R.id.iv_self_qrCode, "field 'qrCodeContentIV'", ImageView.class);
    target.logoutBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_self_logoutBtn, "field 'logoutBtnTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.companyNameTV = null;
    target.mobileTV = null;
    target.qrCodeContentIV = null;
    target.logoutBtnTV = null;
  }
}
