/*
 * Butter Knife binder for FundSettlementActivity. The constructor finds each bound id under a
 * source view and stores it in the matching field, and unbind sets those fields back to null.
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

public class FundSettlementActivity_ViewBinding implements Unbinder {
  private FundSettlementActivity target;

  @UiThread
  public FundSettlementActivity_ViewBinding(FundSettlementActivity target) {
    // Without an explicit source, the activity window's decor view is searched, so the content
    // view must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundSettlementActivity_ViewBinding(FundSettlementActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.settlementContentRV = Utils.findRequiredViewAsType(source, R.id.rv_foundSettlement_content, "field 'settlementContentRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundSettlementActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.settlementContentRV = null;
  }
}
