/*
 * Signs the user in with phone number and password through LoginPresenter, and the screen closes
 * when the presenter reports success. The phone must pass a number check and the password must not
 * be empty before login() calls the presenter. A successful registration started here returns its
 * phone and password, which fill the form and log in straight away.
 */
package com.callelio.mall.ui.mvp.login;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.ui.mvp.PwdActivity;
import com.callelio.mall.ui.mvp.register.RegisterActivity;
import com.callelio.mall.utils.Utils;

import java.util.Objects;

/**
 * 账号登录: phone and password, with links to register and to reset the password.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Matched in onActivityResult so that only results from the registration screen trigger a
     * login.
     */
    private static final int REQUEST_REGISTER = 1;

    @BindView(R.id.phone)
    AppCompatEditText phone;
    @BindView(R.id.pwd)
    AppCompatEditText pwd;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.login);
    }

    /**
     * The phone typed in, or null after telling the user it is not a phone number.
     */
    protected String mobile() {
        // requireNonNull throws if the field has no editable text instead of passing null on.
        String mobile = Objects.requireNonNull(phone.getText()).toString();
        if (!Utils.isPhoneNumber(mobile)) {
            Utils.showToast(getString(R.string.login_mobile_verify_hint));
            return null;
        }
        return mobile;
    }

    @OnClick(R.id.login)
    protected void login() {
        String mobile = mobile();
        if (mobile == null) {
            return;
        }
        String mPwd = Objects.requireNonNull(pwd.getText()).toString();
        // Runs after the phone check, so a bad phone is reported before an empty password.
        if (Utils.isEmpty(mPwd, getString(R.string.pwd_hint))) {
            return;
        }
        // The result arrives later through loginSuccess() or error().
        getPresenter().login(mobile, mPwd);
    }

    @OnClick(R.id.register)
    protected void register() {
        // Started for a result so that the new account can sign in on return.
        startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
    }

    @OnClick(R.id.forget)
    protected void forget() {
        startActivity(new Intent(this, PwdActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterActivity hands back the new account's phone ("id") and password ("data"), which
        // log in at once.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK && data != null) {
            phone.setText(data.getStringExtra("id"));
            pwd.setText(data.getStringExtra("data"));
            // Logs in with the returned values directly, skipping the phone and password checks
            // that login() applies.
            getPresenter().login(data.getStringExtra("id"), data.getStringExtra("data"));
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loginSuccess() {
        // Closing the screen returns the user to whatever opened the login.
        finish();
    }

    @Override
    public void sendCodeSuccess() {
        // Nothing on this screen sends a code; the message is shown if the presenter reports a
        // sent code.
        Utils.showToast(getString(R.string.verify_code_send_success));
    }

    @Override
    public void error(String msg) {
        Utils.showToast(msg);
    }
}
