/*
 * Binds LoginActivity's toolbar, title and two input fields by id, and wires login_btn to call the
 * no-argument onClick. unbind clears only the four view fields.
 */
package com.eltator.mobile.scan.ui.loginbind.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.mobile.scan.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.login_account_et, "field 'loginAccountEt'");
        target.loginAccountEt = finder.castView(view, R.id.login_account_et, "field 'loginAccountEt'");
        view = finder.findRequiredView(source, R.id.login_password_et, "field 'loginPasswordEt'");
        target.loginPasswordEt = finder.castView(view, R.id.login_password_et, "field 'loginPasswordEt'");
        // The description names the method because the view is needed only to attach the listener;
        // a missing login_btn throws during bind.
        view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // after the previous one, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.toolbarTitleTv = null;
        target.toolbar = null;
        target.loginAccountEt = null;
        target.loginPasswordEt = null;
    }
}
