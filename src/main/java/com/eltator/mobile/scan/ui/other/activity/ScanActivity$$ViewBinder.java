/*
 * Wires the scan screen. The scanner view, the help button and the back image are looked up as
 * required views and cast into the target's fields. The button and the image both forward clicks
 * to the target's single onClick, and unbind clears all three fields.
 */
package com.eltator.mobile.scan.ui.other.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.eltator.mobile.scan.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zxing_view, "field 'mQRCodeView'");
    target.mQRCodeView = finder.castView(view, R.id.zxing_view, "field 'mQRCodeView'");
    view = finder.findRequiredView(source, R.id.check_scan_btn, "field 'checkScanBtn' and method 'onClick'");
    target.checkScanBtn = finder.castView(view, R.id.check_scan_btn, "field 'checkScanBtn'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run again
    // after the first one, so a fast double tap does not call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onClick tells the two views apart by their id, which is why both listeners can share
          // it.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.return_back_iv, "field 'returnBackIv' and method 'onClick'");
    target.returnBackIv = finder.castView(view, R.id.return_back_iv, "field 'returnBackIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mQRCodeView = null;
    target.checkScanBtn = null;
    target.returnBackIv = null;
  }
}
