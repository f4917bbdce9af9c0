/*
 * Fills StaffManagerActivity's four view fields from a view tree and clears them again. Each
 * lookup uses Butter Knife's findRequiredViewAsType, which throws when the id is missing or the
 * view has another type. unbind nulls the fields and works only once: a second call finds target
 * already null and throws.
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

public class StaffManagerActivity_ViewBinding implements Unbinder {
    private StaffManagerActivity target;

    @UiThread
    public StaffManagerActivity_ViewBinding(StaffManagerActivity target) {
        // Uses the window's decor view as the root, so the search covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffManagerActivity_ViewBinding(StaffManagerActivity target, View source) {
        this.target = target;

        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rl_right_btn, "field 'rightLayout'", RelativeLayout.class);
        target.staffContentRV = Utils.findRequiredViewAsType(source, R.id.rv_staffManager_content, "field 'staffContentRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffManagerActivity target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtnIV = null;
        target.titleACTV = null;
        target.rightLayout = null;
        target.staffContentRV = null;
    }
}
