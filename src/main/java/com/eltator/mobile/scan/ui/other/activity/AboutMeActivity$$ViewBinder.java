/*
 * Connects the about screen's six fields to the views in its layout and clears them again. bind
 * looks up each id in the source and casts the result into the matching field of the target, and
 * unbind sets every one of those fields back to null.
 */
package com.eltator.mobile.scan.ui.other.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltator.mobile.scan.R;

public class AboutMeActivity$$ViewBinder<T extends AboutMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error carrying the quoted description when the id is absent, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_ch_text, "field 'tvChText'");
    target.tvChText = finder.castView(view, R.id.tv_ch_text, "field 'tvChText'");
    view = finder.findRequiredView(source, R.id.tv_en_text, "field 'tvEnText'");
    target.tvEnText = finder.castView(view, R.id.tv_en_text, "field 'tvEnText'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.activity_splash, "field 'activitySplash'");
    target.activitySplash = finder.castView(view, R.id.activity_splash, "field 'activitySplash'");
  }

  @Override public void unbind(T target) {
    // Once the references are cleared the views can be released; the activity must not read these
    // fields after unbind.
    target.toolbarTitleTv = null;
    target.toolbar = null;
    target.tvChText = null;
    target.tvEnText = null;
    target.ivLogo = null;
    target.activitySplash = null;
  }
}
