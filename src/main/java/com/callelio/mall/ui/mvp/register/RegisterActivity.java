/*
 * Registration screen that collects a phone number, the password twice, an SMS code and a
 * recommend code. It checks them locally and hands them to RegisterPresenter, which answers
 * through registerSuccess, sendCodeSuccess or error. Requesting a code starts a TimeCount tied to
 * the get-code button and the code field, and onDestroy releases it.
 */
package com.callelio.mall.ui.mvp.register;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.TimeCount;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;

import java.util.Objects;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.phone)
    AppCompatEditText phone;
    @BindView(R.id.pwd)
    AppCompatEditText pwd;
    @BindView(R.id.pwdSure)
    AppCompatEditText pwdSure;
    @BindView(R.id.verifyCode)
    AppCompatEditText verifyCode;
    @BindView(R.id.get)
    AppCompatTextView getCode;
    @BindView(R.id.symbol)
    View symbol;
    @BindView(R.id.recommendCode)
    AppCompatEditText recommendCode;
    @BindView(R.id.agree)
    CheckableTextView agree;
    @BindView(R.id.register)
    CheckableTextView register;
    @BindView(R.id.protocol)
    AppCompatTextView protocol;

    /**
     * Created on each successful code request in getCode and null until then, which is why
     * onDestroy checks it.
     */
    private TimeCount timer;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.register);
        // The symbol view is shown only when Utils.isDummyProgram() is true, the same condition
        // under which register demands a recommend code.
        symbol.setVisibility(Utils.isDummyProgram() ? View.VISIBLE : View.INVISIBLE);
        // Keeps the register button's checked state matched to the agreement box, because register
        // refuses to proceed while the button is unchecked.
        register.setChecked(agree.isChecked());

        // Replaces the action bar's back handler so that leaving first records which fields were
        // filled. For example, filling only phone and password yields those two labels, each
        // followed by a slash.
        getCustomActionBar().findViewById(R.id.back).setOnClickListener(v -> {
            StringBuilder downKeys = new StringBuilder();
            if(!TextUtils.isEmpty(phone.getText())){
                downKeys.append("手机号/");
            }
            if(!TextUtils.isEmpty(pwd.getText())){
                downKeys.append("密码/");
            }
            if(!TextUtils.isEmpty(pwdSure.getText())){
                downKeys.append("重复密码/");
            }
            if(!TextUtils.isEmpty(verifyCode.getText())){
                downKeys.append("验证码");
            }
            ZhugeUtil.event("注册-返回", "已填内容", downKeys.toString());
            finish();
        });

        protocol.setMovementMethod(ScrollingMovementMethod.getInstance());
        protocol.setText(Utils.getClickableHtml(this, getString(R.string.protocol)));
        protocol.setClickable(true);
        // LinkMovementMethod is set last so that links in the HTML from getClickableHtml respond
        // to taps; it takes the place of the earlier ScrollingMovementMethod.
        protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.get)
    protected void getCode() {
        // Checks the phone, then a non-empty password, then a matching confirmation before asking
        // for a code. A bad phone or a mismatch clears the offending fields, and any failure
        // returns without sending a request.
        String mobile = Objects.requireNonNull(phone.getText()).toString();
        if (!Utils.isPhoneNumber(mobile)) {
            Utils.showToast(getString(R.string.login_mobile_verify_hint));
            phone.setText(null);
            return;
        }
        String mPwd = Objects.requireNonNull(pwd.getText()).toString();
        /*密码验证*/
        if (Utils.isEmpty(mPwd, getString(R.string.pwd_hint))) {
            return;
        }
        String mPwdSure = Objects.requireNonNull(pwdSure.getText()).toString();
        if (!mPwd.equals(mPwdSure)) {
            Utils.showToast(getString(R.string.pwd_not_match));
            pwd.setText(null);
            pwdSure.setText(null);
            return;
        }
        getPresenter().getVerifyCode(mobile);
        // The timer runs a 60000 ms span with 1000 ms ticks, which is sixty one-second steps. It
        // receives the button and the code field, and registerSmsReceiver is called after start.
        timer = new TimeCount(this, 60000, 1000, getCode, verifyCode);
        timer.start();
        timer.registerSmsReceiver();
    }

    @OnClick(R.id.alreadyHave)
    protected void alreadyHave() {
        finish();
    }

    @OnClick(R.id.agree)
    protected void agree() {
        agree.setChecked(!agree.isChecked());
        register.setChecked(agree.isChecked());
    }

    @OnClick(R.id.register)
    protected void register() {
        if(!register.isChecked()){
            Utils.showToast(getString(R.string.agree_protocol));
            return;
        }
        // The checks run in a fixed order: agreement, phone, password, confirmation, code, then
        // recommend code. The first one that fails shows a toast and returns.
        String mobile = Objects.requireNonNull(phone.getText()).toString();
        if (!Utils.isPhoneNumber(mobile)) {
            Utils.showToast(getString(R.string.login_mobile_verify_hint));
            phone.setText(null);
            return;
        }
        String recommend = Objects.requireNonNull(recommendCode.getText()).toString();
        String mPwd = Objects.requireNonNull(pwd.getText()).toString();
        /*密码验证*/
        if (Utils.isEmpty(mPwd, getString(R.string.pwd_hint))) {
            return;
        }
        String mPwdSure = Objects.requireNonNull(pwdSure.getText()).toString();
        if (!mPwd.equals(mPwdSure)) {
            Utils.showToast(getString(R.string.pwd_not_match));
            pwd.setText(null);
            pwdSure.setText(null);
            return;
        }
        String mVerifyCode = Objects.requireNonNull(verifyCode.getText()).toString();
        if (!Utils.isVerifyCode(mVerifyCode)) {
            Utils.showToast(getString(R.string.login_verify_verify_hint));
            verifyCode.setText(null);
            return;
        }

        /*试运营推荐码验证*/
        if (Utils.isDummyProgram() && Utils.isEmpty(recommend, getString(R.string.recommend_code_hint))) {
            return;
        }

        // The password is sent as the MD5 of the typed password followed by the phone's last four
        // digits. For 13800001234 and abc, that is MD5("abc1234"). This line runs only after
        // isPhoneNumber has accepted the number.
        getPresenter().register(mobile, Utils.MD5(mPwd + mobile.substring(mobile.length() - 4)), mVerifyCode, recommend);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void registerSuccess() {
        ZhugeUtil.event("登录-注册-确认注册", "注册结果", "成功");
        Utils.showToast(getString(R.string.register_success));
        // Returns the phone under "id" and the typed password under "data", with RESULT_OK, to the
        // activity that started this one.
        setResult(RESULT_OK, new Intent().putExtra("id", phone.getText().toString()).putExtra("data", pwd.getText().toString()));
        finish();
    }

    @Override
    public void sendCodeSuccess() {
        Utils.showToast(getString(R.string.verify_code_send_success));
    }

    @Override
    public void error(String msg) {
        Utils.showToast(msg);
        ZhugeUtil.event("登录-注册-确认注册", "注册结果", "失败");
    }

}
