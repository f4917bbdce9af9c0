/*
 * Connects the fragment's three view fields to views in the inflated layout when constructed, and
 * sets them back to null on unbind. Each lookup uses a required lookup, which throws if the id is
 * absent or the view has the wrong type.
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

public class StaffMobileAddFragment_ViewBinding implements Unbinder {
  private StaffMobileAddFragment target;

  @UiThread
  public StaffMobileAddFragment_ViewBinding(StaffMobileAddFragment target, View source) {
    this.target = target;

    target.inputMobileET = Utils.findRequiredViewAsType(source, R.id.et_mobileAdd_inputMobile, "field 'inputMobileET'", EditText.class);
    target.queryBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_mobileAdd_queryBtn, "field 'queryBtnTV'", TextView.class);
    target.queryContentRV = Utils.findRequiredViewAsType(source, R.id.rv_mobileAdd_queryContent, "field 'queryContentRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffMobileAddFragment target = this.target;
    // target is nulled below, so a second unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the fragment from holding on to the old view tree after
    // unbind.
    target.inputMobileET = null;
    target.queryBtnTV = null;
    target.queryContentRV = null;
  }
}
