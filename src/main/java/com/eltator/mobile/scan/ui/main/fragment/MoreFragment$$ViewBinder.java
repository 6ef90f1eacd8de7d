/*
 * ButterKnife binding for MoreFragment. bind puts the title view into mainTitleTv and sends clicks
 * on four views to target.onClick through one debouncing listener; unbind clears only the field.
 */
package com.eltator.mobile.scan.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.mobile.scan.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_title_tv, "field 'mainTitleTv'");
        target.mainTitleTv = finder.castView(view, R.id.main_title_tv, "field 'mainTitleTv'");
        // A single listener instance serves all four views. Its debounce therefore applies across
        // them, so a click on one briefly suppresses clicks on the others.
        DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // These ids must match MoreFragment's @OnClick list. findRequiredView fails if the layout
        // lacks any of them.
        for (int id : new int[]{R.id.nav_normal_iv, R.id.more_time_calibrat_tv, R.id.more_serial_numbers_tv, R.id.more_about_me_tv}) {
            finder.<View>findRequiredView(source, id, "method 'onClick'").setOnClickListener(onClick);
        }
    }

    @Override public void unbind(T target) {
        target.mainTitleTv = null;
    }
}
