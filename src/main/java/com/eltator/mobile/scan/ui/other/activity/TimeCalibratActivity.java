/*
 * Keeps an app-wide clock correction in AppConstant.offset, shows the corrected time and lets the
 * user change it. A one-second timer redraws the clock as device time plus the offset. Tapping the
 * calibration text takes the server's offset. Tapping the clock opens an hour and minute wheel
 * dialog, and confirming it stores the chosen time's difference from the device time. The wheels
 * write mHours and mMins through onChanged, and setTime reads them.
 */
package com.eltator.mobile.scan.ui.other.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.tanwan.common.base.BaseActivity;
import com.app.tanwan.common.baserx.RxSchedulers;
import com.app.tanwan.common.commonutils.DateUtils;
import com.app.tanwan.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.api.Api;
import com.eltator.mobile.scan.app.AppConstant;
import com.eltator.mobile.scan.baseapprx.RxGetdataRxSubscriber;
import com.eltator.mobile.scan.bean.GetTimeBean;
import com.eltator.mobile.scan.control.PostDataControl;
import com.eltator.mobile.scan.widget.CustomDialog;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class TimeCalibratActivity extends BaseActivity implements OnWheelChangedListener {

    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.account_name_tv)
    TextView accountNameTv;
    @Bind(R.id.time_calibration_tv)
    TextView timeCalibrationTv;
    @Bind(R.id.widget_clock)
    TextView widgetClock;
    private WheelView hours;
    private WheelView mins;
    /**
     * These hold the hour and minute picked in the dialog. showTimeWheel seeds them from the shown
     * clock, and onChanged updates them as the wheels turn.
     */
    private int mHours = 0;
    private int mMins = 0;

    @Override
    public int getLayoutId() {
        return R.layout.tw_activity_time_calibrat;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initToolBar(toolbar, true);
        toolbarTitleTv.setText("校准时间");
        // This first text leaves out the offset; the first tick, one second later, shows the
        // corrected time.
        widgetClock.setText(DateUtils.getStrTime_hm(DateUtils.getTime()));

        initTime();
    }

    private void initTime() {
        mRxManager.add(Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>io_main())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The tick can still arrive after unbind has set widgetClock to null, so
                        // the write is skipped then.
                        if (widgetClock != null) {
                            // The offset is in the same units as DateUtils.getTime, because
                            // setTime derives it as the difference of two such values.
                            String nowTime = String.valueOf(Long.valueOf(DateUtils.getTime()) + AppConstant.offset);
                            if (nowTime != null)
                                widgetClock.setText(DateUtils.getStrTime_hm(nowTime));
                        }
                    }
                }));
    }

    @OnClick({R.id.time_calibration_tv, R.id.widget_clock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_calibration_tv:
                getNetTime();
                break;
            case R.id.widget_clock:
                showTimeWheel();
                break;
        }
    }

    private void showTimeWheel() {
        String nowTime = DateUtils.getStrTime_hm(String.valueOf(Long.valueOf(DateUtils.getTime()) + AppConstant.offset));
        Logger.i(nowTime);
        // When the formatted time has no colon, the device's own hour and minute are used, without
        // the offset. For example, "09:05" splits into mHours 9 and mMins 5.
        if (nowTime == null || !nowTime.contains(":")) {
            mHours = Integer.parseInt(DateUtils.getDateTime("HH"));
            mMins = Integer.parseInt(DateUtils.getDateTime("mm"));
        } else {
            String[] strs = nowTime.split(":");
            mHours = Integer.parseInt(strs[0]);
            mMins = Integer.parseInt(strs[1]);
            Logger.i(strs.toString());
        }

        final CustomDialog mCustomDialog = new CustomDialog(mContext);
        mCustomDialog.showDialog();
        mCustomDialog.addView(R.layout.tw_dialog_time_wheel);
        // The left button closes the dialog without touching the offset; the right one applies the
        // wheel values through setTime before closing.
        mCustomDialog.getV().findViewById(R.id.lift_bottom_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.cancel();
            }
        });
        mCustomDialog.getV().findViewById(R.id.right_bottom_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTime();
                mCustomDialog.cancel();
            }
        });
        hours = (WheelView) mCustomDialog.getV().findViewById(R.id.hour_wv);
        hours.setViewAdapter(new NumericWheelAdapter(this, 0, 23));
        hours.addChangingListener(this);
        mins = (WheelView) mCustomDialog.getV().findViewById(R.id.mins_wv);
        mins.setViewAdapter(new NumericWheelAdapter(this, 0, 59, "%02d"));
        mins.setCyclic(true);
        mins.addChangingListener(this);
        // The items are set after the listeners are attached, so a changed position sends the
        // seeded value back through onChanged, which stores the same number again.
        hours.setCurrentItem(mHours);
        mins.setCurrentItem(mMins);
    }

    private void setTime() {
        mRxManager.add(Observable
                .create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // The date and the seconds come from the device clock; only the hour and
                        // minute come from the wheels, and they are not zero-padded. For example,
                        // 9 and 5 give "9:5" followed by the current seconds.
                        stringBuilder.append(DateUtils.getStrTime_ymd(DateUtils.getTime())).append(" ");
                        stringBuilder.append(mHours).append(":").append(mMins);
                        stringBuilder.append(":").append(DateUtils.getDateTime("ss"));
                        Logger.i(stringBuilder.toString());
                        // With the device at 10:00:30 and 10:05 chosen, the two stamps differ by
                        // five minutes, which becomes the offset. A time earlier than the device
                        // time gives a negative offset.
                        long newTime = Long.valueOf(DateUtils.date2TimeStamp(stringBuilder.toString()));
                        long appTime = Long.valueOf(DateUtils.getTime());
                        // keep the difference between the chosen time and the device time
                        AppConstant.offset = newTime - appTime;
                    }
                }).subscribe());
    }

    public void getNetTime() {
        // PostDataControl builds the request parameters for the "get_time" action.
        Map<String, Object> map = PostDataControl.getPostParams("get_time");
        mRxManager.add(Api.getDefault()
                .getTime(map)
                .compose(RxSchedulers.<GetTimeBean>io_main())
                .subscribe(new RxGetdataRxSubscriber<GetTimeBean>(mContext, true) {
                    @Override
                    protected void _onNext(GetTimeBean getTimeBean) {
                        ToastUitl.showShort(DateUtils.getStrTime_ymd_hms(getTimeBean.getData()+""));
                        // The server's offset replaces any value set from the wheels; the toast
                        // shows the server time formatted from getData.
                        AppConstant.offset = getTimeBean.getOffset();
                        Logger.i(getTimeBean.toString()+"--"+getTimeBean.getData()+"--"+getTimeBean.getOffset());
                    }
                }));
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are matched by reference, so hours and mins must point at the wheels of the
        // dialog currently shown. Opening a new dialog replaces both.
        if (wheel == hours) {
            mHours = newValue;
        } else if (wheel == mins) {
            mMins = newValue;
        }
    }


}
