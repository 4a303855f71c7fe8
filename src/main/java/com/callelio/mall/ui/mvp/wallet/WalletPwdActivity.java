/*
 * Sets or resets the wallet password after SMS verification. The code button and the confirm
 * button both first run the same checks on the mobile number, the new password and its repeat. The
 * code button then requests an SMS and starts a countdown. The confirm button also checks the
 * entered code, then sends an MD5 of the password. A "boolean" intent extra set to true only
 * changes the title to the forgotten-password variant; the request sent is the same.
 */
package com.callelio.mall.ui.mvp.wallet;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.TimeCount;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.gson.Gson;

import java.util.Objects;

public class WalletPwdActivity extends BaseActivity {

    @BindView(R.id.phone)
    AppCompatTextView phone;
    @BindView(R.id.pwd)
    AppCompatEditText pwd;
    @BindView(R.id.pwdSure)
    AppCompatEditText pwdSure;
    @BindView(R.id.get)
    AppCompatTextView getCode;
    @BindView(R.id.verifyCode)
    AppCompatEditText verifyCode;
    private TimeCount timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_pwd;
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected void initView() {
        if (getIntent().getBooleanExtra("boolean", false))
            setBarTitle(R.string.forget_wallet_pwd);
        else
            setBarTitle(R.string.set_wallet_pwd);
        // The number comes from preferences, not user input, yet it is still validated on each
        // tap.
        phone.setText(PreferenceUtil.getInstance().getMobile());
        ZhugeUtil.event("我的-钱包-设置密码");
    }

    @OnClick(R.id.get)
    protected void getCode() {
        String mobile = Objects.requireNonNull(phone.getText()).toString();
        String wallet = Objects.requireNonNull(pwd.getText()).toString();
        String walletSure = Objects.requireNonNull(pwdSure.getText()).toString();
        if (beforeVerifyCodeSend(mobile, wallet, walletSure))
            return;
        getVerifyCode(mobile);
        // Counts down 60 seconds, ticking every second, and is tied to the code button and the
        // code field. A new TimeCount is built on each successful tap, and the last one is
        // released in onDestroy.
        timer = new TimeCount(this, 60000, 1000, getCode, verifyCode);
        timer.start();
        timer.registerSmsReceiver();
    }

    /**
     * Returns true when a check fails, meaning the caller must stop. The checks run in order and
     * only the first failure is shown. A bad number clears the phone field and a mismatch clears
     * only the repeat field. A password that fails the same format test used for verification
     * codes keeps its text.
     */
    private boolean beforeVerifyCodeSend(String mobile, String wallet, String walletSure) {
        if (!Utils.isPhoneNumber(mobile)) {
            Utils.showToast(getString(R.string.login_mobile_verify_hint));
            phone.setText(null);
            return true;
        }
        if (!Utils.isVerifyCode(wallet)) {
            Utils.showToast(R.string.pwd_wallet_six_num_hint);
            return true;
        }
        if (!TextUtils.equals(wallet, walletSure)) {
            Utils.showToast(getString(R.string.pwd_not_match));
            pwdSure.setText(null);
            return true;
        }
        return false;
    }

    private void getVerifyCode(String mobile) {
        // The Sms body pairs the number with the type value 4; the outcome is only reported as a
        // toast.
        requestApi(
                Api.verifyCode(
                        new Gson().toJson(
                                new UniversalRequestBody.Sms(mobile,
                                        4))),
                new ApiCallBack<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        super.onSuccess(response);
                        Utils.showToast(getString(R.string.verify_code_send_success));
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        super.onFailure(e, message);
                        Utils.showToast(message);
                    }
                });
    }

    @OnClick(R.id.sure)
    protected void sure() {
        String mobile = Objects.requireNonNull(phone.getText()).toString();
        String wallet = Objects.requireNonNull(pwd.getText()).toString();
        String walletSure = Objects.requireNonNull(pwdSure.getText()).toString();
        if (beforeVerifyCodeSend(mobile, wallet, walletSure))
            return;
        // The code is checked only after the password checks pass; a code that fails the format
        // test is cleared.
        String code = Objects.requireNonNull(verifyCode.getText()).toString();
        if (!Utils.isVerifyCode(code)) {
            Utils.showToast(getString(R.string.verify_code_hint));
            verifyCode.setText(null);
            return;
        }
        // For user id 1234567 the suffix is "4567", so the password "123456" is sent as the MD5 of
        // "1234564567". An id shorter than four characters sends nothing and shows no message.
        String uidStr = String.valueOf(PreferenceUtil.getInstance().getUserId());
        // The password is hashed together with the last four characters of the user id
        if (!TextUtils.isEmpty(uidStr) && uidStr.length() >= 4)
            requestApi(
                    Api.walletPwd(new Gson().toJson(
                            new UniversalRequestBody.Pwd(mobile,
                                    Utils.MD5(wallet + uidStr.substring(uidStr.length() - 4)),
                                    code))),
                    new UIApiCallBack<HttpResponse<String>>(this) {
                        @Override
                        public void onSuccess(HttpResponse<String> response) {
                            super.onSuccess(response);
                            Utils.showToast(getString(R.string.pwd_change_success));
                            ZhugeUtil.event("我的钱包-交易密码-设置");
                            // The screen closes only on success; failures are left to
                            // UIApiCallBack.
                            finish();
                        }
                    });
    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever requested.
        if (timer != null)
            timer.onDestroy();
        super.onDestroy();
    }
}
