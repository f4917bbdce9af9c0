/*
 * Connects CooperationMerchantAddActivity's back button, title and tab layout fields to views
 * found by id under the given root, throwing with the field name when one is missing or has
 * another type. The one-argument constructor uses the window's decor view. unbind nulls the three
 * fields and throws if called a second time.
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

public class CooperationMerchantAddActivity_ViewBinding implements Unbinder {
  private CooperationMerchantAddActivity target;

  @UiThread
  public CooperationMerchantAddActivity_ViewBinding(CooperationMerchantAddActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperationMerchantAddActivity_ViewBinding(CooperationMerchantAddActivity target,
      View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    // The tab layout must be a TabLayout, because initView adds tabs and a selection listener to
    // it.
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_commonAdd_topTab, "field 'topTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperationMerchantAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    // Only the bound views are cleared; the activity's fragment fields are left as they are.
    target.topTabLayout = null;
  }
}
