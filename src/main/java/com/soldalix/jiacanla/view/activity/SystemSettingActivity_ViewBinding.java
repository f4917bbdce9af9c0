/*
 * Fills SystemSettingActivity's nine view fields from a view tree and clears them again: the back
 * button and title, the six input fields, and the save button. The one-argument constructor
 * searches from the activity window's decor view. Each lookup uses Butter Knife's
 * findRequiredViewAsType, which throws when an id is absent from the layout or the view has an
 * unexpected type, so a layout change that drops or retypes one of these ids fails at binding
 * time. unbind can run only once per binding object and leaves every field null, so the activity
 * must not touch these views after unbind.
 */
package com.soldalix.jiacanla.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.jiacanla.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
    private SystemSettingActivity target;

    @UiThread
    public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
        // The decor view is the top of the window's view tree, so ids anywhere in the set layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemSettingActivity_ViewBinding(SystemSettingActivity target, View source) {
        // target is kept so that unbind knows which activity's fields to clear.
        this.target = target;

        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
        target.companyNameET = Utils.findRequiredViewAsType(source, R.id.et_systemSetting_inputName, "field 'companyNameET'", EditText.class);
        target.mobile1ET = Utils.findRequiredViewAsType(source, R.id.et_systemSetting_inputMobile1, "field 'mobile1ET'", EditText.class);
        target.mobile2ET = Utils.findRequiredViewAsType(source, R.id.et_systemSetting_inputMobile2, "field 'mobile2ET'", EditText.class);
        target.contactET = Utils.findRequiredViewAsType(source, R.id.et_systemSetting_inputContact, "field 'contactET'", EditText.class);
        target.staffNumberET = Utils.findRequiredViewAsType(source, R.id.et_systemSetting_inputCompanyStaffNumber, "field 'staffNumberET'", EditText.class);
        target.addressET = Utils.findRequiredViewAsType(source, R.id.et_systemSetting_inputAddress, "field 'addressET'", EditText.class);
        target.saveBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_systemSetting_saveBtn, "field 'saveBtnTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so that a second unbind call reaches the exception above.
        this.target = null;

        target.backBtnIV = null;
        target.titleACTV = null;
        target.companyNameET = null;
        target.mobile1ET = null;
        target.mobile2ET = null;
        target.contactET = null;
        target.staffNumberET = null;
        target.addressET = null;
        target.saveBtnTV = null;
    }
}
