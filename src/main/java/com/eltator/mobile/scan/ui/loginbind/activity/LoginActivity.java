/*
 * Screen for adding an account. It checks that an account and a password were typed, then posts
 * them with the phone's serial to the login call. On success it opens SafetyVerificationActivity
 * with the returned LoginBean. It stays open beneath that screen until an "addAccount" event
 * arrives through its RxManager; the Integer carried by the event is ignored.
 */
package com.eltator.mobile.scan.ui.loginbind.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.tanwan.common.base.BaseActivity;
import com.app.tanwan.common.baserx.RxSchedulers;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.api.Api;
import com.eltator.mobile.scan.baseapprx.RxGetdataRxSubscriber;
import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.bean.LoginBean;
import com.eltator.mobile.scan.control.PostDataControl;
import com.eltator.mobile.scan.utils.GetPhoneInfoUtils;

import java.util.Map;

import rx.functions.Action1;

/*添加账号：登录后进入安全验证*/
public class LoginActivity extends BaseActivity {
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.login_account_et)
    EditText loginAccountEt;
    @Bind(R.id.login_password_et)
    EditText loginPasswordEt;

    @Override
    public int getLayoutId() {
        return R.layout.tw_activity_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initToolBar(toolbar, true);
        toolbarTitleTv.setText("添加账号");
        //账号添加完成后关闭本页面
        mRxManager.on("addAccount", new Action1<Integer>() {
            @Override
            public void call(Integer o) {
                finish();
            }
        });
    }

    @OnClick(R.id.login_btn)
    public void onClick() {
        // Both fields are trimmed, so input of only spaces counts as empty and gets the toast
        // below instead of a request.
        String uname = loginAccountEt.getText().toString().trim();
        String password = loginPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(uname) || TextUtils.isEmpty(password)) {
            showShortToast("请输入账号和密码");
            return;
        }
        // Starts from the parameter map that PostDataControl returns for the "login" action, then
        // adds the credentials, the platform and the device serial.
        Map<String, Object> map = PostDataControl.getPostParams("login");
        map.put("uname", uname);
        map.put("password", password);
        map.put("os", "android");
        // The imei field carries the serial that GetPhoneInfoUtils generates and stores on first
        // use, not a hardware identifier.
        map.put("imei", GetPhoneInfoUtils.getDeviceParams(mContext));
        // io_main makes the call run on an io thread and deliver on the main thread. The
        // subscription is kept in mRxManager with the screen's other work.
        mRxManager.add(Api.getDefault().login(map)
                .compose(RxSchedulers.<BaseData<LoginBean>>io_main())
                .subscribe(new RxGetdataRxSubscriber<BaseData<LoginBean>>(mContext, "登录中", true) {
                    @Override
                    protected void _onNext(BaseData<LoginBean> loginBeanBaseData) {
                        // Only the data part of the response is passed on, under the extra key
                        // "login". LoginBean therefore has to be Serializable or Parcelable for
                        // putExtra to take it.
                        startActivity(new Intent(mContext, SafetyVerificationActivity.class).putExtra("login", loginBeanBaseData.getData()));
                    }
                }));
    }
}
