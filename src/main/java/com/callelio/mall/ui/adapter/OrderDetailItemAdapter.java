/*
 * Binds the SKU lines of an order detail: image, title, group-buy tag, count, an optional
 * logistics fee line, a price line and an add-cart button. Add-cart clicks are forwarded, with the
 * row's position at click time, to an OnOperateCallback set through the chainable setter. With no
 * callback set, the click does nothing.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.callback.OnOperateCallback;

import java.util.Arrays;
import java.util.List;

public class OrderDetailItemAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public OrderDetailItemAdapter(List<Sku> data) {
        super(R.layout.layout_order_detail_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        GlideApp.with(mContext).load(item.getProductImage() + "?x-oss-process=image/resize,m_lfit,h_167,w_165")
                .into((AppCompatImageView) helper.getView(R.id.iv));
        // The tag appears only when group status is 1, 3 or 4 and a status name exists; status 2
        // with a name still hides it.
        helper.setText(R.id.tv, item.getTitle())
                .setGone(R.id.tag, Arrays.asList(1, 3, 4).contains(item.getGroupStatus()) && !TextUtils.isEmpty(item.getGroupBuyStatusName()))
                .setText(R.id.tag, item.getGroupBuyStatusName())
                .setText(R.id.count, String.format(mContext.getString(R.string.now_count), item.getProductCount()))
                .setGone(R.id.allocateLogistics, !TextUtils.isEmpty(item.getFeeView()))
                .setText(R.id.allocateLogistics, item.getFeeView())
                .setOnClickListener(R.id.addCart, v -> {
                    if (callback != null) {
                        callback.onClick(helper.getLayoutPosition());
                    }
                });
        AppCompatTextView tvPrice = helper.getView(R.id.price);
        // A product count of 0 shows the unit price alone. Otherwise the all_price template
        // (product type 1) or all_price2 is filled with price, price unit, single SKU amount and
        // product unit.
        if (item.getProductCount() == 0) {
            tvPrice.setText(String.format(mContext.getString(R.string.price_unit), item.getProductPrice(), item.getPriceUnit()));
        } else {
            tvPrice.setText(String.format(mContext.getString(item.getProductType() == 1 ? R.string.all_price : R.string.all_price2),
                    item.getProductPrice(), item.getPriceUnit(), item.getSingleSkuAmount(), item.getProductUnit()));
        }
    }

    /**
     * Receives add-cart clicks; null until setOnOperateCallback is called.
     */
    private OnOperateCallback callback;

    public OrderDetailItemAdapter setOnOperateCallback(OnOperateCallback callback) {
        this.callback = callback;
        return this;
    }
}
