/*
 * Gathers the six groups of the CartDetailResult into a fixed array and adds one small
 * RecyclerView per shown row to the settleGroups container, in that order, then fills in the total
 * and discount texts. Goods rows use the NORMAL adapter type. Single summary rows are built by
 * line() as a synthetic Sku shown with the DISCOUNT type.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.R;
import com.callelio.mall.http.entity.CartDetail;
import com.callelio.mall.http.entity.CartDetailResult;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.adapter.TextSettleAdapter;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.Collections;
import java.util.List;

/**
 * Settlement breakdown opened at the summary bar: for each of the six cart groups its goods
 * (count, weight, unit price, total) and its discount, or one line for a group without goods,
 * then the amount to pay and the discount.
 */
public class SettleDetailPopupView extends AttachPopupView {
    private final CartDetailResult result;

    public SettleDetailPopupView(@NonNull Context context, CartDetailResult result) {
        super(context);
        this.result = result;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_settle_detail;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout groups = findViewById(R.id.settleGroups);
        CartDetail[] details = {result.getKindDto1(), result.getKindDto2(), result.getKindDto3(),
                result.getKindDto4(), result.getKindDto5(), result.getKindDto6()};
        for (CartDetail detail : details) {
            // A null group is skipped outright, so it adds no section.
            if (detail == null)
                continue;
            // A group without goods, such as the delivery fee, is one line of its name and amount.
            if (detail.getSkuList() == null || detail.getSkuList().isEmpty()) {
                // A group without goods whose total amount is empty adds nothing at all.
                if (!TextUtils.isEmpty(detail.getTotalAmount()))
                    groups.addView(line(detail.getAmountNameView(), detail.getTotalAmount()));
                continue;
            }
            groups.addView(list(detail.getSkuList(), TextSettleAdapter.NORMAL));
            // The discount line uses the coupon name when there is one and falls back to the
            // group's amount name, so a coupon amount without a coupon name still gets a label.
            if (!TextUtils.isEmpty(detail.getCouponAmount()))
                groups.addView(line(TextUtils.isEmpty(detail.getCouponName()) ? detail.getAmountNameView() : detail.getCouponName(), detail.getCouponAmount()));
        }
        ((TextView) findViewById(R.id.settleTotal)).setText(String.format(getContext().getString(R.string.price_total), result.getTotalAmount()));
        TextView discount = findViewById(R.id.settleDiscount);
        // An empty coupon amount shows the no-discount text instead of formatting an empty value
        // into the discount string.
        if (TextUtils.isEmpty(result.getCouponAmount()))
            discount.setText(R.string.cart_gather_total_discount_non);
        else
            discount.setText(String.format(getContext().getString(R.string.cart_gather_total_discount), result.getCouponAmount()));
    }

    /**
     * Wraps a title and an amount in a new Sku with only the title and total fee set, so the
     * shared adapter can show it as a summary row.
     */
    private RecyclerView line(String title, String amount) {
        Sku sku = new Sku();
        sku.setTitle(title);
        sku.setTotalFee(amount);
        return list(Collections.singletonList(sku), TextSettleAdapter.DISCOUNT);
    }

    private RecyclerView list(List<Sku> skus, int type) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so these short lists do not take part in nested scrolling
        // with the popup's layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new TextSettleAdapter(skus, type));
        return recyclerView;
    }
}
