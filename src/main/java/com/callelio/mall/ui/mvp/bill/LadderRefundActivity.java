/*
 * Shows a tiered-refund summary passed in as a serializable "data" extra: its title goes into the
 * custom action bar, the total reduction into the amount view, and the order list into a
 * LadderRefundDetailAdapter. The action bar's back icon becomes a close icon that finishes the
 * activity, and the wallet view opens WalletActivity.
 */
package com.callelio.mall.ui.mvp.bill;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.entity.OrderLadderRefund;
import com.callelio.mall.ui.adapter.LadderRefundDetailAdapter;
import com.callelio.mall.ui.mvp.wallet.WalletActivity;

/**
 * 阶梯返现
 */
public class LadderRefundActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.amount)
    AppCompatTextView amount;

    private OrderLadderRefund data;

    @Override
    protected void initView() {
        // The close icon is wired before the early returns, so it works even when no data arrived.
        AppCompatImageView close = getCustomActionBar().findViewById(R.id.back);
        close.setImageResource(R.drawable.vector_close);
        close.setOnClickListener(this);
        // Without an intent or data, the title, amount and list stay unset.
        if (getIntent() == null) {
            return;
        }
        data = (OrderLadderRefund) getIntent().getSerializableExtra("data");
        if (data == null) {
            return;
        }
        AppCompatTextView title = getCustomActionBar().findViewById(R.id.title);
        title.setText(String.format(getString(R.string.group_ladder_refund_title)
                , data.getTitle()));
        // The formatted description is parsed as HTML, so markup in the string resource is
        // rendered rather than shown as text.
        amount.setText(Html.fromHtml(String.format(
                getString(R.string.group_ladder_refund_desc), data.getTotalLessAmount())));
        // An empty or null list leaves the RecyclerView without any adapter.
        if (data.getOrderList() != null && !data.getOrderList().isEmpty()) {
            LadderRefundDetailAdapter adapter = new LadderRefundDetailAdapter(data.getOrderList());
            recyclerView.setAdapter(adapter);
        }
    }

    @OnClick(R.id.wallet)
    void toWallet() {
        startActivity(new Intent(this, WalletActivity.class));
    }

    /**
     * Registered only on the close icon, so any click here just finishes.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ladder_refund;
    }
}
