/*
 * Attaches the phone-validation screen's views to the activity: the hint text, the code input, the
 * resend-code button, the next button, the toolbar title and the toolbar. Both buttons go to the
 * same onClick(View), which receives the tapped view so its id switch can tell them apart. Every
 * lookup is required, so a missing id fails in bind, and unbind only clears the six fields.
 */
package com.eltator.mobile.scan.ui.loginbind.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltator.mobile.scan.R;

public class ValidatePhoneNumActivity$$ViewBinder<T extends ValidatePhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_hint_tv, "field 'phoneHintTv'");
    target.phoneHintTv = finder.castView(view, R.id.phone_hint_tv, "field 'phoneHintTv'");
    view = finder.findRequiredView(source, R.id.input_verifica_code_et, "field 'inputVerificaCodeEt'");
    target.inputVerificaCodeEt = finder.castView(view, R.id.input_verifica_code_et, "field 'inputVerificaCodeEt'");
    view = finder.findRequiredView(source, R.id.egain_code_btn, "field 'egainCodeBtn' and method 'onClick'");
    target.egainCodeBtn = finder.castView(view, R.id.egain_code_btn, "field 'egainCodeBtn'");
    // Taps reach onClick through a debouncing listener that filters rapid repeats. Without it, a
    // double tap could send two code requests before the countdown disables the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_next_btn, "field 'actNextBtn' and method 'onClick'");
    target.actNextBtn = finder.castView(view, R.id.act_next_btn, "field 'actNextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    target.toolbarTitleTv = finder.castView(view, R.id.toolbar_title_tv, "field 'toolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.phoneHintTv = null;
    target.inputVerificaCodeEt = null;
    target.egainCodeBtn = null;
    target.actNextBtn = null;
    target.toolbarTitleTv = null;
    target.toolbar = null;
  }
}
