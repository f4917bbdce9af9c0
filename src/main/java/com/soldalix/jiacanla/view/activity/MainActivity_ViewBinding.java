/*
 * Wires MainActivity's seven @BindView fields to the views with matching IDs under a root view,
 * and sets them back to null on unbind. The single-argument constructor uses the activity window's
 * decor view as that root.
 */
package com.soldalix.jiacanla.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.soldalix.jiacanla.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field names only label the error raised when an ID is missing or its view is of
    // another class.
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.include_main_topBar, "field 'topBarLayout'", ConstraintLayout.class);
    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rl_right_btn, "field 'rightLayout'", RelativeLayout.class);
    target.topBannerCb = Utils.findRequiredViewAsType(source, R.id.cb_main_top_banner, "field 'topBannerCb'", ConvenientBanner.class);
    target.broadcastTV = Utils.findRequiredViewAsType(source, R.id.tv_main_top_broadcast, "field 'broadcastTV'", TextView.class);
    target.subItemsRV = Utils.findRequiredViewAsType(source, R.id.rv_main_itemContents, "field 'subItemsRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind works only once. target is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarLayout = null;
    target.backBtnIV = null;
    target.titleACTV = null;
    target.rightLayout = null;
    target.topBannerCb = null;
    target.broadcastTV = null;
    target.subItemsRV = null;
  }
}
