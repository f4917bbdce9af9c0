/*
 * Wires RechargeLogActivity's three @BindView fields to the views with matching IDs under a root
 * view, which is the window's decor view when only the activity is passed, and sets them back to
 * null on unbind.
 */
package com.soldalix.jiacanla.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.jiacanla.R;

public class RechargeLogActivity_ViewBinding implements Unbinder {
  private RechargeLogActivity target;

  @UiThread
  public RechargeLogActivity_ViewBinding(RechargeLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeLogActivity_ViewBinding(RechargeLogActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.rv_commonList_content, "field 'contentRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeLogActivity target = this.target;
    // unbind works only once. target is cleared before the fields, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.contentRV = null;
  }
}
