/*
 * Binds each CopyCodeResult to an order summary card with a title, unit price, weight label,
 * coupon total, pre-sale hint and total weight and amount. Products of type 1 show totals with no
 * stock breakdown. Other types list their per-sku stock in a nested NoneFixedAdapter, folded to
 * three entries with a toggle when there are more. In that branch, status 0 switches the totals to
 * their approximate form.
 */
package com.callelio.mall.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.CopyCodeResult;
import com.callelio.mall.ui.view.CheckableTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CopyCodeAdapter extends BaseQuickAdapter<CopyCodeResult, BaseViewHolder> {

    public CopyCodeAdapter(ArrayList<CopyCodeResult> data) {
        super(R.layout.list_copy_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CopyCodeResult item) {

        // Status 0 adds a literal prefix to the weight and selects total_amount_about for the
        // amount. This applies only in the branch for types other than 1.
        boolean totalVague = item.getStatus() == 0;
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.weight, String.format(mContext.getString(R.string.copy_code_weight), item.getPriceUnit()))
                .setText(R.id.price, Html.fromHtml(String.format(mContext.getString(R.string.single_price), item.getProductPrice(), item.getPriceUnit())))
                .setGone(R.id.totalCoupon, item.getCouponAmount() > 0)
                .setText(R.id.totalCoupon, Html.fromHtml(String.format(mContext.getString(R.string.total_coupon), new DecimalFormat("#.##").format(item.getCouponAmount()))))
                .setGone(R.id.preSoldHint, !TextUtils.isEmpty(item.getPreSoldMsg()))
                .setText(R.id.preSoldHint, item.getPreSoldMsg());

        AppCompatTextView totalWeightView = helper.getView(R.id.totalWeight);
        AppCompatTextView totalAmountView = helper.getView(R.id.totalAmount);

        if (item.getProductType() == 1) {
            totalWeightView.setText(Html.fromHtml(String.format(mContext.getString(R.string.total_weight), item.getTotalWeight(), item.getPriceUnit())));
            totalAmountView.setText(Html.fromHtml(String.format(mContext.getString(R.string.total_amount), item.getPayMoney())));
            helper.getView(R.id.noneFixed).setVisibility(View.GONE);
        } else {

            ArrayList skuStocks = item.getSkuStocksList();
            View noneFixedView = helper.getView(R.id.noneFixed);
            if (skuStocks != null && !skuStocks.isEmpty()) {
                totalWeightView.setText(Html.fromHtml(String.format(mContext.getString(R.string.total_weight), (totalVague ? "约" : "") + item.getTotalWeight(), item.getPriceUnit())));
                totalAmountView.setText(Html.fromHtml(String.format(mContext.getString(totalVague ? R.string.total_amount_about : R.string.total_amount), item.getPayMoney())));
                noneFixedView.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                CheckableTextView fold = helper.getView(R.id.fold);
                // A fresh nested adapter on each bind keeps a previous row's stock list out of a
                // recycled view.
                NoneFixedAdapter adapter = new NoneFixedAdapter(new ArrayList<>());
                recyclerView.setAdapter(adapter);
                // With five entries the list starts with the first three and the fold control
                // unchecked. Tapping it shows all five, and tapping again returns to three.
                if (skuStocks.size() > 3) {
                    fold.setVisibility(View.VISIBLE);
                    fold.setChecked(false);
                    // subList returns a view backed by skuStocks rather than a copy.
                    adapter.setNewData(skuStocks.subList(0, 3));
                    fold.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fold.setChecked(!fold.isChecked());
                            adapter.setNewData(fold.isChecked() ? skuStocks : skuStocks.subList(0, 3));
                        }
                    });
                } else {
                    fold.setVisibility(View.GONE);
                    adapter.setNewData(skuStocks);
                }
            } else {
                noneFixedView.setVisibility(View.GONE);
            }
        }
    }

}
