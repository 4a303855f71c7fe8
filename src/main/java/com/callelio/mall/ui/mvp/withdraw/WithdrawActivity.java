/*
 * Runs a withdrawal from the wallet to a bound bank card. On open it loads the withdrawable amount
 * and the default card, and that reply then triggers a fetch of all cards; wallet, bank and banks
 * hold these results for the other handlers. Typing an amount enables the submit view and caps the
 * value at the withdrawable amount, and choosing a card from DialogBank replaces bank. Submitting
 * asks for a payment password in DialogPwd, hashes it with the user id suffix and posts the
 * withdrawal, and success shows a dialog that closes the screen.
 */
package com.callelio.mall.ui.mvp.withdraw;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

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
import com.callelio.mall.http.entity.BankInfo;
import com.callelio.mall.http.entity.BankResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.PreWithdraw;
import com.callelio.mall.http.entity.WalletResult;
import com.callelio.mall.ui.callback.OnConfirmCallback;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.ui.callback.OnPwdCallback;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.DialogBank;
import com.callelio.mall.ui.view.DialogNormal;
import com.callelio.mall.ui.view.DialogPwd;
import com.callelio.mall.ui.view.DialogRemind;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

public class WithdrawActivity extends BaseActivity implements TextWatcher, OnOperateCallback {

    @BindView(R.id.amount)
    AppCompatEditText amount;
    @BindView(R.id.hint)
    AppCompatTextView hint;
    @BindView(R.id.address)
    AppCompatTextView address;
    @BindView(R.id.no)
    AppCompatTextView no;
    @BindView(R.id.sure)
    CheckableTextView sure;
    /**
     * wallet, bank and banks stay null until their requests succeed, and the handlers below check
     * them before use.
     */
    private WalletResult wallet;
    private BankInfo bank;
    private ArrayList<BankInfo> banks;

    @Override
    protected void initView() {
        setBarTitle(R.string.wallet_withdraw);
        amount.addTextChangedListener(this);
        getPreWithdrawInfo();
    }

