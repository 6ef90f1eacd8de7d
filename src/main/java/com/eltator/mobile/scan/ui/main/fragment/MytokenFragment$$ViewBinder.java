/*
 * Wires the fragment's layout to its fields. bind looks up each of ten views by id in the source
 * and casts it into the matching field on the target. Four of them also get a debouncing click
 * listener that forwards to the target's single onClick, where the view id selects the action.
 * unbind later clears the same ten fields so the fragment no longer holds the views.
 */
package com.eltator.mobile.scan.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.tanwan.common.commonwidget.CircularImage;
import com.eltator.mobile.scan.R;

public class MytokenFragment$$ViewBinder<T extends com.eltator.mobile.scan.ui.main.fragment.MytokenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached right after its cast, so
    // the view held at that moment is the one that gets the listener.
    View view;
    // findRequiredView throws when the id is absent from the layout, and this description string
    // names the field and the method in that error message.
    view = finder.findRequiredView(source, R.id.nav_normal_iv, "field 'navNormalIv' and method 'onClick'");
    target.navNormalIv = finder.castView(view, R.id.nav_normal_iv, "field 'navNormalIv'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. The clicked
    // view is handed to the fragment, so onClick must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are only found and cast, and the same id is passed to castView so a
    // type mismatch is reported against it.
    view = finder.findRequiredView(source, R.id.main_title_tv, "field 'mainTitleTv'");
    target.mainTitleTv = finder.castView(view, R.id.main_title_tv, "field 'mainTitleTv'");
    view = finder.findRequiredView(source, R.id.nav_msg_iv, "field 'navMsgIv' and method 'onClick'");
    target.navMsgIv = finder.castView(view, R.id.nav_msg_iv, "field 'navMsgIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_portrait_iv, "field 'headPortraitIv'");
    target.headPortraitIv = finder.castView(view, R.id.head_portrait_iv, "field 'headPortraitIv'");
    view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
    target.nicknameTv = finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
    view = finder.findRequiredView(source, R.id.user_mane_tv, "field 'userManeTv'");
    target.userManeTv = finder.castView(view, R.id.user_mane_tv, "field 'userManeTv'");
    view = finder.findRequiredView(source, R.id.game_protect_swi, "field 'gameProtectSwi'");
    target.gameProtectSwi = finder.castView(view, R.id.game_protect_swi, "field 'gameProtectSwi'");
    view = finder.findRequiredView(source, R.id.unbind_app_tv, "field 'unbindAppTv' and method 'onClick'");
    target.unbindAppTv = finder.castView(view, R.id.unbind_app_tv, "field 'unbindAppTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_next_addaccount, "field 'actNextAddaccount' and method 'onClick'");
    target.actNextAddaccount = finder.castView(view, R.id.act_next_addaccount, "field 'actNextAddaccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_addaccount_ll, "field 'actAddaccountLl'");
    target.actAddaccountLl = finder.castView(view, R.id.act_addaccount_ll, "field 'actAddaccountLl'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.navNormalIv = null;
    target.mainTitleTv = null;
    target.navMsgIv = null;
    target.headPortraitIv = null;
    target.nicknameTv = null;
    target.userManeTv = null;
    target.gameProtectSwi = null;
    target.unbindAppTv = null;
    target.actNextAddaccount = null;
    target.actAddaccountLl = null;
  }
}
