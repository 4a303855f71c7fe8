/*
 * Shows the result of a recharge. It reads a RechargeResult passed in the launching Intent under
 * "data" and fills three text views from it with formatted string resources. When a wallet balance
 * is present, that balance is also stored through PreferenceUtil.setWalletAmount.
 */
package com.callelio.mall.ui.mvp.recharge;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.entity.RechargeResult;
import com.callelio.mall.utils.PreferenceUtil;

public class SuccessActivity extends BaseActivity {

    @BindView(R.id.arrive)
    AppCompatTextView arrive;
    @BindView(R.id.recharge)
    AppCompatTextView recharge;
    @BindView(R.id.total)
    AppCompatTextView total;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.pay_success);
        // The launcher must put a RechargeResult under the "data" key, because the cast assumes
        // that type.
        RechargeResult result = (RechargeResult) getIntent().getSerializableExtra("data");
        recharge.setText(String.format(getString(R.string.recharge_amount), result.getTransactionAmount()));
        // The optional amounts are written only when non-empty; otherwise the view keeps whatever
        // text it already had.
        if(!TextUtils.isEmpty(result.getAmountReceived())){
            arrive.setText(String.format(getString(R.string.wallet_arrive), result.getAmountReceived()));
        }
        if(!TextUtils.isEmpty(result.getWalletBalance())){
            PreferenceUtil.getInstance().setWalletAmount(result.getWalletBalance());
            total.setText(String.format(getString(R.string.wallet_amount), result.getWalletBalance()));
        }
    }

}
