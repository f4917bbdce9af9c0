/*
 * Butter Knife binder for FundSettlementConfirmActivity. Its constructor looks up the back button,
 * the title, four header text views and the entry list under a source view and assigns them to the
 * activity's fields. unbind sets those same fields back to null. The binder holds the activity
 * only until unbind, and it refuses a second call.
 */
package com.soldalix.jiacanla.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.jiacanla.R;

public class FundSettlementConfirmActivity_ViewBinding implements Unbinder {
  private FundSettlementConfirmActivity target;

  @UiThread
  public FundSettlementConfirmActivity_ViewBinding(FundSettlementConfirmActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundSettlementConfirmActivity_ViewBinding(FundSettlementConfirmActivity target,
      View source) {
    this.target = target;

    // Each lookup needs the id to be present and the view to be of the given class; the quoted
    // text names the field when a lookup fails.
    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.settlementTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_item_fund_settlement_time, "field 'settlementTimeTV'", TextView.class);
    target.companyNameTV = Utils.findRequiredViewAsType(source, R.id.tv_item_fund_settlement_name, "field 'companyNameTV'", TextView.class);
    target.settlementBalanceTV = Utils.findRequiredViewAsType(source, R.id.tv_item_fund_settlement_balance, "field 'settlementBalanceTV'", TextView.class);
    target.settlementStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_item_fund_settlement_payStatus, "field 'settlementStatusTV'", TextView.class);
    target.confirmContentRV = Utils.findRequiredViewAsType(source, R.id.rv_foundSettlement_confirm_content, "field 'confirmContentRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundSettlementConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above catches any later call.
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.settlementTimeTV = null;
    target.companyNameTV = null;
    target.settlementBalanceTV = null;
    target.settlementStatusTV = null;
    target.confirmContentRV = null;
  }
}
