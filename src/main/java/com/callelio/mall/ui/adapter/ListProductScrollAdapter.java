/*
 * Binds each Sku into a horizontally scrolling card (list_item_product_horizontal_scroll) whose
 * price area depends on login. Logged-in users see the price on one line, its update time and a
 * panic button. That button opens ProductActivity and records an analytics event. Logged-out users
 * see only the nonLogin prompt, whose click asks them to log in. Login is read from PreferenceUtil
 * on each bind.
 */
package com.callelio.mall.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;

import java.util.ArrayList;

public class ListProductScrollAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public ListProductScrollAdapter(ArrayList<Sku> list) {
        super(R.layout.list_item_product_horizontal_scroll, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        boolean login = PreferenceUtil.getInstance().isLogin();
        AppCompatImageView iv = helper.getView(R.id.iv);
        GlideApp.with(mContext).load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_270,w_360").into(iv);
        
        // The recommendation mark uses setVisible, so an empty reason leaves it invisible but
        // still sized. nonLogin uses the exact opposite condition of price, timestamp and panic,
        // so logging in swaps one group for the other.
        helper.setVisible(R.id.layer, item.getActualStocks() <= 0)
                .setVisible(R.id.mark, !TextUtils.isEmpty(item.getRecommendReason()))
                .setGone(R.id.liveStatus, item.getLiveStatus() == 2)
                .setText(R.id.mark, item.getRecommendReason())
                .setText(R.id.tv, item.getTitle())
                .setVisible(R.id.warehouse, !TextUtils.isEmpty(item.getWarehouseName()))
                .setText(R.id.warehouse, String.format(mContext.getString(R.string.warehouse), item.getWarehouseName()))
                .setGone(R.id.nonLogin, !login)
                .setGone(R.id.price, login)
                .setText(R.id.price, new SpannableBuilder().priceStrikethroughWithoutNewline(item.getPrice(), item.getPriceUnit(), item.getOldPrice()))
                .setGone(R.id.timestamp, login)
                .setText(R.id.timestamp, String.format(mContext.getString(R.string.price_timestamp), Utils.getDisplayTime(item.getPriceUpdatedAt())))
                .setGone(R.id.couponType, login && !TextUtils.isEmpty(item.getCouponTypeName()))
                .setText(R.id.couponType, item.getCouponTypeName())
                .setGone(R.id.panic, login)
                .setOnClickListener(R.id.nonLogin, v -> Utils.needLogin(mContext, null, (OnSimpleCallback) null))
                .setOnClickListener(R.id.panic, v -> {
                    // The Sku is passed under the key data, so Sku must be Parcelable or
                    // Serializable for this putExtra overload. The boolean extra is always true
                    // here.
                    mContext.startActivity(new Intent(mContext, ProductActivity.class)
                            .putExtra("data", item).putExtra("boolean", true));
                    // The event name and the attribute key are fixed strings; only the product
                    // title varies.
                    ZhugeUtil.event("首页-查看商品详情", "商品名称【型/工】", item.getTitle());
                });
    }
}
