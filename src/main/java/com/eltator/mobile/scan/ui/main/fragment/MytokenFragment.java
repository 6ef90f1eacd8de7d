/*
 * Shows the current account's token page and lets the user switch game protection on or off. mSafe
 * holds the protection state: it is read first from the local user table and later updated from
 * server replies and bus events, and projectState copies it onto the switch. isListernChange is
 * the shared guard, and most paths that set the switch from code turn it off first so the change
 * listener does not send a request. A user toggle passes a 30-second rate limit keyed by user
 * name, then posts the opposite of mSafe to the game_safe endpoint. The unbind button opens a
 * confirmation dialog that leads to safety verification.
 */
package com.eltator.mobile.scan.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.tanwan.common.base.BaseFragment;
import com.app.tanwan.common.baserx.RxSchedulers;
import com.app.tanwan.common.commonutils.DateUtils;
import com.app.tanwan.common.commonutils.ToastUitl;
import com.app.tanwan.common.commonwidget.CircularImage;
import com.app.tanwan.greendaolibrary.UserList;
import com.app.tanwan.greendaolibrary.UserListDao;
import com.app.tanwan.greendaolibrary.utils.UserListUtils;
import com.orhanobut.logger.Logger;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.api.Api;
import com.eltator.mobile.scan.baseapprx.RxGetdataRxSubscriber;
import com.eltator.mobile.scan.bean.GameSafeBean;
import com.eltator.mobile.scan.bean.LoginBean;
import com.eltator.mobile.scan.bean.UnbindAppBean;
import com.eltator.mobile.scan.control.AppAccountControl;
import com.eltator.mobile.scan.control.PostDataControl;
import com.eltator.mobile.scan.ui.loginbind.activity.LoginActivity;
import com.eltator.mobile.scan.ui.loginbind.activity.SafetyVerificationActivity;
import com.eltator.mobile.scan.ui.main.contract.MytokenContract;
import com.eltator.mobile.scan.ui.main.model.MytokenModel;
import com.eltator.mobile.scan.ui.main.presenter.MytokenPresenter;
import com.eltator.mobile.scan.utils.SPUtils;
import com.eltator.mobile.scan.widget.CustomDialog;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Query;

import rx.functions.Action1;

