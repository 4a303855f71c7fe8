/*
 * Binds each Sku into a grid card (list_item_product_grid) whose price can be hidden from
 * logged-out users. The priceSwitch flag, set through setPriceSwitch, and the login state read on
 * each bind decide together whether the price or a login prompt shows. When the optional
 * suggestion label is shown, convert paints it with per-item background and text colours. The
 * background is a drawable with rounded right-side corners, built from the shared corner array.
 */
package com.callelio.mall.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.base.App;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.callelio.mall.ui.view.SkuTagView;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class ListProductGridAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    /**
     * False by default. convert reads it at bind time, so set it before the list is shown, or
     * rebind rows after changing it.
     */
    private boolean priceSwitch;
    /**
     * Holds eight radii in GradientDrawable order: top-left, top-right, bottom-right, bottom-left,
     * each as x then y. Only the two right corners are rounded. The array is built once and shared
     * by every row's drawable.
     */
    private float[] corner;

    public ListProductGridAdapter(ArrayList<Sku> list) {
        super(R.layout.list_item_product_grid, list);
        int cornerTopLeft = App.getContext().getResources().getDimensionPixelSize(R.dimen.dp_20);
        corner = new float[]{0, 0, cornerTopLeft, cornerTopLeft, cornerTopLeft, cornerTopLeft, 0, 0};
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        boolean login = PreferenceUtil.getInstance().isLogin();
        AppCompatImageView iv = helper.getView(R.id.iv);
        GlideApp.with(mContext).load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_225,w_300").into(iv);

        ((SkuTagView) helper.getView(R.id.mark)).setStyle(item.getGroupBuyStatus(), item.getBadge());
        AppCompatTextView suggestionView = helper.getView(R.id.suggestion);
        // nonLogin and price use exactly opposite conditions, so only one of them shows. Logged
        // out with priceSwitch on shows nonLogin, whose click asks for a login. Every other
        // combination shows the price.
        helper.setVisible(R.id.layer, item.getActualStocks() <= 0)
                .setText(R.id.tv, item.getTitle())
                .setGone(R.id.suggestion, !TextUtils.isEmpty(item.getSuggestion()))
                .setText(R.id.suggestion, item.getSuggestion())
                .setVisible(R.id.warehouse, !TextUtils.isEmpty(item.getWarehouseName()))
                .setText(R.id.warehouse, String.format(mContext.getString(R.string.warehouse), item.getWarehouseName()))
                .setGone(R.id.nonLogin, !login && priceSwitch)
                .setOnClickListener(R.id.nonLogin, v -> Utils.needLogin(mContext, null, (OnSimpleCallback) null))
                .setGone(R.id.liveStatus, item.getLiveStatus() == 2)
                .setGone(R.id.price, login || !priceSwitch)
                .setText(R.id.price, new SpannableBuilder().priceStrikethroughWithNewline(item.getPrice(), item.getPriceUnit(), item.getOldPrice()))
                .setGone(R.id.couponType, login && !TextUtils.isEmpty(item.getCouponTypeName()))
                .setText(R.id.couponType, item.getCouponTypeName());

        // The visibility just set by setGone is read here, so the colours are applied only when
        // the suggestion text is non-empty. Both gradient stops use the same colour, which gives a
        // flat fill. Color.parseColor throws if the string returned by Utils.colorValue is not a
        // valid colour.
        if (suggestionView.getVisibility() == View.VISIBLE) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(Utils.colorValue(item.getBackgroundColor(), "#EA594B")), Color.parseColor(Utils.colorValue(item.getBackgroundColor(), "#EA594B"))});
            drawable.setCornerRadii(corner);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            suggestionView.setTextColor(Color.parseColor(Utils.colorValue(item.getSuggestionColor(), "#FFFFFF")));
            suggestionView.setBackground(drawable);
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ListProductGridAdapter setPriceSwitch(boolean priceSwitch) {
        this.priceSwitch = priceSwitch;
        return this;
    }

}
