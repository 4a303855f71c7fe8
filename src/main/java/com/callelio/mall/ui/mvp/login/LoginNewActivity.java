/*
 * Adds a second mode to LoginActivity's password login, signing in by SMS code, plus a button that
 * switches between the two modes. byCode picks the mode; showMode shows either the code row or the
 * password field, and labels the switch with the other mode. In code mode, getCode asks the
 * presenter for a code and starts a countdown on the code button. login then checks the number and
 * code before calling loginByCode; in password mode login defers to the parent.
 */
package com.callelio.mall.ui.mvp.login;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.utils.TimeCount;
import com.callelio.mall.utils.Utils;

import java.util.Objects;

/**
 * 其他登录方式, opened when one-key login can't be used: the account login of LoginActivity, by
 * SMS code (first shown) or by password.
 */
public class LoginNewActivity extends LoginActivity {

    @BindView(R.id.codeLayout)
    View codeLayout;
    @BindView(R.id.verifyCode)
    AppCompatEditText verifyCode;
    @BindView(R.id.get)
    AppCompatTextView getCode;
    @BindView(R.id.mode)
    AppCompatTextView mode;

    private boolean byCode = true;
    private TimeCount timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initView() {
        // The parent setup runs first, then the views are put in the starting code mode.
        super.initView();
        showMode();
    }

    @OnClick(R.id.mode)
    protected void switchMode() {
        byCode = !byCode;
        showMode();
    }

    private void showMode() {
        codeLayout.setVisibility(byCode ? View.VISIBLE : View.GONE);
        pwd.setVisibility(byCode ? View.GONE : View.VISIBLE);
        mode.setText(byCode ? R.string.login_by_pwd : R.string.login_by_code);
    }

    @OnClick(R.id.get)
    protected void getCode() {
        String mobile = mobile();
        if (mobile == null) {
            return;
        }
        getPresenter().getVerifyCode(mobile);
        // The countdown starts as soon as the request is queued, before any reply arrives.
        timer = new TimeCount(this, 60000, 1000, getCode, verifyCode);
        timer.start();
        timer.registerSmsReceiver();
    }

    @Override
    protected void login() {
        // Password mode is left entirely to LoginActivity.login.
        if (!byCode) {
            super.login();
            return;
        }
        String mobile = mobile();
        if (mobile == null) {
            return;
        }
        String mVerifyCode = Objects.requireNonNull(verifyCode.getText()).toString();
        if (!Utils.isVerifyCode(mVerifyCode)) {
            Utils.showToast(getString(R.string.login_verify_verify_hint));
            return;
        }
        getPresenter().loginByCode(mobile, mVerifyCode);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.onDestroy();
        }
        super.onDestroy();
    }
}
