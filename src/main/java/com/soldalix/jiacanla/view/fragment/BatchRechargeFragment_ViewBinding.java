/*
 * Binds and releases BatchRechargeFragment's three views. The constructor looks up each view by ID
 * in the source view with findRequiredViewAsType, which throws if a view is missing or has the
 * wrong type, and assigns it to the fragment's field.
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

/**
 * BatchRechargeFragment的控件绑定
 */

public class BatchRechargeFragment_ViewBinding implements Unbinder {
    private BatchRechargeFragment target;

    @UiThread
    public BatchRechargeFragment_ViewBinding(BatchRechargeFragment target, View source) {
        this.target = target;

        target.batchRechargeContentRV = Utils.findRequiredViewAsType(source, R.id.rv_item_recharge_batch_content, "field 'batchRechargeContentRV'", RecyclerView.class);
        target.inputMoneyET = Utils.findRequiredViewAsType(source, R.id.et_item_recharge_batch_inputMobile, "field 'inputMoneyET'", EditText.class);
        target.rechargeBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_item_recharge_batch_rechargeBtn, "field 'rechargeBtnTV'", TextView.class);
    }

    /**
     * Clears target first, so a second call throws instead of running again, then nulls the three
     * view fields so the fragment stops holding them.
     */
    @CallSuper
    @Override
    public void unbind() {
        BatchRechargeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.batchRechargeContentRV = null;
        target.inputMoneyET = null;
        target.rechargeBtnTV = null;
    }
}
