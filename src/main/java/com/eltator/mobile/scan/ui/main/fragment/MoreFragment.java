/*
 * The More tab. It sets its title and turns taps on four entries into one of two things: an event
 * asking for the drawer to open, or the start of the time calibration, serial number or about
 * screen. Its field and click handling are wired by the generated MoreFragment$$ViewBinder.
 */
package com.eltator.mobile.scan.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.tanwan.common.base.BaseFragment;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.ui.other.activity.AboutMeActivity;
import com.eltator.mobile.scan.ui.other.activity.SerialNumbersActivity;
import com.eltator.mobile.scan.ui.other.activity.TimeCalibratActivity;

/*更多页面*/
public class MoreFragment extends BaseFragment {
    @Bind(R.id.main_title_tv)
    TextView mainTitleTv;

    @Override
    protected int getLayoutResource() {
        return R.layout.tw_fragment_more;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        mainTitleTv.setText("更多");
    }

    @OnClick({R.id.nav_normal_iv, R.id.more_time_calibrat_tv, R.id.more_serial_numbers_tv, R.id.more_about_me_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_normal_iv:
                // The drawer is not opened here. The "open_rawerlayout" event with value "open"
                // goes out through mRxManager, so its name must match the listener's exactly.
                mRxManager.post("open_rawerlayout", "open");
                break;
            case R.id.more_time_calibrat_tv:
                // Each entry starts its screen from mActivity, so the new screen opens above the
                // main screen that hosts this tab.
                startActivity(new Intent(mActivity, TimeCalibratActivity.class));
                break;
            case R.id.more_serial_numbers_tv:
                startActivity(new Intent(mActivity, SerialNumbersActivity.class));
                break;
            case R.id.more_about_me_tv:
                startActivity(new Intent(mActivity, AboutMeActivity.class));
                break;
        }
    }
}