/*我的令牌页面*/
public class MytokenFragment extends BaseFragment<MytokenPresenter, MytokenModel> implements MytokenContract.View {
    /**
     * Filled by the generated binder; these fields are null before bind and after unbind.
     */
    @Bind(R.id.nav_normal_iv)
    ImageView navNormalIv;//            箭头按钮
    @Bind(R.id.main_title_tv)
    TextView mainTitleTv;//             主页头部title
    @Bind(R.id.nav_msg_iv)
    ImageView navMsgIv;
    @Bind(R.id.head_portrait_iv)
    CircularImage headPortraitIv;//    头像
    @Bind(R.id.nickname_tv)
    TextView nicknameTv;//            用户昵称及令牌
    @Bind(R.id.user_mane_tv)
    TextView userManeTv;//               用户名
    @Bind(R.id.game_protect_swi)
    Switch gameProtectSwi;//                      游戏保护开关
    @Bind(R.id.unbind_app_tv)
    TextView unbindAppTv;//                       解绑应用
    @Bind(R.id.act_next_addaccount)
    Button actNextAddaccount;
    @Bind(R.id.act_addaccount_ll)
    LinearLayout actAddaccountLl;
    /**
     * When true, a switch change is treated as coming from the user and calls ProtectSwi. Code
     * sets it false around its own setChecked calls so those changes are ignored.
     */
    private boolean isListernChange = true;
    /**
     * 1 means protected and any other value is treated as unprotected. The initial 1 is
     * overwritten in initView before the view is set up.
     */
    private int mSafe = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.tw_fragment_mytoken;
    }
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel,mActivity);
    }
    @Override
    protected void initView() {
        // The state is read before setView so projectState shows the stored value. The listener is
        // attached last, so switch updates during setup never reach ProtectSwi.
        mSafe = getProdectState();//读取本地数据库中的保护状态
        initEnvenBus();
        setView();
        initListern();
    }
    private void initListern() {
//        游戏保护开关监听
        gameProtectSwi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            //            开关发现改变时
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
//                只有用户操作开关时才调用接口，代码改变开关状态时不处理
                if (isListernChange) {
                    ProtectSwi();
                }

            }
        });
    }
    /**
     * Rate-limits and sends a protection toggle. The time of the last successful toggle is stored
     * in preferences under the user name itself, and its default of "0" lets a first toggle
     * through.
     */
    private void ProtectSwi(){
        /*修改状态间隔30秒*/
        final String name="" + SPUtils.get(mActivity, "Uname", "");
        final long time = Long.valueOf(SPUtils.get(mActivity, name, "0").toString());
        //                用最新时间戳减去旧时间戳小于30秒
        if (Long.valueOf(DateUtils.getTime()) - time < 30) {
            //            小于30秒时
//                取最新时间戳和旧时间戳的差，用30减就是还要的时间
            long setTime = 30 - (Long.valueOf(DateUtils.getTime()) - time);
            // Example: stored time 1000 and now 1012 give a difference of 12, which is under 30,
            // so setTime is 18 and the toast asks to retry in 18 seconds.
            String hint = "您的操作过于频繁，请您在" + setTime + "秒后再试";
            ToastUitl.showShort(hint);
            // The user's toggle has already flipped the switch, so it is put back to match mSafe
            // with the listener muted; without the guard this setChecked would call ProtectSwi
            // again.
            isListernChange = false;
            if (mSafe==1){
                gameProtectSwi.setChecked(true);
            }else {
                gameProtectSwi.setChecked(false);
            }
            isListernChange = true;
//                超过30秒接口操作
        } else {

//            提交与当前保护状态相反的状态
            Map<String, Object> map = PostDataControl.getPostParams("game_safe");
            // The request asks for the opposite of mSafe, not the switch's checked value: 1 sends
            // 0, and any other value sends 1.
            if (mSafe==1){
                map.put("state", 0);
            }else {
                map.put("state", 1);
            }

            map.put("uname",SPUtils.get(mActivity, "Uname", ""));
            mRxManager.add(Api.getDefault().gameSafe(map)
                    .compose(RxSchedulers.<GameSafeBean>io_main())
                    .subscribe(new RxGetdataRxSubscriber<GameSafeBean>(mActivity, true) {
                        @Override
                        protected void _onNext(GameSafeBean gameSafeBean) {
                            // The timestamp is saved only on success, so a failed request does not
                            // start the 30-second wait.
                            SPUtils.put(mActivity, name, DateUtils.getTime());
                            ToastUitl.showShort(gameSafeBean.getMsg());
                            // The server's returned state, not the requested one, becomes mSafe
                            // and is reapplied to the switch. It is then broadcast as
                            // protection_switch for its subscribers.
                            mSafe = gameSafeBean.getState();
                            projectState();
//                                    传递是否保护事件
                            mRxManager.post("protection_switch", gameSafeBean.getState());
                        }
                        @Override
                        public void _onError(String message) {
                            super._onError(message);
                            ToastUitl.showShort(message);
                            // On failure the switch is restored to the unchanged mSafe, muted in
                            // the same way as the rate-limit branch.
                            isListernChange = false;
                            if (mSafe==1){
                                gameProtectSwi.setChecked(true);
                            }else {
                                gameProtectSwi.setChecked(false);
                            }
                            isListernChange = true;
                        }
                    })
            );
        }



    }
    /**
     * Puts mSafe onto the switch and then re-enables the listener. Callers that need this change
     * ignored set the flag to false before calling.
     */
    private void projectState(){
        //            用户最后点击的保护按钮状态
//            当前用户被保护没
        if (mSafe==1){
            gameProtectSwi.setChecked(true);
        }else {
            gameProtectSwi.setChecked(false);
        }
//                当前被监听接开启
        isListernChange = true;
    }
    /**
     * Subscribes to bus events through mRxManager. Every handler mutes the switch listener before
     * updating the switch or the views.
     */
    private void initEnvenBus() {
//        账号添加的监听
        mRxManager.on("addAccount", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
//                登陆了关闭监听
                isListernChange = false;
                setView();
            }
        });
//游戏保护切换监听
        mRxManager.on("protection_switch", new Action1<Integer>() {
            @Override
            public void call(Integer s) {
                // The integer carried by the event becomes the new state; for example, 0 turns the
                // switch off.
                mSafe = s;
//              关闭button监听
                isListernChange = false;
                projectState();
            }
        });

