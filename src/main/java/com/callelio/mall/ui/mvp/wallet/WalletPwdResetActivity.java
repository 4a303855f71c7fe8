/*
 * A screen where the user changes the wallet password by entering the old password and the new one
 * twice. sure() validates the input, salts each password with the last four characters of the user
 * id, and MD5-hashes it. It then posts both hashes to the wallet password reset API and closes the
 * screen on success. The action-bar menu opens WalletPwdActivity for the forgotten-password path.
 */
package com.callelio.mall.ui.mvp.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.gson.Gson;

import java.util.Objects;

/**
 * @Describe：钱包密码重置
 */
public class WalletPwdResetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.oldPwd)
    AppCompatEditText oldPwd;
    @BindView(R.id.pwd)
    AppCompatEditText pwd;
    @BindView(R.id.pwdSure)
    AppCompatEditText pwdSure;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_pwd_reset;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.wallet_pwd);
        // The menu view comes from the custom action bar, so that bar must already be inflated
        // when initView() runs.
        AppCompatTextView menu = getCustomActionBar().findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText(getString(R.string.forget_wallet_pwd));
        menu.setOnClickListener(this);
        ZhugeUtil.event("我的-钱包-重置密码");
    }

    /**
     * 校验验证码发送条件
     *
     * @param oldPwdStr    原密码
     * @param pwdStr       新密码
     * @param passwordSure 再次输入密码
     * @return 是否
     */
    private boolean beforeVerifyCodeSend(String oldPwdStr, String pwdStr, String passwordSure) {
        // Returns true to block submission. Both the old and the new password must pass
        // Utils.isVerifyCode. The confirmation is not checked on its own and only has to equal the
        // new password.
        if (Utils.isVerifyCode(oldPwdStr) && Utils.isVerifyCode(pwdStr)) {
            //两次密码不一致
            if (!TextUtils.equals(pwdStr, passwordSure)) {
                Utils.showToast(getString(R.string.pwd_not_match));
                // Only the confirmation field is cleared, so the user retypes just that entry.
                pwdSure.setText(null);
                return true;
            }
        } else {
            Utils.showToast(R.string.pwd_wallet_six_num_hint);
            return true;
        }
        return false;
    }

    @OnClick(R.id.sure)
    protected void sure() {
        // requireNonNull throws if the field's text is null, rather than sending the string
        // "null".
        String oldPwdStr = Objects.requireNonNull(oldPwd.getText()).toString();
        String pwdStr = Objects.requireNonNull(pwd.getText()).toString();
        String passwordSure = Objects.requireNonNull(pwdSure.getText()).toString();
        if (beforeVerifyCodeSend(oldPwdStr, pwdStr, passwordSure)) {
            return;
        }

        String userId = String.valueOf(PreferenceUtil.getInstance().getUserId());
        // Returns without any message when the id is shorter than four characters, because a
        // four-character salt cannot be taken from it.
        if (TextUtils.isEmpty(userId) || userId.length() < 4) return;
        // For example, user id 1234567 gives the salt "4567", and the request carries MD5(old +
        // "4567") and MD5(new + "4567").
        String salt = userId.substring(userId.length() - 4);
        requestApi(Api.walletPwdReset(new Gson().toJson(new UniversalRequestBody.PwdReset(Utils.MD5(oldPwdStr + salt), Utils.MD5(pwdStr + salt)))), new UIApiCallBack<HttpResponse<String>>(this) {
            @Override
            public void onSuccess(HttpResponse<String> data) {
                super.onSuccess(data);
                Utils.showToast(getString(R.string.pwd_set_success));
                ZhugeUtil.event("我的钱包-交易密码-重置");
                // The screen closes only on success; failures are left to UIApiCallBack's default
                // handling.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Opens WalletPwdActivity with the extra "boolean" set to true, under request code 1.
        startActivityForResult(new Intent(WalletPwdResetActivity.this, WalletPwdActivity.class).putExtra("boolean", true), 1);
        ZhugeUtil.event("我的钱包-交易密码-忘记密码");
    }
}
