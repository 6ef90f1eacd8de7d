/*
 * Handles the SMS step that binds a phone number to an account. It shows the number from the
 * incoming LoginBean, asks the presenter for a code when the resend button is tapped, and enables
 * the next button only while the code field holds six characters. The presenter reports back
 * through two callbacks. phone_code_view starts a 60-second resend countdown. bindphone saves the
 * account, posts "addAccount" with the bean's type so SafetyVerificationActivity closes, and then
 * finishes this screen. onDestroy cancels the countdown.
 */
package com.eltator.mobile.scan.ui.loginbind.activity;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.tanwan.common.base.BaseActivity;
import com.app.tanwan.common.commonutils.ToastUitl;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.bean.LoginBean;
import com.eltator.mobile.scan.control.AppAccountControl;
import com.eltator.mobile.scan.control.PostDataControl;
import com.eltator.mobile.scan.ui.loginbind.contract.ValidatePhoneNumContract;
import com.eltator.mobile.scan.ui.loginbind.model.ValidatePhoneNumModel;
import com.eltator.mobile.scan.ui.loginbind.presenter.ValidatePhoneNumPresenter;
import com.eltator.mobile.scan.utils.GetPhoneInfoUtils;
import com.eltator.mobile.scan.utils.SpannableStringUtils;

import java.util.Map;

public class ValidatePhoneNumActivity extends BaseActivity<ValidatePhoneNumPresenter, ValidatePhoneNumModel> implements TextWatcher, ValidatePhoneNumContract.View {

    @Bind(R.id.phone_hint_tv)
    TextView phoneHintTv;
    @Bind(R.id.input_verifica_code_et)
    EditText inputVerificaCodeEt;
    @Bind(R.id.egain_code_btn)
    Button egainCodeBtn;
    @Bind(R.id.act_next_btn)
    Button actNextBtn;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Countdown for the resend button; it stays null until the first code request succeeds, which
     * is why onDestroy checks it.
     */
    private TimeCount time;
    private LoginBean loginBean;


    @Override
    public int getLayoutId() {
        return R.layout.tw_activity_validate_phone_num;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter the view and model it uses, including the view it calls back through
        // phone_code_view and bindphone.
        mPresenter.setVM(this, mModel, this);
    }

    @Override
    public void initView() {

        initToolBar(toolbar, true);
        toolbarTitleTv.setText("绑定手机号码");
        // The hint shows the number the previous screen left in the bean, which the user typed
        // there if the account had none.
        loginBean = (LoginBean) getIntent().getSerializableExtra("login");
        phoneHintTv.setText(SpannableStringUtils.getBuilder("短信验证码发送至")
                .append(loginBean.getMobile())
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.red_text_color))
                .create());

        initListern();
    }


    private void initListern() {
        inputVerificaCodeEt.addTextChangedListener(this);
    }

    @OnClick({R.id.egain_code_btn, R.id.act_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.egain_code_btn: //获取验证码
                Map<String, Object> postParams = PostDataControl.getPostParams("phone_code");
                postParams.put("mobile", loginBean.getMobile());
                // Type and sessionid come from the previous screen; type 3 is the value set there
                // for accounts that had no phone.
                postParams.put("type", loginBean.getType());
                postParams.put("sessionid", loginBean.getSessionid());
                postParams.put("uname", loginBean.getUname());
                mPresenter.phone_code(postParams);

                break;

            case R.id.act_next_btn:
                nextLogin();
                break;
        }
    }

    /**
     * 点击下一步
     */
    private void nextLogin() {
        if (TextUtils.isEmpty(inputVerificaCodeEt.getText())) {
            showShortToast("请输入手机验证码");
        } else {
            Map<String, Object> postParamsMap = PostDataControl.getPostParams("bindphone");
            postParamsMap.put("mobile", loginBean.getMobile());
            postParamsMap.put("sessionid", loginBean.getSessionid());
            postParamsMap.put("uname", loginBean.getUname());
            postParamsMap.put("code", inputVerificaCodeEt.getText());
            postParamsMap.put("os", "android");
            // Device parameters are added here. The code length is not checked again, but the
            // button is only enabled at exactly six characters.
            postParamsMap.put("imei", GetPhoneInfoUtils.getDeviceParams(mContext));
            mPresenter.bindphone(postParamsMap);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Exactly six characters enables next; five or seven disable it and restore the token
        // background.
        if (charSequence.length() != 6) {
            actNextBtn.setBackgroundResource(R.mipmap.tw_token_bg);
            actNextBtn.setEnabled(false);
        } else {
            actNextBtn.setBackgroundResource(R.drawable.tw_shape_allround_blue);
            actNextBtn.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    @Override
    public void phone_code_view(BaseData<String> data) {
        ToastUitl.showShort(data.getMsg());
        // Sixty seconds in one-second steps. Each successful code request replaces the field with
        // a new timer.
        time = new TimeCount(60000, 1000);
        time.start();
    }

    @Override
    public void bindphone() {
        AppAccountControl.addAccount(mContext, loginBean); //保存数据库
        // The type travels with the event, but SafetyVerificationActivity's listener ignores it
        // and simply finishes.
        mRxManager.post("addAccount", loginBean.getType()); //回调上一个页面
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The guard covers ticks that arrive after unbind has cleared the button field.
            if (egainCodeBtn != null) {
                egainCodeBtn.setBackgroundResource(R.mipmap.tw_token_bg);
                egainCodeBtn.setClickable(false);
                // Integer division floors the seconds: with 59999 ms left, the label reads 59S.
                egainCodeBtn.setText("重新发送" + millisUntilFinished / 1000 + "S");
            }
        }

        @Override
        public void onFinish() {
            if (egainCodeBtn != null) {
                // Restores the clickable background and lets the user request another code.
                egainCodeBtn.setBackgroundResource(R.drawable.tw_select_click);
                egainCodeBtn.setText("重新发送");
                egainCodeBtn.setClickable(true);
            }
        }
    }
}
