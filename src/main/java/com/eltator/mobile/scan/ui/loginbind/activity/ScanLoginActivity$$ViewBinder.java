/*
 * Connects the scan-login screen's account list, toolbar title, toolbar and stop-login text to the
 * activity, and sends taps on the stop-login text to onClick. Each lookup is required, so a layout
 * missing one of these ids fails during bind. unbind clears the four fields.
 */
package com.eltator.mobile.scan.ui.loginbind.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.mobile.scan.R;

public class ScanLoginActivity$$ViewBinder<T extends ScanLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_account_lv, "field 'chooseAccountLv'");
    target.chooseAccountLv = finder.castView(view, R.id.choose_account_lv, "field 'chooseAccountLv'");
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.stop_login_tv, "field 'stopLoginTv' and method 'onClick'");
    target.stopLoginTv = finder.castView(view, R.id.stop_login_tv, "field 'stopLoginTv'");
    // Rapid repeated taps are filtered before onClick runs, and onClick only closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.chooseAccountLv = null;
    target.toolbarTitleTv = null;
    target.toolbar = null;
    target.stopLoginTv = null;
  }
}
