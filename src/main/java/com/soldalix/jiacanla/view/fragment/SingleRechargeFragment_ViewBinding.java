/*
 * Assigns SingleRechargeFragment's inputMobileET, inputMoneyET and rechargeBtnTV from a view tree
 * by id, checking each view's type, and nulls all three on unbind.
 */
package com.soldalix.jiacanla.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.jiacanla.R;

public class SingleRechargeFragment_ViewBinding implements Unbinder {
  private SingleRechargeFragment target;

  @UiThread
  public SingleRechargeFragment_ViewBinding(SingleRechargeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or if the view has another type. Fields
    // after a failing lookup stay unassigned.
    target.inputMobileET = Utils.findRequiredViewAsType(source, R.id.et_item_recharge_single_inputMobile, "field 'inputMobileET'", EditText.class);
    target.inputMoneyET = Utils.findRequiredViewAsType(source, R.id.et_item_recharge_single_inputRechargeMoney, "field 'inputMoneyET'", EditText.class);
    target.rechargeBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_item_recharge_single_rechargeBtn, "field 'rechargeBtnTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleRechargeFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, rechargeHandler and hideSoftWindows would read null fields, so they must run
    // only while bound.
    target.inputMobileET = null;
    target.inputMoneyET = null;
    target.rechargeBtnTV = null;
  }
}
