/*
 * Connects QrCodeScanAddFragment's qrScanViewDBV to the DecoratedBarcodeView with id
 * dbv_staffCompany_content in a given view tree, and clears that field again on unbind.
 */
package com.soldalix.jiacanla.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.jiacanla.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QrCodeScanAddFragment_ViewBinding implements Unbinder {
  private QrCodeScanAddFragment target;

  @UiThread
  public QrCodeScanAddFragment_ViewBinding(QrCodeScanAddFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or if the view is not a DecoratedBarcodeView.
    target.qrScanViewDBV = Utils.findRequiredViewAsType(source, R.id.dbv_staffCompany_content, "field 'qrScanViewDBV'", DecoratedBarcodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeScanAddFragment target = this.target;
    // unbind may run once. The first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrScanViewDBV = null;
  }
}
