/*
 * Binder for CommonWebViewActivity: bind finds each required view by id in the source and assigns
 * it to the matching field, and unbind nulls those fields. BaseActivity triggers bind after
 * setContentView and unbind in onDestroy.
 */
package com.eltator.mobile.scan.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.eltator.mobile.scan.R;

public class CommonWebViewActivity$$ViewBinder<T extends CommonWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the layout, naming the field in its message.
        view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.common_webview, "field 'commonWebview'");
        target.commonWebview = finder.castView(view, R.id.common_webview, "field 'commonWebview'");
    }

    @Override public void unbind(T target) {
        target.toolbarTitleTv = null;
        target.toolbar = null;
        target.commonWebview = null;
    }
}
