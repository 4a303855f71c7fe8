/*
 * Screen where a WeChat user binds a phone number. getCode checks the number, asks the presenter
 * for a code and starts a countdown on the code button. bind checks the number and code again,
 * then passes them with the WeChat profile from the intent to bindWx. The presenter reports back
 * through the view methods: success closes the screen, while the code-sent notice and errors are
 * toasts.
 */
package com.callelio.mall.ui.mvp.login;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.entity.WxUserInfo;
import com.callelio.mall.utils.TimeCount;
import com.callelio.mall.utils.Utils;

import java.util.Objects;

/**
 * A WeChat user with no account yet (extra "data": the WxUserInfo) binds a phone with an SMS code
 * and is logged in.
 */
public class LoginWxActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.phone)
    AppCompatEditText phone;
    @BindView(R.id.verifyCode)
    AppCompatEditText verifyCode;
    @BindView(R.id.get)
    AppCompatTextView getCode;

    private TimeCount timer;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_wx;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.bind_phone);
    }

    @OnClick(R.id.get)
    protected void getCode() {
        // getText is asserted non-null; an invalid number shows a hint and nothing is sent.
        String mobile = Objects.requireNonNull(phone.getText()).toString();
        if (!Utils.isPhoneNumber(mobile)) {
            Utils.showToast(getString(R.string.login_mobile_verify_hint));
            return;
        }
        getPresenter().getVerifyCode(mobile);
        timer = new TimeCount(this, 60000, 1000, getCode, verifyCode);
        timer.start();
        timer.registerSmsReceiver();
    }

    @OnClick(R.id.bind)
    protected void bind() {
        // The number is checked again because it can be edited after the code was requested.
        String mobile = Objects.requireNonNull(phone.getText()).toString();
        if (!Utils.isPhoneNumber(mobile)) {
            Utils.showToast(getString(R.string.login_mobile_verify_hint));
            return;
        }
        String mVerifyCode = Objects.requireNonNull(verifyCode.getText()).toString();
        if (!Utils.isVerifyCode(mVerifyCode)) {
            Utils.showToast(getString(R.string.login_verify_verify_hint));
            return;
        }
        // The "data" extra is cast to WxUserInfo, and bindWx reads its fields, so the extra has to
        // be present.
        getPresenter().bindWx(mobile, mVerifyCode, (WxUserInfo) getIntent().getSerializableExtra("data"));
    }

    @Override
    protected void onDestroy() {
        // timer exists only after a code was requested; its onDestroy runs before the activity's
        // own.
        if (timer != null) {
            timer.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loginSuccess() {
        finish();
    }

    @Override
    public void sendCodeSuccess() {
        Utils.showToast(getString(R.string.verify_code_send_success));
    }

    @Override
    public void error(String msg) {
        Utils.showToast(msg);
    }
}
