/*
 * Shows the safety-verification step of account binding. It reads the LoginBean passed under
 * "login" and uses its mobile and type to decide whether the user must type a phone number.
 * onClick reads the phone row's visibility, which initData sets, to choose between
 * ValidatePhoneNumActivity and BindAppActivity, forwarding the bean either way. The screen also
 * listens for the "addAccount" event that ValidatePhoneNumActivity posts after binding, so it
 * closes once an account is added.
 */
package com.eltator.mobile.scan.ui.loginbind.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.tanwan.common.base.BaseActivity;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.bean.LoginBean;
import com.eltator.mobile.scan.utils.SpannableStringUtils;

import rx.functions.Action1;

public class SafetyVerificationActivity extends BaseActivity {

    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.phone_hint_tv)
    TextView phoneHintTv;
    @Bind(R.id.act_next_btn)
    Button actNextBtn;
    @Bind(R.id.input_phone_et)
    EditText inputPhoneEt;
    @Bind(R.id.input_phone_ll)
    LinearLayout inputPhoneLl;
    /**
     * Login state from the previous screen; its type and mobile are changed here before it is
     * forwarded.
     */
    private LoginBean loginBean;


    @Override
    public int getLayoutId() {
        return R.layout.tw_content_safety_verification;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initToolBar(toolbar, true);
        toolbarTitleTv.setText("安全验证");
        initData();
        // Subscribing in initView means the page is already listening before any later screen
        // posts the event.
        initEnvenBus();
    }

    /**
     * 账号添加完成后关闭本页面
     */
    private void initEnvenBus() {
        mRxManager.on("addAccount", new Action1<Integer>() {
            @Override
            public void call(Integer o) {
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        loginBean = (LoginBean) getIntent().getSerializableExtra("login");
        // A mobile of "0" marks an account with no phone yet. Showing the input row is what later
        // sends onClick down the type-3 branch.
        if (loginBean.getMobile() != null && loginBean.getMobile().equals("0")) { //手机号码还没有
            inputPhoneLl.setVisibility(View.VISIBLE);
            loginBean.setType(3); //3 是需要输入手机号码
        } else if (loginBean.getType() == 1) {
            phoneHintTv.setText(SpannableStringUtils.getBuilder("我们将向您的密保...")
                    .append(loginBean.getMobile())
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.red_text_color))
                    .append("发送验证短信，确认手机可用请点下一步")
                    .create());
            inputPhoneLl.setVisibility(View.GONE);
        } else if (loginBean != null && loginBean.getType() == 2) {
            phoneHintTv.setText(SpannableStringUtils.getBuilder("我们将向您的密保...")
                    .append(loginBean.getMobile())
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.red_text_color))
                    .append("发送验证短信，确认手机可用请点下一步")
                    .create());
            inputPhoneLl.setVisibility(View.GONE);
            loginBean.setType(2);
        }
    }

    @OnClick(R.id.act_next_btn)
    public void onClick() {
        if (inputPhoneLl.getVisibility() == View.VISIBLE) { //没有手机号码进行验证（type=3的流程）
            // Only the trimmed length is checked: eleven characters with surrounding spaces pass,
            // ten fail, and no check is made that they are digits.
            if (TextUtils.isEmpty(inputPhoneEt.getText()) || inputPhoneEt.getText().toString().trim().length() != 11) {
                showShortToast("请输入正确的手机号码");
            } else {
                // The trimmed number is stored in the bean so that the next screen shows it and
                // submits it.
                loginBean.setMobile(inputPhoneEt.getText().toString().trim());
                startActivity(new Intent(mContext, ValidatePhoneNumActivity.class).putExtra("login", loginBean));
            }
        } else {
            startActivity(new Intent(mContext, BindAppActivity.class).putExtra("login", loginBean));
        }
    }
}
