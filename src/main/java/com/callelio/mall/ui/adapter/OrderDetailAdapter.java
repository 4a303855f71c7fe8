/*
 * Binds a sectioned list of order items to views: header entries go to convertHead and show their
 * header text, and other entries go to convert, which fills a product row from the Sku in the
 * entry's t field. The constructor supplies the row layout first and the header layout second, so
 * swapping them would bind views against the wrong layout.
 */
package com.callelio.mall.ui.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.SectionSku;
import com.callelio.mall.http.entity.Sku;

import d.c.a.b;
import d.c.a.f_2;

import java.util.List;

public class OrderDetailAdapter extends BaseSectionQuickAdapter<SectionSku, BaseViewHolder> {

    public OrderDetailAdapter(List<SectionSku> data) {
        super(R.layout.item_order_goods, R.layout.item_order_info_appbar, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SectionSku item) {
        Sku sku = item.t;
        b.d(mContext).a(sku.getProduct_image()).b(R.drawable.ic_launcher_background).b().a(((AppCompatImageView) helper.getView(R.id.iv_product)));
        // setGone(id, true) shows a view and false hides it. The deposit label appears only when
        // product_type is 0, and its template is parsed as HTML. With null or empty remarks, both
        // tv_desc and tv_remark are hidden.
        helper.setText(R.id.tv_product_name, String.format(mContext.getString(R.string.product_name_g), sku.getSku_name(), sku.getProduct_name()))
              .setGone(R.id.tv_status_deposit, sku.getProduct_type() == 0)
              .setText(R.id.tv_status_deposit, Html.fromHtml(String.format(mContext.getString(R.string.label_deposit), sku.getDeposit())))
              .setText(R.id.tv_price, String.format(mContext.getString(R.string.price), sku.getProduct_price()))
              .setText(R.id.tv_num, String.format(mContext.getString(R.string.label_product_num), sku.getProduct_count()))
              .setGone(R.id.tv_desc, !TextUtils.isEmpty(sku.getRemarks()))
              .setGone(R.id.tv_remark, !TextUtils.isEmpty(sku.getRemarks()))
              .setText(R.id.tv_remark, sku.getRemarks());
    }

    @Override
    public void convertHead(BaseViewHolder helper, SectionSku item) {
        // The header layout must contain a view with the butterknife library's title id, not one
        // from the app's own R.
        helper.setText(butterknife.R.id.title, item.header);
    }
}
