/*
 * Shows one of two panels: an add-account prompt, or a once-per-second refreshed dynamic password
 * with a protection switch and a scan entry. initView reads the saved protection state from the
 * local user table, registers event-bus handlers and then calls addView. addView picks the panel
 * from whether an account exists and, in the account panel, starts an interval stream that pushes
 * the formatted token and a 0–29 progress value to the screen. The shared field mSafe drives the
 * switch's icon and text. mSafe is changed by server replies in protectSwitch, by bus events and
 * by database reloads.
 */
package com.eltator.mobile.scan.ui.main.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.tanwan.common.base.BaseFragment;
import com.app.tanwan.common.baserx.RxSchedulers;
import com.app.tanwan.common.commonutils.DateUtils;
import com.app.tanwan.common.commonutils.ToastUitl;
import com.app.tanwan.greendaolibrary.UserList;
import com.app.tanwan.greendaolibrary.UserListDao;
import com.app.tanwan.greendaolibrary.utils.UserListUtils;
import com.orhanobut.logger.Logger;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.api.Api;
import com.eltator.mobile.scan.app.AppConstant;
import com.eltator.mobile.scan.baseapprx.RxGetdataRxSubscriber;
import com.eltator.mobile.scan.bean.GameSafeBean;
import com.eltator.mobile.scan.bean.GetTimeBean;
import com.eltator.mobile.scan.control.AppAccountControl;
import com.eltator.mobile.scan.control.PostDataControl;
import com.eltator.mobile.scan.ui.loginbind.activity.LoginActivity;
import com.eltator.mobile.scan.ui.other.activity.ScanActivity;
import com.eltator.mobile.scan.utils.SPUtils;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.Query;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class PasswordFragment extends BaseFragment {
    @Bind(R.id.add_account_ll)
    LinearLayout addAccountLl;
    @Bind(R.id.dynamic_password_ll)
    LinearLayout dynamicPasswordLl;
    @Bind(R.id.entry_function_ll)
    LinearLayout entryFunctionLl;

    @Bind(R.id.main_title_tv)
    TextView mainTitleTv;

    @Bind(R.id.nav_normal_iv)
    ImageView navNormalIv;
    @Bind(R.id.nav_msg_iv)
    ImageView navMsgIv;

    @Bind(R.id.time_progress_pb)
    ProgressBar timeProgressPb;
    @Bind(R.id.user_mane_tv)
    TextView userManeTv;
    @Bind(R.id.scan_tv)
    TextView scanTv;
    @Bind(R.id.dynamic_password_tv)
    TextView dynamicPasswordTv;
    @Bind(R.id.refresh_time_iv)
    ImageView refreshTimeIv;
    @Bind(R.id.hint_swi_protect_tv)
    TextView hintSwiProtectTv;
    @Bind(R.id.add_account_tv)
    TextView addAccountTv;

    private TimerTask timerTask;
    /**
     * Holds the running token stream so addView can cancel it before it starts another one.
     */
    private Subscription tokenSubscription;

    /**
     * 1 means protection is on and any other value means it is off. The default is replaced from
     * the database in initView.
     */
    private int mSafe = 1;
    /**
     * The Timer's thread is ended in onDestroy.
     */
    private Timer timer = new Timer();

    @Override
    protected int getLayoutResource() {
        return R.layout.tw_fragment_password;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // The state is read before addView because addView draws the switch from mSafe. The bar's
        // max of 30 matches the 0–29 range of getSecondTime.
        mSafe = getProdectState();
        Logger.i(mSafe + "");
        timeProgressPb.setMax(30);
        timeProgressPb.setProgress(getSecondTime());
        initEnvenBus();
        addView();
    }

    private void addView() {
        //如果有账号，隐藏添加账号显示动态码和功能入口，否则显示添加账号，刷新ui
        if (tokenSubscription != null) {
            tokenSubscription.unsubscribe();
        }
        if (AppAccountControl.isHaveAccont()) {
            addAccountLl.setVisibility(View.GONE);
            dynamicPasswordLl.setVisibility(View.VISIBLE);
            entryFunctionLl.setVisibility(View.VISIBLE);
            // Shows a "nickname not set" placeholder with the stored user name in parentheses.
            userManeTv.setText("未设置昵称(" + SPUtils.get(mActivity, "Uname", "") + ")");
            setSwiState();
            // Ticks every second. Each tick reads the current token and maps it to display text.
            mRxManager.add(tokenSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .map(new Func1<Long, String>() {
                        @Override
                        public String call(Long aLong) {
                            timeProgressPb.setProgress(getSecondTime());
                            String token = AppAccountControl.getToken();
                            if (token != null && !"".equals(token)) {
                                StringBuilder sb = new StringBuilder();
                                // For example, "123456" becomes "123", three tabs and then "456".
                                // A null or empty token maps to null, which clears the TextView.
                                sb.append(token).insert(3, "\t\t\t");
                                token = sb.toString();
                            } else {
                                token = null;
                            }
                            return token;
                        }
                    })
                    .compose(RxSchedulers.<String>io_main())
                    .subscribe(new Action1<String>() {
                        // After io_main, this runs with the progress and token text for the
                        // current tick.
                        @Override
                        public void call(String data) {
                            //设置口令进度
                            timeProgressPb.setProgress(getSecondTime());
                            //设置token
                            dynamicPasswordTv.setText(data);
                        }
                    }));
        } else {
            if (timerTask != null && timer != null) {
                timerTask.cancel();
            }
            // With no account, only the add-account row is shown.
            addAccountLl.setVisibility(View.VISIBLE);
            dynamicPasswordLl.setVisibility(View.GONE);
            entryFunctionLl.setVisibility(View.GONE);
            navMsgIv.setVisibility(View.GONE);
        }
    }

    private int getSecondTime() {
        // Folds the current second into half-minute windows. For example, 47 gives 17 and 12 stays
        // 12, so the bar restarts every 30 seconds.
        int time = Integer.valueOf(DateUtils.getDateTime("ss"));
        if (time >= 30) {
            time = time - 30;
        }
        return time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the Timer created with the field so its thread does not outlive the fragment.
        timer.cancel();
    }

    @OnClick({R.id.add_account_ll, R.id.refresh_time_iv, R.id.scan_tv, R.id.hint_swi_protect_tv, R.id.nav_normal_iv, R.id.dynamic_password_tv})
    public void onClick(View v) {
        // Ids with no case below do nothing here.
        switch (v.getId()) {
            case R.id.add_account_ll:
                //添加账号页面
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.refresh_time_iv://校准本地时间
                getNetTime();
                break;
            case R.id.scan_tv://启动扫码页面
                startActivity(new Intent(mActivity, ScanActivity.class));
                break;
            case R.id.hint_swi_protect_tv:
                protectSwitch();
                break;
            case R.id.nav_normal_iv:
                // Posts an "open" event on the bus and leaves the drawer handling to its
                // subscriber.
                mRxManager.post("open_rawerlayout", "open");
                break;
        }
    }


    private void protectSwitch() {
        final String name = SPUtils.get(mActivity, "Uname", "") + "";
        // The cooldown is tracked per user name. The preference stores the time of the last
        // successful switch, and "0" is used when none is stored.
        long time = Long.valueOf(SPUtils.get(mActivity, name, "0").toString());
        if (Long.valueOf(DateUtils.getTime()) - time < 30) {
            // For example, a stored time of 100 and a current time of 112 give a difference of 12,
            // which is under 30. The user is then told to wait 18 seconds.
            long setTime = 30 - (Long.valueOf(DateUtils.getTime()) - time);
            String hint = "您的操作过于频繁，请您在" + setTime + "秒后再试";
            ToastUitl.showShort(hint);
        } else {
            Map<String, Object> map = PostDataControl.getPostParams("game_safe");
            // Asks the server for the opposite of the current state: 1 sends 0, and any other
            // value sends 1.
            if (mSafe == 1) {
                map.put("state", 0);
            } else {
                map.put("state", 1);
            }
            map.put("uname", SPUtils.get(mActivity, "Uname", ""));
            mRxManager.add(Api.getDefault()
                    .gameSafe(map)
                    .compose(RxSchedulers.<GameSafeBean>io_main())
                    .subscribe(new RxGetdataRxSubscriber<GameSafeBean>(mActivity, true) {
                        @Override
                        protected void _onNext(GameSafeBean gameSafeBean) {
                            //时间戳
                            SPUtils.put(mActivity, name, DateUtils.getTime());
                            ToastUitl.showShort(gameSafeBean.getMsg());
                            // The state is taken from the server reply rather than assumed. It is
                            // then broadcast, and this fragment's own protection_switch handler
                            // receives it too.
                            mSafe = gameSafeBean.getState();
                            setSwiState();
                            mRxManager.post("protection_switch", mSafe);
                        }
                    }));
        }
    }

    private void setSwiState() {
        // 1 shows the open icon with "protected", and any other value shows the closed icon with
        // "unprotected".
        if (mSafe == 1) {
            Drawable safeState = ContextCompat.getDrawable(mActivity, R.mipmap.tw_procect_open_ic);
            // setCompoundDrawables draws a drawable at its own bounds, so without setBounds the
            // icon would have zero size.
            safeState.setBounds(0, 0, safeState.getMinimumWidth(), safeState.getMinimumHeight());
            hintSwiProtectTv.setCompoundDrawables(null, safeState, null, null);
            hintSwiProtectTv.setText("保护中");
        } else {
            Drawable safeState = ContextCompat.getDrawable(mActivity, R.mipmap.tw_prodect_close_ic);
            safeState.setBounds(0, 0, safeState.getMinimumWidth(), safeState.getMinimumHeight());
            hintSwiProtectTv.setCompoundDrawables(null, safeState, null, null);
            hintSwiProtectTv.setText("无保护");
        }
    }


    public int getProdectState() {
        // Looks up the local user row whose Uid equals the saved "uid" preference.
        Query<UserList> nQuery = UserListUtils.getUserDao().queryBuilder()
                .where(UserListDao.Properties.Uid.eq(SPUtils.get(mActivity, "uid", "").toString()))
                .orderAsc(UserListDao.Properties.Uid)
                .build();
        List<UserList> userLists = nQuery.list();
        if (userLists != null && userLists.size() > 0) {
            Logger.i(userLists.toString());
            // Only the first matching row counts. A safe value of "1" maps to 1, any other value
            // maps to 0, and no rows also gives 0.
            if (userLists.get(0).getSafe().equals("1")) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public void getNetTime() {
        // Requests the server time, and on success shows a confirmation toast.
        Map<String, Object> map = PostDataControl.getPostParams("get_time");
        mRxManager.add(Api.getDefault()
                .getTime(map)
                .compose(RxSchedulers.<GetTimeBean>io_main())
                .subscribe(new RxGetdataRxSubscriber<GetTimeBean>(mActivity, true) {
                    @Override
                    protected void _onNext(GetTimeBean getTimeBean) {
                        ToastUitl.showShort("校准时间成功，动态密码已刷新");
                        // Stores the server-supplied offset in the shared static
                        // AppConstant.offset.
                        AppConstant.offset = getTimeBean.getOffset();
                        Logger.i(getTimeBean.toString() + "--" + getTimeBean.getData() + "--" + getTimeBean.getOffset());
                    }
                }));
    }


    private void initEnvenBus() {
        //注册账号与保护状态相关事件
        mRxManager.on("addAccount", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                addView();
            }
        });

        mRxManager.on("protection_switch", new Action1<Integer>() {
            @Override
            public void call(Integer i) {
                // Adopts a protection state broadcast by any sender, including protectSwitch.
                mSafe = i;
                setSwiState();
            }
        });


        mRxManager.on("dbUpdata", new Action1<Integer>() {
            @Override
            public void call(Integer i) {
                // Only the value 1 reloads the state from the database; other values are ignored.
                if (i == 1) {
                    mSafe = getProdectState();
                    setSwiState();
                }
            }
        });

        mRxManager.on("null_account", new Action1<Integer>() {
            @Override
            public void call(Integer i) {
                // Only the value 1 triggers a rebuild, which shows the add-account panel when no
                // account remains.
                if (i == 1) {
                    addView();
                }
            }
        });
    }
}
