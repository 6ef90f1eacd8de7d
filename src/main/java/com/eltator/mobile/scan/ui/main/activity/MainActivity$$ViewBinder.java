/*
 * Fills MainActivity's view fields by resource id and clears them again. bind looks up each
 * required view in source, casts it to the field's type and assigns it, then sets a debounced
 * click listener on the add-account row that calls target.onClick(). unbind sets the same thirteen
 * fields to null.
 */
package com.eltator.mobile.scan.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.mobile.scan.R;

public class MainActivity$$ViewBinder<T extends com.eltator.mobile.scan.ui.main.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each description string only names the field in the
    // error ButterKnife reports when a required view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.content_fl, "field 'contentFl'");
    target.contentFl = finder.castView(view, R.id.content_fl, "field 'contentFl'");
    view = finder.findRequiredView(source, R.id.dynamic_password_rb, "field 'dynamicPasswordRb'");
    target.dynamicPasswordRb = finder.castView(view, R.id.dynamic_password_rb, "field 'dynamicPasswordRb'");
    view = finder.findRequiredView(source, R.id.my_token_rb, "field 'myTokenRb'");
    target.myTokenRb = finder.castView(view, R.id.my_token_rb, "field 'myTokenRb'");
    view = finder.findRequiredView(source, R.id.more_rb, "field 'moreRb'");
    target.moreRb = finder.castView(view, R.id.more_rb, "field 'moreRb'");
    view = finder.findRequiredView(source, R.id.swi_tab_rg, "field 'swiTabRg'");
    target.swiTabRg = finder.castView(view, R.id.swi_tab_rg, "field 'swiTabRg'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.main_title_tv, "field 'mainTitleTv'");
    target.mainTitleTv = finder.castView(view, R.id.main_title_tv, "field 'mainTitleTv'");
    view = finder.findRequiredView(source, R.id.add_account_tv, "field 'addAccountTv'");
    target.addAccountTv = finder.castView(view, R.id.add_account_tv, "field 'addAccountTv'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navView'");
    target.navView = finder.castView(view, R.id.nav_view, "field 'navView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.account_list_lv, "field 'accountListLv'");
    target.accountListLv = finder.castView(view, R.id.account_list_lv, "field 'accountListLv'");
    // This description names both the field and the method, because the same view backs the field
    // and the click binding.
    view = finder.findRequiredView(source, R.id.add_account_ll, "field 'addAccountLl' and method 'onClick'");
    target.addAccountLl = finder.castView(view, R.id.add_account_ll, "field 'addAccountLl'");
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps do
    // not open the login screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; the click listener set in
    // bind is not removed here.
    target.contentFl = null;
    target.dynamicPasswordRb = null;
    target.myTokenRb = null;
    target.moreRb = null;
    target.swiTabRg = null;
    target.linearLayout = null;
    target.fab = null;
    target.mainTitleTv = null;
    target.addAccountTv = null;
    target.navView = null;
    target.drawerLayout = null;
    target.accountListLv = null;
    target.addAccountLl = null;
  }
}
