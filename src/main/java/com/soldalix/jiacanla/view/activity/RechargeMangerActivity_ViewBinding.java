/*
 * Connects RechargeMangerActivity's back button, title and tab row fields to the views with
 * matching ids, and clears them again. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any root it is given. Each lookup uses the field name as
 * the label if the view is missing or has the wrong type. unbind drops the activity reference
 * before clearing the fields, so a second call throws IllegalStateException.
 */
package com.soldalix.jiacanla.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.jiacanla.R;
import com.google.android.material.tabs.TabLayout;

public class RechargeMangerActivity_ViewBinding implements Unbinder {
  private RechargeMangerActivity target;

  @UiThread
  public RechargeMangerActivity_ViewBinding(RechargeMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeMangerActivity_ViewBinding(RechargeMangerActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_commonAdd_topTab, "field 'topTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.topTabLayout = null;
  }
}
