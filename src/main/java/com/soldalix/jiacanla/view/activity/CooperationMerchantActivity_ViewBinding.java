/*
 * Connects CooperationMerchantActivity's four @BindView fields, including the RecyclerView and the
 * header's right-button container, to views found by id, and nulls them in unbind. Each lookup
 * throws with the field name when the id is absent or the view has another type, so the layout
 * must contain all four. unbind may be called only once; a second call throws.
 */
package com.soldalix.jiacanla.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.jiacanla.R;

public class CooperationMerchantActivity_ViewBinding implements Unbinder {
  private CooperationMerchantActivity target;

  @UiThread
  public CooperationMerchantActivity_ViewBinding(CooperationMerchantActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperationMerchantActivity_ViewBinding(CooperationMerchantActivity target,
      View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    // The right-button container is bound as a RelativeLayout because addRightBtn gives its child
    // RelativeLayout parameters.
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rl_right_btn, "field 'rightLayout'", RelativeLayout.class);
    target.merchantContentRV = Utils.findRequiredViewAsType(source, R.id.rv_cooperationMerchant_content, "field 'merchantContentRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperationMerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the guard above rejects a repeat call.
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.rightLayout = null;
    target.merchantContentRV = null;
  }
}
