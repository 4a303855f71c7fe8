/*
 * Binds each Sku in a collection group as a product card with a thumbnail, sale count, remaining
 * stock, price and an optional checkbox. An overlay marks unavailable items, and its image depends
 * on the status fields. The checkbox toggles the Sku's selectedStatus between 0 and 1 and notifies
 * an OnCheckedCallback, through which the owning ChooseAdapter recomputes its group checkbox.
 * setEdit only stores the flag, so it must be called before the list is bound.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.callback.OnCheckedCallback;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.List;

public class ChooseChildAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    private boolean edit = false;
    private OnCheckedCallback mOnCheckedCallback;

    public ChooseChildAdapter(List<Sku> data) {
        super(R.layout.layout_category_product_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        final CheckableTextView view = helper.getView(R.id.checkboxChild);
        GlideApp.with(mContext).load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_167,w_165").into((AppCompatImageView) helper.getView(R.id.iv));
        // The overlay shows when the Sku status or the warehouse status is -1, or when stock is
        // zero or below. For the image, status -1 is checked first, then warehouse status -1, and
        // the sold-out image is used otherwise.
        helper.setGone(R.id.layer, item.getWarehouseStatus() == -1 || item.getStatus() == -1 || item.getActualStocks() <= 0)
                .setImageResource(R.id.imgLayer, item.getStatus() == -1 ? R.mipmap.has_removed : (item.getWarehouseStatus() == -1 ? R.mipmap.delivery_not_available : R.mipmap.sold_out_layer))
                .setText(R.id.tv, item.getTitle())
                .setText(R.id.soldTotal, String.format(mContext.getString(R.string.sold_total), item.getSaleNum(), item.getProductUnit()))
                .setText(R.id.remain, String.format(mContext.getString(item.getActualStocks() > 100 ?
                        R.string.remain_hint : R.string.remain_hint_only), item.getActualStocks(), item.getProductUnit()))
                .setTextColor(R.id.remain, mContext.getResources().getColor(item.getActualStocks() > 100 ? R.color.grayLight : R.color.orangeDark))
                .setText(R.id.price, new SpannableBuilder().price(item.getPrice(), item.getPriceUnit()))
                .setGone(R.id.checkboxChild, edit)
                .setChecked(R.id.checkboxChild, item.getSelectedStatus() == 1)
                .setOnClickListener(R.id.checkboxChild, v -> {
                    // The view is flipped from its own state, which matches the item because both
                    // were set together at bind time.
                    item.setSelectedStatus(item.getSelectedStatus() == 1 ? 0 : 1);
                    view.setChecked(!view.isChecked());
                    if (mOnCheckedCallback != null) {
                        mOnCheckedCallback.onChecked(helper.getLayoutPosition());
                    }
                });
    }

    public ChooseChildAdapter setOnCheckedCallback(OnCheckedCallback callback) {
        this.mOnCheckedCallback = callback;
        return this;
    }

    public ChooseChildAdapter setEdit(boolean edit) {
        this.edit = edit;
        return this;
    }
}
