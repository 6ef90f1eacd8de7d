/*
 * Binds the time screen's five views by id: the toolbar title, the toolbar, the account name, the
 * calibration text and the clock text. The calibration text and the clock both route clicks to the
 * target's onClick. unbind nulls all five fields, which the activity's one-second clock update
 * checks before it writes.
 */
package com.eltator.mobile.scan.ui.other.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.mobile.scan.R;

public class TimeCalibratActivity$$ViewBinder<T extends TimeCalibratActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account_name_tv, "field 'accountNameTv'");
    target.accountNameTv = finder.castView(view, R.id.account_name_tv, "field 'accountNameTv'");
    view = finder.findRequiredView(source, R.id.time_calibration_tv, "field 'timeCalibrationTv' and method 'onClick'");
    target.timeCalibrationTv = finder.castView(view, R.id.time_calibration_tv, "field 'timeCalibrationTv'");
    // The debouncing listener ignores clicks that come before the main thread has run again, so a
    // quick double tap does not start two time requests or open two wheel dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.widget_clock, "field 'widgetClock' and method 'onClick'");
    target.widgetClock = finder.castView(view, R.id.widget_clock, "field 'widgetClock'");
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
    target.toolbarTitleTv = null;
    target.toolbar = null;
    target.accountNameTv = null;
    target.timeCalibrationTv = null;
    target.widgetClock = null;
  }
}
