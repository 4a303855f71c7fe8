/*
 * Collects a cardholder name, card number, bank address and SMS code and sends them to bind a new
 * bank card. Both buttons first run verifyInformation, which reads the fields into the shared
 * string fields that the requests then use. getCode asks for a code for the stored mobile number
 * and starts a 60-second countdown, and sure checks the code format before sending the bind
 * request. On success the activity returns RESULT_OK and finishes, and callers use that result to
 * reload.
 */
package com.callelio.mall.ui.mvp.withdraw;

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

public class BindBankActivity extends BaseActivity {

    @BindView(R.id.name)
    AppCompatEditText name;
    @BindView(R.id.no)
    AppCompatEditText no;
    @BindView(R.id.address)
    AppCompatEditText address;
    @BindView(R.id.verifyCode)
    AppCompatEditText verifyCode;
    @BindView(R.id.get)
    AppCompatTextView getCode;
    private TimeCount timer;
    private String mobile, bankUser, bankNo, bankAddress;

    @Override
    protected void initView() {
        setBarTitle(R.string.wallet_withdraw_add_bank);
    }

    /**
     * Returns true when a field is empty, so callers stop on true. The || chain stops at the first
     * empty field, and each check gets that field's hint string; the method also refreshes mobile
     * from preferences.
     */
    private boolean verifyInformation() {
        mobile = PreferenceUtil.getInstance().getMobile();
        bankUser = Objects.requireNonNull(name.getText()).toString();
        bankNo = Objects.requireNonNull(no.getText()).toString();
        bankAddress = Objects.requireNonNull(address.getText()).toString();
        return Utils.isEmpty(bankUser, getString(R.string.bank_user_hint))
                || Utils.isEmpty(bankNo, getString(R.string.bank_no_hint))
                || Utils.isEmpty(bankAddress, getString(R.string.bank_address_hint));
    }

    @OnClick(R.id.get)
    protected void getCode() {
        if (verifyInformation()) return;
        requestApi(Api.verifyCode(new Gson().toJson(
                new UniversalRequestBody.Sms(mobile, 29))),
                new ApiCallBack<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        super.onSuccess(response);
                        Utils.showToast(getString(R.string.verify_code_send_success));
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        super.onFailure(e, errorMsg);
                        Utils.showToast(errorMsg);
                    }
                });
        // The countdown starts as soon as the request is issued, without waiting for its reply. It
        // runs 60000 ms in 1000 ms ticks and is given the get button and the code field.
        timer = new TimeCount(this, 60000L,
                1000L, getCode, verifyCode);
        timer.start();
        timer.registerSmsReceiver();
    }

    @OnClick(R.id.sure)
    protected void sure() {
        if (verifyInformation()) return;
        String code = Objects.requireNonNull(verifyCode.getText()).toString();
        // A code that fails Utils.isVerifyCode is cleared with a toast, and no request is sent.
        if (!Utils.isVerifyCode(code)) {
            Utils.showToast(getString(R.string.bank_verify_code));
            verifyCode.setText(null);
            return;
        }
        requestApi(Api.bindBank(new Gson().toJson(new UniversalRequestBody.BankCard(bankUser, bankNo, bankAddress, code))),
                new UIApiCallBack<HttpResponse<String>>(this) {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        super.onSuccess(response);
                        Utils.showToast(getString(R.string.bank_bind_success));
                        ZhugeUtil.event("我的银行卡-添加银行卡-成功");
                        // BankActivity and WithdrawActivity check RESULT_OK together with request
                        // code 1 to reload their data.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // timer exists only after getCode has run, hence the null check; its onDestroy is called
        // before the activity goes away.
        if (timer != null)
            timer.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bank;
    }
}
