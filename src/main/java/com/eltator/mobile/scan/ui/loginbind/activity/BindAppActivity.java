/*
 * Confirms a bind or unbind with the code-entry flow inherited from ValidatePhoneNumActivity,
 * replacing only the next button. The button sends the login's uname and sessionid, the entered
 * code, the OS name and the result of GetPhoneInfoUtils.getDeviceParams. A successful unbindapp
 * clears the local account and posts an event, while a successful bindapp goes to the inherited
 * bindphone.
 */
package com.eltator.mobile.scan.ui.loginbind.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.tanwan.common.baserx.RxSchedulers;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.api.Api;
import com.eltator.mobile.scan.baseapprx.RxGetdataRxSubscriber;
import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.bean.LoginBean;
import com.eltator.mobile.scan.bean.UnbindAppBean;
import com.eltator.mobile.scan.control.AppAccountControl;
import com.eltator.mobile.scan.control.PostDataControl;
import com.eltator.mobile.scan.utils.GetPhoneInfoUtils;

import java.util.Map;

/*绑定（type 1）或解绑（type 2）本机：与验证手机号码相同的获取验证码步骤，下一步提交 bindapp 或 unbindapp*/
public class BindAppActivity extends ValidatePhoneNumActivity {
    private LoginBean loginBean;

    @Override
    public void initView() {
        super.initView();
        toolbarTitleTv.setText("安全验证");
        // The caller must supply a LoginBean under "login"; the next button reads it.
        loginBean = (LoginBean) getIntent().getSerializableExtra("login");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.act_next_btn) {
            super.onClick(view);
        } else if (TextUtils.isEmpty(inputVerificaCodeEt.getText())) {
            showShortToast("请输入手机验证码");
        } else {
            // Type 2 picks unbindapp; every other type, including 1, picks bindapp.
            Map<String, Object> map = PostDataControl.getPostParams(loginBean.getType() == 2 ? "unbindapp" : "bindapp");
            map.put("uname", loginBean.getUname());
            map.put("sessionid", loginBean.getSessionid());
            map.put("code", inputVerificaCodeEt.getText());
            map.put("os", "android");
            map.put("imei", GetPhoneInfoUtils.getDeviceParams(mContext));
            if (loginBean.getType() == 2) {
                // Added to mRxManager so BaseActivity.onDestroy unsubscribes a request still
                // running; true shows the loading dialog meanwhile.
                mRxManager.add(Api.getDefault().unbindapp(map)
                        .compose(RxSchedulers.<BaseData<UnbindAppBean>>io_main())
                        .subscribe(new RxGetdataRxSubscriber<BaseData<UnbindAppBean>>(mContext, true) {
                            @Override
                            protected void _onNext(BaseData<UnbindAppBean> data) {
                                // Local state is cleared before the event goes out, so listeners
                                // already see no bound account.
                                AppAccountControl.unBindApp(mContext);
                                // The bus is shared by every RxManager, so any screen listening on
                                // "addAccount" gets the type, here 2.
                                mRxManager.post("addAccount", loginBean.getType());
                                finish();
                            }
                        }));
            } else {
                mRxManager.add(Api.getDefault().commonPost(map)
                        .compose(RxSchedulers.<BaseData>io_main())
                        .subscribe(new RxGetdataRxSubscriber<BaseData>(mContext, true) {
                            @Override
                            protected void _onNext(BaseData data) {
                                //保存账号、通知前面的页面并关闭，与绑定手机号相同
                                bindphone();
                            }
                        }));
            }
        }
    }
}
