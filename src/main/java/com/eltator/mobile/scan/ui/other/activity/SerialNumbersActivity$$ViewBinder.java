/*
 * Binds the serial-number screen's toolbar title, toolbar and serial text view into the target by
 * id, failing if any id is missing from the layout. unbind sets all three fields back to null.
 */
package com.eltator.mobile.scan.ui.other.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltator.mobile.scan.R;

public class SerialNumbersActivity$$ViewBinder<T extends SerialNumbersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.serial_numbers_tv, "field 'serialNumbersTv'");
    target.serialNumbersTv = finder.castView(view, R.id.serial_numbers_tv, "field 'serialNumbersTv'");
  }

  /**
   * After unbind these fields are null, so the activity must not touch them later.
   */
  @Override public void unbind(T target) {
    target.toolbarTitleTv = null;
    target.toolbar = null;
    target.serialNumbersTv = null;
  }
}