//        数据库内容被修改时的监听
        mRxManager.on("dbUpdata", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // Only the value 1 triggers a reload from the local table; other values are
                // ignored.
                if (integer==1){
                    mSafe = getProdectState();
                    isListernChange = false;
                    projectState();
                }

            }
        });
        mRxManager.on("null_account", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer==1){
                    isListernChange = false;
                    setView();
                }

            }
        });
    }

    /**
     * With an account, hides the add-account panel, shows the stored user name and syncs the
     * switch. Without one, it shows the panel and hides the message icon. The title is set in both
     * cases.
     */
    private void setView() {
        //        头部title
        mainTitleTv.setText("我的令牌");
        if (AppAccountControl.isHaveAccont()) {
            actAddaccountLl.setVisibility(View.GONE);
//                显示账户名
            userManeTv.setText("" + SPUtils.get(mActivity, "Uname", ""));
            projectState();
//                设置开关是否保护
        } else {
//                没有账号
            actAddaccountLl.setVisibility(View.VISIBLE);
//            不显示通知
            navMsgIv.setVisibility(View.GONE);

        }
    }
    /**
     * Contract callback for the unbind result; left empty here.
     */
    @Override
    public void unbindapp(UnbindAppBean data) {

    }


    @OnClick({R.id.unbind_app_tv, R.id.act_next_addaccount, R.id.nav_normal_iv, R.id.nav_msg_iv})
    public void onClick(View view) {
        // The binder routes all four clickable views here, but nav_msg_iv has no case in this
        // switch.
        switch (view.getId()) {
            case R.id.unbind_app_tv:
//                解除绑定应用，手机号和用户名
                showDialog();
                break;
            case R.id.act_next_addaccount:
                startActivity(new Intent(mActivity,LoginActivity.class));
                break;
            case R.id.nav_normal_iv:
                // Posts the open_rawerlayout event with the value "open" for whichever subscriber
                // handles it.
                mRxManager.post("open_rawerlayout", "open");
                break;
        }
    }
    //    解绑app按钮弹窗
    public void showDialog() {
        // The dialog is shown first and its layout is inserted by addView. The two buttons are
        // looked up through getV in that layout, so the lookups must come after addView.
        final CustomDialog customDialog = new CustomDialog(mActivity);
        customDialog.showDialog();
//        设置传递过来的布局
        customDialog.addView(R.layout.tw_dialog_logout);
//        取消按钮
        TextView lift_bottom_tv = (TextView) customDialog.getV().findViewById(R.id.lift_bottom_tv);
        lift_bottom_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog.cancel();
            }
        });
//        解绑app操作按钮
        TextView right_bottom_tv = (TextView) customDialog.getV().findViewById(R.id.right_bottom_tv);
        right_bottom_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Packs the stored mobile number, session id and user name into a LoginBean for
                // the verification screen; missing preference values become empty strings.
                LoginBean loginBean = new LoginBean();
                loginBean.setMobile(SPUtils.get(mActivity, "mobile", "").toString());
                loginBean.setType(2);
                loginBean.setSessionid(SPUtils.get(mActivity, "sessionid", "").toString());
                loginBean.setUname(SPUtils.get(mActivity, "Uname", "").toString());
                startActivity(new Intent(mActivity, SafetyVerificationActivity.class).putExtra("login", loginBean));
                    // Closes the dialog once the verification screen has been launched.
                    customDialog.cancel();

            }
        });
    }
    /*游戏保护状态*/
    public int getProdectState() {
//        查询当前用户在数据库中有没有数据
        Query nQuery = UserListUtils.getUserDao().queryBuilder()
                .where(UserListDao.Properties.Uid.eq(SPUtils.get(mActivity, "uid", "").toString()))
                .orderAsc(UserListDao.Properties.Uid)
                .build();
        // The query filters by the uid saved in preferences, so with no saved uid it searches for
        // an empty uid.
        List<UserList> userLists = nQuery.list();
        if (userLists != null && userLists.size() > 0) {
            Logger.i(userLists.toString());
            // Only the first row counts, and only the exact string "1" means protected; any other
            // value gives 0.
            if (userLists.get(0).getSafe().equals("1")){
                return 1;
            }else {
                return 0;
            }
        }else {
            // No matching row also counts as unprotected.
            return 0;
        }

    }
}
