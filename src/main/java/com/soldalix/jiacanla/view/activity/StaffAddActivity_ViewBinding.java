/*
 * Connects StaffAddActivity's back button, title and tab row fields to the views with matching
 * ids, and clears them again. The one-argument constructor searches the window's decor view, and
 * the other searches a given root. A missing or wrongly typed view fails with the field's name.
 * unbind drops the activity reference before the fields, so a second call throws
 * IllegalStateException.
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

public class StaffAddActivity_ViewBinding implements Unbinder {
  private StaffAddActivity target;

  @UiThread
  public StaffAddActivity_ViewBinding(StaffAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffAddActivity_ViewBinding(StaffAddActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_commonAdd_topTab, "field 'topTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.topTabLayout = null;
  }
}