    private void getPreWithdrawInfo() {
        requestApi(Api.preWithdraw(), new UIApiCallBack<HttpResponse<PreWithdraw>>(this) {
            @Override
            public void onSuccess(HttpResponse<PreWithdraw> response) {
                super.onSuccess(response);
                // The card list is fetched first, even when the reply carries no data. Its
                // callback marks the card matching bank, which is assigned further down in this
                // callback.
                getBankList();
                if (response.getData() != null) {
                    wallet = response.getData().getUserWallet();
                    // Without wallet data the default card is not read either, so bank keeps its
                    // previous value.
                    if (wallet == null) return;
                    hint.setText(String.format(getString(R.string.withdraw_amount_hint),
                            wallet.getCanWithdrawAmount(), wallet.getGiveAmount()));
                    bank = response.getData().getBankCard();
                    if (bank == null) return;
                    address.setText(bank.getBankName());
                    no.setText(bank.getCardNo());
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                super.onFailure(e, errorMsg);
                // An indefinite snackbar keeps a retry action that repeats the whole load.
                Snackbar.make(amount, R.string.snack_bar_withdraw, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPreWithdrawInfo();
                            }
                        }).show();
            }
        });
    }

    private void getBankList() {
        // Only page 1 is requested, with up to 100 cards.
        requestApi(Api.bankList(1, 100),
                new ApiCallBack<HttpResponse<BankResult>>() {
                    @Override
                    public void onSuccess(HttpResponse<BankResult> response) {
                        super.onSuccess(response);
                        if (response != null && response.getData() != null) {
                            banks = response.getData().getRecords();
                            if (banks != null && bank != null) {
                                for (int i = 0; i < banks.size(); i++) {
                                    BankInfo bankInfo = banks.get(i);
                                    // Each card is checked only when its id equals bank's id, and
                                    // TextUtils.equals compares null ids without throwing.
                                    bankInfo.setChecked(TextUtils.equals(bank.getId(), bankInfo.getId()));
                                }
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.chooseBank)
    void chooseBank() {
        // Three cases: a list not yet loaded is fetched again and no dialog opens on this tap; an
        // empty list opens BindBankActivity with request code 1; otherwise DialogBank shows the
        // cards with this activity as its callback.
        if (banks == null) {
            getBankList();
        } else if (banks.isEmpty()) {
            startActivityForResult(new Intent(this, BindBankActivity.class), 1);
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(DialogBank.newInstance(banks).setCallback(this), "bank")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful bind reloads the wallet, the default card and the card list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getPreWithdrawInfo();
        }
    }

    @OnClick(R.id.withdrawHint)
    void withdrawHint() {
        if (wallet == null) return;
        SpannableBuilder builder = new SpannableBuilder();
        getSupportFragmentManager()
                .beginTransaction()
                .add(DialogNormal.newInstance(
                        getString(R.string.withdraw_amount_describe),
                        builder.withdrawHint(wallet.getAmount(),
                                wallet.getCanWithdrawAmount(), wallet.getGiveAmount()),
                        getString(R.string.dial_phone),
                        getString(R.string.cancel))
                        .setOnConfirmCallback(new OnConfirmCallback() {
                            @Override
                            public void onResult(int... ints) {
                                // Choice 0 opens the dialer with the phone number from
                                // preferences; ActivityNotFoundException is caught, so a device
                                // without a dialer does nothing.
                                if (ints.length > 0 && ints[0] == 0) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + PreferenceUtil.getInstance().getCpPhone())));
                                    } catch (ActivityNotFoundException ignored) {
                                        // No app on this device handles the dial action.
                                    }
                                }
                            }
                        }), "confirm"
                )
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.sure)
    void withdraw() {
        // sure's checked state serves as the enabled flag, which afterTextChanged sets when the
        // amount is above zero. A missing card gets a toast instead of the password dialog.
        if (!sure.isChecked()) return;
        if (bank == null) {
            Utils.showToast(R.string.withdraw_bank_submit_hint);
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(DialogPwd.newInstance().setOnPwdCallback(new OnPwdCallback() {
                    @Override
                    public void onFinish(String pwd) {
                        String userId = String.valueOf(PreferenceUtil.getInstance().getUserId());
                        // The password is hashed together with the last four characters of the
                        // user id, and ids shorter than four characters send nothing. Example:
                        // user id 1234567 gives the suffix 4567, so the request carries the MD5 of
                        // pwd followed by 4567.
                        if (!TextUtils.isEmpty(userId) && userId.length() >= 4) {
                            String password = Utils.MD5(pwd + userId.substring(userId.length() - 4));
                            // The amount is sent as the raw text from the field, and the card is
                            // whatever bank holds when the password is entered.
                            requestApi(
                                    Api.withdraw(new Gson().toJson(
                                            new UniversalRequestBody.Withdraw(bank.getId(),
                                                    Objects.requireNonNull(amount.getText()).toString(), password))),
                                    new ApiCallBack<HttpResponse<String>>() {
                                        @Override
                                        public void onSuccess(HttpResponse<String> response) {
                                            super.onSuccess(response);
                                            ZhugeUtil.event("提现申请-成功");
                                            getSupportFragmentManager()
                                                    .beginTransaction()
                                                    .add(DialogRemind.newInstance(
                                                            R.mipmap.success,
                                                            getString(R.string.withdraw_success),
                                                            getString(R.string.withdraw_success_hint)
                                                    )
                                                            .setOnCallback(new OnConfirmCallback() {
                                                                @Override
                                                                public void onResult(int... ints) {
                                                                    // Any result from the success dialog closes the
                                                                    // screen.
                                                                    finish();
                                                                }
                                                            }), "remind")
                                                    .commitAllowingStateLoss();
                                        }

                                        @Override
                                        public void onFailure(Throwable e, String errorMsg) {
                                            super.onFailure(e, errorMsg);
                                            Utils.showToast(errorMsg);
                                        }
                                    });
                        }
                    }
                }), "pwd")
                .commitAllowingStateLoss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The submit view is enabled only for a parsed amount above zero.
        sure.setChecked(Utils.numberFormat(s).floatValue() > 0f);
        // An amount above the withdrawable value is replaced by that value, with the cursor at its
        // end. Example: with 50.00 withdrawable, typing 80 turns the field into 50.00 with
        // selection 5. setText runs this watcher again, and that pass finds the two values equal
        // and leaves the text alone.
        if (wallet != null && Utils.numberFormat(s).compareTo(Utils.numberFormat(wallet.getCanWithdrawAmount())) > 0) {
            String money = wallet.getCanWithdrawAmount();
            amount.setText(money);
            amount.setSelection(money.length());
        }
    }

    @Override
    public void onClick(int id) {
        // id is used as an index into banks and is ignored when it is not below the list's size.
        // The checked marks and the shown bank name and card number then follow the chosen card.
        if (banks != null && id < banks.size()) {
            bank = banks.get(id);
            for (int i = 0; i < banks.size(); i++) {
                BankInfo bankInfo = banks.get(i);
                bankInfo.setChecked(TextUtils.equals(bank.getId(), bankInfo.getId()));
            }
            address.setText(bank.getBankName());
            no.setText(bank.getCardNo());
        }
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }
}
