/*
 * Connects AboutActivity's four @BindView fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one looks up
 * each id under source. Each lookup throws an exception naming the field when the view is missing
 * or has another type. unbind nulls the fields and may run only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window hierarchy, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // The field description string appears only in the exception raised when the id is absent or
    // the view's type does not match.
    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", TextView.class);
    target.getNewVersionBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_about_getNewVersionBtn, "field 'getNewVersionBtnTV'", AppCompatTextView.class);
    target.versionContentACTV = Utils.findRequiredViewAsType(source, R.id.actv_about_version, "field 'versionContentACTV'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.getNewVersionBtnTV = null;
    target.versionContentACTV = null;
  }
}
