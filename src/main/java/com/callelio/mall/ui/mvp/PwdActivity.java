/*
 * Changes the account password after SMS verification. The phone field is prefilled with the
 * stored mobile and cannot be edited while logged in. getCode and sure both validate the phone and
 * passwords first. getCode then requests a code and starts a 60-second TimeCount bound to the get
 * button and the code field. sure also checks the code format and sends the phone, hashed password
 * and code to changePwd, closing the screen on success. onDestroy stops any running timer.
 */
package com.callelio.mall.ui.mvp;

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

public class PwdActivity extends BaseActivity {

    @BindView(R.id.phone)
    AppCompatEditText phone;
    @BindView(R.id.verifyCode)
    AppCompatEditText verifyCode;
    @BindView(R.id.pwdSure)
    AppCompatEditText pwdSure;
    @BindView(R.id.pwd)
    AppCompatEditText pwd;
    @BindView(R.id.get)
    AppCompatTextView getCode;

    private TimeCount timer;

    @Override
    protected void initView() {
        setBarTitle(R.string.change_pwd);
        phone.setText(PreferenceUtil.getInstance().getMobile());
        // The phone can only be edited when the user is logged out.
        phone.setFocusableInTouchMode(!PreferenceUtil.getInstance().isLogin());
        phone.setFocusable(!PreferenceUtil.getInstance().isLogin());
    }

    @OnClick(R.id.get)
    protected void getCode(){
        String phoneNum = Objects.requireNonNull(phone.getText()).toString();
        String realPwd = Objects.requireNonNull(pwd.getText()).toString();
        String sure = Objects.requireNonNull(pwdSure.getText()).toString();
        if (beforeVerifyCodeSend(phoneNum,realPwd,sure)){
            return;
        }
        getVerifyCode(phoneNum);
        // Each accepted tap creates a new timer: 60000 ms in total, ticking every 1000 ms, driving
        // the get button and code field and registering an SMS receiver.
        timer = new TimeCount(this, 60000L, 1000L, getCode, verifyCode);
        timer.start();
        timer.registerSmsReceiver();
    }



    /**
     * Returns true to abort the caller. Checks in order: phone format (clears the phone field on
     * failure), a non-empty password, then equality with the confirmation, passed in as pwd
     * (clears the confirmation field on mismatch).
     */
    private boolean beforeVerifyCodeSend(String phoneNum, String realPwd, String pwd) {
        if (!Utils.isPhoneNumber(phoneNum)) {
            Utils.showToast(getString(R.string.login_mobile_verify_hint));
            phone.setText(null);
            return true;
        }
        if (Utils.isEmpty(realPwd, getString(R.string.pwd_hint))) {
            return true;
        }
        if (!TextUtils.equals(realPwd, pwd)) {
            Utils.showToast(getString(R.string.pwd_not_match));
            pwdSure.setText(null);
            return true;
        }
        return false;
    }

    // 获取验证码
    private void getVerifyCode(String phoneNum) {
        UniversalRequestBody.Sms sms = new UniversalRequestBody.Sms(phoneNum, 3);
        // A success shows a confirmation toast and a failure shows the returned message; the
        // countdown started in getCode runs either way.
        requestApi(Api.verifyCode(new Gson().toJson(sms)), new ApiCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                super.onSuccess(response);
                Utils.showToast(PwdActivity.this.getString(R.string.verify_code_send_success));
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
        String phoneNum = Objects.requireNonNull(phone.getText()).toString();
        String realPwd = Objects.requireNonNull(pwd.getText()).toString();
        String pwd = Objects.requireNonNull(pwdSure.getText()).toString();
        if (beforeVerifyCodeSend(phoneNum, realPwd, pwd)) {
            return;
        }
        String verifyCodeStr = Objects.requireNonNull(verifyCode.getText()).toString();
        if (!Utils.isVerifyCode(verifyCodeStr)) {
            Utils.showToast(getString(R.string.verify_code_hint));
            verifyCode.setText(null);
            return;
        }
        // The password sent is the MD5 of the password followed by the last four characters of the
        // phone number. For example, password "abc" with a phone ending in 5678 hashes "abc5678".
        UniversalRequestBody.Pwd user = new UniversalRequestBody.Pwd(phoneNum, Utils.MD5(realPwd + phoneNum.substring(phoneNum.length() - 4)), verifyCodeStr);
        requestApi(Api.changePwd(new Gson().toJson(user)), new UIApiCallBack<HttpResponse<String>>(this) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                super.onSuccess(response);
                Utils.showToast(PwdActivity.this.getString(R.string.pwd_change_success));
                // Records a tracking event under a fixed event name before the screen closes.
                ZhugeUtil.event("我的账户-修改密码-确认修改");
                PwdActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever requested on this screen.
        if (null != timer) {
            timer.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd;
    }


}
