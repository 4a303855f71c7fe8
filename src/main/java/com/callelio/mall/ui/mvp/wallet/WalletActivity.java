/*
 * Shows the wallet balance, the latest trade, preset recharge offers and a custom recharge box,
 * and routes to the ledger, password, withdraw and bank screens. Every refresh calls the
 * presenter's start, whether it comes from a pull, the first load or a recharge_success local
 * broadcast. The two replies arrive separately in success and setRechargeDiscount, and any failure
 * goes to error. success stores the WalletResult that withdraw and onActivityResult later read,
 * and sets isSetPwd for the password button, so those taps act on the last loaded data. The
 * balance counts up from zero on each load, starting from the amount cached in PreferenceUtil
 * before the network answers.
 */
package com.callelio.mall.ui.mvp.wallet;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.entity.RechargeDiscount;
import com.callelio.mall.http.entity.WalletResult;
import com.callelio.mall.ui.adapter.RechargeAdapter;
import com.callelio.mall.ui.callback.OnConfirmCallback;
import com.callelio.mall.ui.mvp.recharge.PayActivity;
import com.callelio.mall.ui.mvp.withdraw.BankActivity;
import com.callelio.mall.ui.mvp.withdraw.BindBankActivity;
import com.callelio.mall.ui.mvp.withdraw.WithdrawActivity;
import com.callelio.mall.ui.view.DialogConfirm;
import com.callelio.mall.ui.view.DialogConfirmOnly;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

