/*
 * Binds SKUs in a pre-order list, each with an image, a quantity stepper, an availability overlay,
 * a price and a low-stock line. A full bind goes through convert. A partial refresh with payload 0
 * goes through convertPayloads and rewrites only the price, stock and fee text, leaving the image
 * and stepper untouched. Stepper changes are reported to an OnBuyCountCallback if one is set.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.callback.OnBuyCountCallback;
import com.callelio.mall.ui.view.AddSub;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.List;

public class PreOrderAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public PreOrderAdapter(List<Sku> data) {
        super(R.layout.layout_category_product_pre_order, data);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, Sku item, List<Object> payloads) {
        // Each payload must be an Integer or the cast throws; only 0 has an effect, and other
        // values are skipped.
        for (Object payload : payloads) {
            switch ((int) payload) {
                case 0:
                    // The stock line shows below 100 units: 42 shows it, while 100 leaves it
                    // invisible but still laid out.
                    helper.setText(R.id.price, String.format(mContext.getString(item.getProductType() == 1 ? R.string.all_price : R.string.all_price2),
                            item.getPrice(), item.getPriceUnit(), item.getSinglePrice(), item.getProductUnit()))
                            .setVisible(R.id.remain, item.getActualStocks() < 100)
                            .setText(R.id.remain, new SpannableBuilder().remainLimit(item.getActualStocks(), item.getPurchase(), item.getProductUnit()))
                            .setGone(R.id.allocateLogistics, !TextUtils.isEmpty(item.getFeeView()))
                            .setText(R.id.allocateLogistics, item.getFeeView());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        // Captured at bind time. The callback receives both this value and the position at the
        // moment of the change, which can differ once items move without a rebind.
        final int position = helper.getLayoutPosition();
        GlideApp.with(mContext).load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_167,w_165")
                .into((AppCompatImageView) helper.getView(R.id.iv));
        AddSub addSub = helper.getView(R.id.addSub);
        addSub.setLimit(item.getPurchase())
                .setRemain(item.getActualStocks())
                .setOnAmountChangeListener((view, amount) -> {
                    if (mOnBuyCountCallback != null) {
                        mOnBuyCountCallback.onChange(helper.getLayoutPosition(), position, amount);
                    }
                }).setCount(item.getQuantity());
        // The overlay shows when status or warehouse status is -1 or stock is 0 or less. Its image
        // prefers has_removed for status -1, then delivery_not_available for warehouse -1, then
        // sold_out_layer; for example, status 1, warehouse -1 and stock 5 show
        // delivery_not_available. An empty single price falls back to the price_unit template.
        helper.setGone(R.id.layer, item.getWarehouseStatus() == -1 || item.getStatus() == -1 || item.getActualStocks() <= 0)
                .setImageResource(R.id.imgLayer, item.getStatus() == -1 ? R.mipmap.has_removed : item.getWarehouseStatus() == -1 ? R.mipmap.delivery_not_available : R.mipmap.sold_out_layer)
                .setText(R.id.tv, item.getTitle())
                .setText(R.id.price, TextUtils.isEmpty(item.getSinglePrice()) ? String.format(mContext.getString(R.string.price_unit), item.getPrice(), item.getPriceUnit()) :
                        String.format(mContext.getString(item.getProductType() == 1 ? R.string.all_price : R.string.all_price2),
                                item.getPrice(), item.getPriceUnit(), item.getSinglePrice(), item.getProductUnit()))
                .setVisible(R.id.remain, item.getActualStocks() < 100)
                .setText(R.id.remain, new SpannableBuilder().remainLimit(item.getActualStocks(), item.getPurchase(), item.getProductUnit()));
    }

    /**
     * Receives stepper amount changes; null until setOnBuyCountCallback is called.
     */
    private OnBuyCountCallback mOnBuyCountCallback;

    public void setOnBuyCountCallback(OnBuyCountCallback callback) {
        this.mOnBuyCountCallback = callback;
    }
}
