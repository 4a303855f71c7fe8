/*
 * Shows the payment-success screen with the shared header layout, the payment-success title and
 * the activity_pay_success content; it does nothing else.
 */
package com.callelio.mall.ui.mvp;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {
    @Override
    public int getHeaderLayoutId() {
        return R.layout.layout_header;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initData() {
        setHeaderTitle(R.string.pay_success);
    }
}