public class WalletActivity extends BaseMvpActivity<WalletPresenter> implements
        WalletContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.amount)
    AppCompatTextView amount;
    @BindView(R.id.amountHint)
    AppCompatTextView amountHint;
    @BindView(R.id.date)
    AppCompatTextView date;
    @BindView(R.id.trade)
    AppCompatTextView trade;
    @BindView(R.id.rechargeLayout)
    View rechargeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RechargeAdapter rechargeAdapter;
    private boolean isSetPwd;
    /**
     * Last wallet reply; it stays null until the first success, which makes withdraw reload
     * instead of navigating.
     */
    private WalletResult data;
    /**
     * One animator serves both the cached display at startup and every later load; it is cancelled
     * in onDestroy.
     */
    private ValueAnimator mValueAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.wallet);
        initAnim();
        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        rechargeAdapter = new RechargeAdapter(new ArrayList<>());
        recyclerView.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(this);
        // Registered so that a finished recharge elsewhere re-fetches the balance and the offers.
        LocalBroadcastUtil.registerReceiver(this, mReceiver,
                "android.intent.action.recharge_success");
        autoRefresh();
    }

    private void initAnim() {
        // Starts from the amount saved by the previous success, so a known balance shows at once.
        // Each frame is rounded half-up to two decimals; for example, an animated value of 7.5
        // shows "7.50".
        mValueAnimator = ValueAnimator.ofFloat(0,
                Utils.parseFloat(PreferenceUtil.getInstance().getWalletAmount()));
        mValueAnimator.setDuration(500);
        mValueAnimator.addUpdateListener(animation -> {
            float floatVal = (float) animation.getAnimatedValue();
            amount.setText(Utils.numberFormat(floatVal).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toString());
        });
        mValueAnimator.start();
    }

    @OnClick(R.id.account)
    void account() {
        startActivity(new Intent(this, WalletTradeActivity.class));
        ZhugeUtil.event("我的-钱包-钱包账本");
    }

    @OnClick(R.id.pwd)
    void pwd() {
        // isSetPwd stays false until a wallet reply says a password exists, so before the first
        // load this tap always opens the set-password screen.
        startActivity(new Intent(this, isSetPwd ? WalletPwdResetActivity.class :
                WalletPwdActivity.class));
        ZhugeUtil.event("我的-钱包-钱包密码");
    }

    @OnClick(R.id.withdraw)
    void withdraw() {
        // Without loaded data the invoice and bank flags are unknown, so the tap only starts a
        // reload and the user must tap again.
        if (data == null) {
            getPresenter().start();
            return;
        }
        // An isInvoice value of 1 replaces in-app withdrawal with a dialog offering to dial the
        // phone number saved in PreferenceUtil.
        if (data.getIsInvoice() == 1) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(DialogConfirm.newInstance(
                            getString(R.string.trade_type_withdraw),
                            getString(R.string.withdraw_hint),
                            0,
                            getString(R.string.dial_phone),
                            getString(R.string.cancel))
                            .setOnConfirmCallback(new OnConfirmCallback() {
                                @Override
                                public void onResult(int... choose) {
                                    // Index 0 is the first button, the dial choice; any other
                                    // result, or an empty one, does nothing.
                                    if (choose.length > 0 && choose[0] == 0) {
                                        try {
                                            startActivity(new Intent(Intent.ACTION_DIAL,
                                                    Uri.parse("tel:" +
                                                            PreferenceUtil.getInstance().getCpPhone())));
                                        } catch (ActivityNotFoundException ignored) {
                                            // No app on this device handles the dial action.
                                        }
                                    }
                                }
                            }), "confirm")
                    .commitAllowingStateLoss();
        } else {
            // Request code 1. A bindBank of 1 goes straight to the withdraw form; any other value
            // goes to bank binding first.
            startActivityForResult(new Intent(this,
                            data.getBindBank() == 1 ? WithdrawActivity.class : BindBankActivity.class),
                    1);
        }
        ZhugeUtil.event("我的-钱包-提现");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter data shadows the field, hence this.data. Updating bindBank locally lets
        // the next withdraw tap pick the right screen without a reload. Request 2 from the bank
        // list maps its "boolean" extra to 1 when true and to 2 otherwise. Nothing changes if the
        // wallet has not loaded yet.
        if (resultCode == Activity.RESULT_OK) {
            if (this.data != null) {
                if (requestCode == 1)
                    this.data.setBindBank(1);
                if (requestCode == 2 && data != null)
                    this.data.setBindBank(data.getBooleanExtra("boolean", false) ? 1 : 2);
            }
        }
    }

    @OnClick(R.id.bank)
    void bank() {
        startActivityForResult(new Intent(this, BankActivity.class), 2);
        ZhugeUtil.event("我的-钱包-银行卡");
    }

    @OnClick(R.id.protocol)
    void protocol() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(DialogConfirmOnly.newInstance(
                        getString(R.string.wallet_protocol_hint),
                        getString(R.string.wallet_hint)),
                        "confirm")
                .commitAllowingStateLoss();
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null or empty action is dropped before the switch, because a switch on a null
            // String throws.
            if (TextUtils.isEmpty(action))
                return;
            switch (action) {
                case "android.intent.action.recharge_success":
                    autoRefresh();
                    break;
            }
        }
    };

    private void autoRefresh() {
        // setRefreshing is posted so it runs once the layout is ready. The listener is then called
        // directly, because setting the refreshing state in code does not trigger onRefresh.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        mOnRefreshListener.onRefresh();
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getPresenter().start();
        }
    };

    @Override
    public void success(WalletResult data) {
        // Keeps the reply for withdraw and caches the amount so the next launch's animation starts
        // from it.
        this.data = data;
        PreferenceUtil.getInstance().setWalletAmount(data.getAmount());
        refreshLayout.setRefreshing(false);
        // Restarts the count-up from zero to the new amount on every load, for example after a
        // recharge broadcast.
        mValueAnimator.setFloatValues(0, Utils.parseFloat(data.getAmount()));
        mValueAnimator.start();
        // Any non-empty isSetPwd value counts as a password being set.
        isSetPwd = !TextUtils.isEmpty(data.getIsSetPwd());
        // The date and trade lines are only overwritten when the reply carries them; otherwise the
        // previous text stays. A type of 0 leaves the trade line unchanged.
        if (!TextUtils.isEmpty(data.getDate()))
            date.setText(String.format(getString(R.string.wallet_trade), data.getDate()));
        if (data.getType() != 0)
            trade.setText(String.format(getString(R.string.wallet_trade_format), data.getDescribe(),
                    data.getTradeAmount()));
    }

    @Override
    public void setRechargeDiscount(ArrayList<RechargeDiscount> data) {
        // The whole recharge section is hidden when there are no offers.
        if (data.isEmpty())
            rechargeLayout.setVisibility(View.GONE);
        else {
            rechargeLayout.setVisibility(View.VISIBLE);
            rechargeAdapter.setNewData(data);
            // This method runs on every refresh; checking the footer count keeps the custom-amount
            // footer to a single copy.
            if (rechargeAdapter.getFooterLayoutCount() == 0) {
                View view = getLayoutInflater().inflate(R.layout.bottom_recharge_hint,
                        (ViewGroup) recyclerView.getParent(), false);
                AppCompatEditText et = view.findViewById(R.id.content);
                view.findViewById(R.id.recharge).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String num = Objects.requireNonNull(et.getText()).toString();
                        // An empty entry, or one that parses to zero, only shows a hint. Otherwise
                        // the amount is rounded half-up to two places and sent to PayActivity as a
                        // RechargeDiscount with a null first field; for example, "5.678" becomes
                        // "5.68".
                        if (TextUtils.isEmpty(num) || Utils.numberFormat(num).floatValue() == 0)
                            Utils.showToast(R.string.goto_recharge_zero_hint);
                        else
                            startActivity(
                                    new Intent(WalletActivity.this, PayActivity.class)
                                            .putExtra("data", new RechargeDiscount(null,
                                                    Utils.numberFormat(num)
                                                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                                                            .toString())));
                    }
                });
                rechargeAdapter.addFooterView(view);
            }
        }
    }

    @Override
    public void error(String msg) {
        // Both presenter requests report failures here, so either one stops the spinner and shows
        // its own message.
        refreshLayout.setRefreshing(false);
        Utils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listeners are removed and the animator cancelled so that no frame writes to the text
        // view after the activity is gone.
        mValueAnimator.removeAllUpdateListeners();
        mValueAnimator.cancel();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped preset offer unchanged to the payment screen.
        RechargeDiscount data = (RechargeDiscount) adapter.getData().get(position);
        startActivity(new Intent(this, PayActivity.class).putExtra("data", data));
    }
}
