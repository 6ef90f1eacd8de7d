/*
 * Connects a PasswordFragment to its inflated layout. bind looks up thirteen required views by id,
 * casts each one to the type of the matching field and stores it on the target. Six of those views
 * also get a click listener that forwards to target.onClick. unbind clears the same thirteen
 * fields, so the fragment keeps no view references once it is unbound.
 */
package com.eltator.mobile.scan.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.mobile.scan.R;

public class PasswordFragment$$ViewBinder<T extends PasswordFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null, so every field assigned below is non-null
     * once bind returns; the description string only labels the field or method in that failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before the next
        // lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.user_mane_tv, "field 'userManeTv'");
        target.userManeTv = finder.castView(view, R.id.user_mane_tv, "field 'userManeTv'");
        view = finder.findRequiredView(source, R.id.scan_tv, "field 'scanTv' and method 'onClick'");
        target.scanTv = finder.castView(view, R.id.scan_tv, "field 'scanTv'");
        // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after
        // an earlier one, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The clicked view is passed through so onClick can choose its action by the
                // view's id; target is final so the anonymous listener can capture it.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dynamic_password_tv, "field 'dynamicPasswordTv' and method 'onClick'");
        target.dynamicPasswordTv = finder.castView(view, R.id.dynamic_password_tv, "field 'dynamicPasswordTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.refresh_time_iv, "field 'refreshTimeIv' and method 'onClick'");
        target.refreshTimeIv = finder.castView(view, R.id.refresh_time_iv, "field 'refreshTimeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hint_swi_protect_tv, "field 'hintSwiProtectTv' and method 'onClick'");
        target.hintSwiProtectTv = finder.castView(view, R.id.hint_swi_protect_tv, "field 'hintSwiProtectTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The progress bar is bound as a field only and receives no listener.
        view = finder.findRequiredView(source, R.id.time_progress_pb, "field 'timeProgressPb'");
        target.timeProgressPb = finder.castView(view, R.id.time_progress_pb, "field 'timeProgressPb'");
        view = finder.findRequiredView(source, R.id.nav_normal_iv, "field 'navNormalIv' and method 'onClick'");
        target.navNormalIv = finder.castView(view, R.id.nav_normal_iv, "field 'navNormalIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title, message icon and add-account text are bound as fields only and receive no
        // listener.
        view = finder.findRequiredView(source, R.id.main_title_tv, "field 'mainTitleTv'");
        target.mainTitleTv = finder.castView(view, R.id.main_title_tv, "field 'mainTitleTv'");
        view = finder.findRequiredView(source, R.id.nav_msg_iv, "field 'navMsgIv'");
        target.navMsgIv = finder.castView(view, R.id.nav_msg_iv, "field 'navMsgIv'");
        view = finder.findRequiredView(source, R.id.add_account_tv, "field 'addAccountTv'");
        target.addAccountTv = finder.castView(view, R.id.add_account_tv, "field 'addAccountTv'");
        // The click is attached to the whole add-account row, not to its inner text view.
        view = finder.findRequiredView(source, R.id.add_account_ll, "field 'addAccountLl' and method 'onClick'");
        target.addAccountLl = finder.castView(view, R.id.add_account_ll, "field 'addAccountLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.entry_function_ll, "field 'entryFunctionLl'");
        target.entryFunctionLl = finder.castView(view, R.id.entry_function_ll, "field 'entryFunctionLl'");
        view = finder.findRequiredView(source, R.id.dynamic_password_ll, "field 'dynamicPasswordLl'");
        target.dynamicPasswordLl = finder.castView(view, R.id.dynamic_password_ll, "field 'dynamicPasswordLl'");
    }

    /**
     * Nulls exactly the fields set in bind; the target must not use these views again until bind
     * runs once more.
     */
    @Override public void unbind(T target) {
        target.userManeTv = null;
        target.scanTv = null;
        target.dynamicPasswordTv = null;
        target.refreshTimeIv = null;
        target.hintSwiProtectTv = null;
        target.timeProgressPb = null;
        target.navNormalIv = null;
        target.mainTitleTv = null;
        target.navMsgIv = null;
        target.addAccountTv = null;
        target.addAccountLl = null;
        target.entryFunctionLl = null;
        target.dynamicPasswordLl = null;
    }
}
