/*
 * Looks up the three views of MerchantMobileAddFragment's layout by id and assigns them to its
 * fields; unbind clears them again. Each lookup throws when its id is missing or its view has
 * another type. A second unbind call throws an IllegalStateException, because the target reference
 * is already null.
 */
package com.soldalix.jiacanla.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.jiacanla.R;

public class MerchantMobileAddFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private MerchantMobileAddFragment target;

  @UiThread
  public MerchantMobileAddFragment_ViewBinding(MerchantMobileAddFragment target, View source) {
    this.target = target;

    target.inputMobileET = Utils.findRequiredViewAsType(source, R.id.et_mobileAdd_inputMobile, "field 'inputMobileET'", EditText.class);
    target.queryBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_mobileAdd_queryBtn, "field 'queryBtnTV'", TextView.class);
    target.queryContentRV = Utils.findRequiredViewAsType(source, R.id.rv_mobileAdd_queryContent, "field 'queryContentRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantMobileAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMobileET = null;
    target.queryBtnTV = null;
    target.queryContentRV = null;
  }
}
