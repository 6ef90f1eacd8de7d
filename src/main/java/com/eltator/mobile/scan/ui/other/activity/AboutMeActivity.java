/*
 * Shows the about screen. It supplies its layout, sets up the toolbar through initToolBar, sets
 * the title text and fills one text view with the app's version name. It uses no presenter.
 */
package com.eltator.mobile.scan.ui.other.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.app.tanwan.common.base.BaseActivity;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.utils.GetPhoneInfoUtils;

public class AboutMeActivity extends BaseActivity {
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_ch_text)
    TextView tvChText;
    @Bind(R.id.tv_en_text)
    TextView tvEnText;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.activity_splash)
    RelativeLayout activitySplash;

    @Override
    public int getLayoutId() {
        return R.layout.tw_activity_about_me;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initToolBar(toolbar, true);
        toolbarTitleTv.setText("关于我们");
        // The version name from GetPhoneInfoUtils replaces whatever text tvEnText carries in the
        // layout, whatever its name suggests.
        tvEnText.setText(GetPhoneInfoUtils.getVersionName(mContext));
    }

}
