/*
 * Renders each SKU row of a cart group: image, quantity stepper, availability overlay, prices,
 * selection checkbox and coupon tags. Payload 0 refreshes only the price texts and payload 1 only
 * the checkbox, so the parent can update rows without a full rebind. Quantity changes and checkbox
 * toggles write into the Sku and then notify the callbacks. In normal mode a SKU rejected by
 * Utils.canChoose cannot be checked and is deselected when bound; in edit mode every SKU can be
 * checked.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.callback.OnBuyCountCallback;
import com.callelio.mall.ui.callback.OnCheckedCallback;
import com.callelio.mall.ui.view.AddSub;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.FlowLayout;
import com.callelio.mall.ui.view.SkuTagView;
import com.callelio.mall.ui.view.TagAdapter;
import com.callelio.mall.ui.view.TagFlowLayout;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.Utils;

import java.util.List;

public class CartChildAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    private OnBuyCountCallback mOnBuyCountCallback;
    private OnCheckedCallback mOnCheckedCallback;
    public boolean editable = false;

    public CartChildAdapter(List<Sku> data) {
        super(R.layout.layout_category_product_cart, data);
    }

    /**
     * Payload 0 updates only the unit price, count range and price; payload 1 updates only the
     * checkbox's enabled and checked state. A non-Integer payload throws ClassCastException at the
     * cast.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, Sku item, List<Object> payloads) {
        for (Object payload : payloads) {
            switch ((Integer) payload) {
                case 0:
                    helper
                            .setText(R.id.singlePrice, new SpannableBuilder().priceGray(item.getPrice(), item.getPriceUnit()))
                            .setVisible(R.id.countRange, !TextUtils.isEmpty(item.getCountRange()))
                            .setText(R.id.countRange, item.getCountRange())
                            .setText(R.id.price, new SpannableBuilder().price(item.getSinglePrice(), item.getProductUnit()));
                    break;
                case 1:
                    helper
                            .setEnabled(R.id.checkboxChild, editable || Utils.canChoose(item))
                            .setChecked(R.id.checkboxChild, item.getSelectedStatus() == 1);
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        // The position is captured at bind time, and the listeners below report that value until
        // the row is bound again.
        int pos = helper.getLayoutPosition();

        // The image is requested resized to fit 165 by 167.
        GlideApp.with(mContext).load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_167,w_165")
                .into(((AppCompatImageView) helper.getView(R.id.iv)));

        ((AddSub) helper.getView(R.id.addSub))
                .setLimit(item.getPurchase())
                .setRemain(item.getActualStocks())
                .setOnAmountChangeListener((view, amount) -> {
                    // Group is always 0 here; CartAdapter replaces it with its own row position.
                    // The callback runs before the quantity is stored, so a listener that reads
                    // this Sku's quantity sees the old value.
                    if (null != mOnBuyCountCallback) {
                        mOnBuyCountCallback.onChange(0, pos, amount);
                    }
                    item.setQuantity(amount);
                })
                .setCount(item.getQuantity());
        CheckableTextView checkboxChild = helper.getView(R.id.checkboxChild);
        ((SkuTagView) helper.getView(R.id.mark)).setStyle(item.getGroupBuyStatus(), 0);
        // The layer shows when status is not 1 or stock is 0 or less. Its image is chosen by
        // status: -1 gives the removed image, 0 the delivery image, and anything else the sold-out
        // image. For example, status 1 with 0 stock shows the sold-out image. When the SKU cannot
        // be selected, the checkbox gets a null listener.
        helper
                .setGone(R.id.layer, item.getStatus() != 1 || item.getActualStocks() <= 0)
                .setImageResource(R.id.imgLayer,
                        item.getStatus() == -1 ? R.mipmap.has_removed :
                                item.getStatus() == 0 ? R.mipmap.delivery_not_available : R.mipmap.sold_out_layer)
                .setGone(R.id.notSale, item.getStatus() == 0)
                .setText(R.id.tv, item.getTitle())
                .setText(R.id.remain, new SpannableBuilder().remainLimit(item.getActualStocks(), item.getPurchase(), item.getProductUnit()))
                .setText(R.id.singlePrice, new SpannableBuilder().priceGray(item.getPrice(), item.getPriceUnit()))
                .setVisible(R.id.countRange, !TextUtils.isEmpty(item.getCountRange()))
                .setText(R.id.countRange, item.getCountRange())
                .setText(R.id.price, new SpannableBuilder().price(item.getSinglePrice(), item.getProductUnit()))
                .setEnabled(R.id.checkboxChild, editable || Utils.canChoose(item))
                .setChecked(R.id.checkboxChild, item.getSelectedStatus() == 1)
                .setOnClickListener(R.id.checkboxChild, editable || Utils.canChoose(item) ? v -> {
                    // The model and the checkbox are flipped separately; they agree because the
                    // checked state was just set from the model.
                    item.setSelectedStatus(item.getSelectedStatus() == 1 ? 0 : 1);
                    checkboxChild.setChecked(!checkboxChild.isChecked());
                    if (mOnCheckedCallback != null) {
                        mOnCheckedCallback.onChecked(pos);
                    }
                } : null)
                .setGone(R.id.couponTitle,
                        item.getCouponList() != null &&
                                !item.getCouponList().isEmpty())
                .setGone(R.id.couponView, item.getCouponList() != null &&
                        !item.getCouponList().isEmpty());
        // A disabled checkbox marks the row as not selectable, so its stored selection is reset to
        // 0.
        if (!checkboxChild.isEnabled()) {
            item.setSelectedStatus(0);
        }
        // The tag adapter is set only when coupons exist; otherwise the coupon view is hidden and
        // any earlier adapter stays unseen.
        if (item.getCouponList() != null &&
                !item.getCouponList().isEmpty()) {
            ((TagFlowLayout) helper.getView(R.id.couponView))
                    .setAdapter(new TagAdapter<CouponResult>(item.getCouponList()) {
                        @Override
                        public View getView(FlowLayout parent, int position, CouponResult entity) {
                            // Each tag is inflated against the flow layout without attaching it,
                            // and the layout's root must be an AppCompatTextView for the cast to
                            // hold.
                            AppCompatTextView view = (AppCompatTextView) LayoutInflater.from(CartChildAdapter.this.mContext).inflate(R.layout.item_tag_coupon, parent, false);
                            view.setText(entity.getName());
                            return view;
                        }
                    });
        }
    }

    public CartChildAdapter setOnBuyCountCallback(OnBuyCountCallback onBuyCountCallback) {
        mOnBuyCountCallback = onBuyCountCallback;
        return this;
    }

    public CartChildAdapter setOnCheckedCallback(OnCheckedCallback onCheckedCallback) {
        mOnCheckedCallback = onCheckedCallback;
        return this;
    }

    /**
     * Must be set before binding, since convert and payload 1 read the flag at bind time.
     */
    public CartChildAdapter setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }
}
