/*
 * Connects RechargeResultActivity's back button, title, summary text and result list fields to the
 * views with matching ids, and clears them again. The one-argument constructor searches the
 * window's decor view, and the other searches a given root. Each required lookup names its field
 * in the error for a missing or wrongly typed view. unbind nulls the activity reference before the
 * fields, so calling it a second time throws IllegalStateException.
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

public class RechargeResultActivity_ViewBinding implements Unbinder {
  private RechargeResultActivity target;

  @UiThread
  public RechargeResultActivity_ViewBinding(RechargeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeResultActivity_ViewBinding(RechargeResultActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.rechargeResultTv = Utils.findRequiredViewAsType(source, R.id.tv_rechargeResult_contentTip, "field 'rechargeResultTv'", TextView.class);
    target.contentRV = Utils.findRequiredViewAsType(source, R.id.rv_rechargeResult_content, "field 'contentRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.rechargeResultTv = null;
    target.contentRV = null;
  }
}
