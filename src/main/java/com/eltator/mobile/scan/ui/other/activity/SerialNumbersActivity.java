/*
 * Displays the serial number stored through SPUtils under "serial_number", with a tab after every
 * fourth character. When nothing is stored, the text view keeps whatever the layout gives it.
 */
package com.eltator.mobile.scan.ui.other.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.app.tanwan.common.base.BaseActivity;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.utils.SPUtils;

public class SerialNumbersActivity extends BaseActivity {
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.serial_numbers_tv)
    TextView serialNumbersTv;

    @Override
    public int getLayoutId() {
        return R.layout.tw_activity_serial_numbers;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initToolBar(toolbar, true);
        toolbarTitleTv.setText("查看序列号");
        if (SPUtils.get(mContext, "serial_number", "").toString() == null || "".equals(SPUtils.get(mContext, "serial_number", "").toString()))
            return;
        StringBuilder tokenBuilder = new StringBuilder();
        tokenBuilder.append(SPUtils.get(mContext, "serial_number", "").toString());
        // split the serial number into groups of four characters
        for (int length = tokenBuilder.length(); length > 0; length--) {
            if (length % 4 == 0 && length > 0) tokenBuilder.insert(length, "\t");
        }
        serialNumbersTv.setText(tokenBuilder.toString());
    }

}
