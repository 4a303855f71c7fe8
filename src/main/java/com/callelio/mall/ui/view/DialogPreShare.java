/*
 * Shows a bottom sheet that previews one Sku for sharing, with its image, title, optional badge
 * mark, price and an estimated-price hint, plus share and cancel actions. onCreate reads the Sku
 * from the arguments, onCreateView fills the views and keeps the sheet's BottomSheetBehavior, and
 * onStart opens the sheet fully. A click hides and dismisses the sheet, and the share button
 * additionally hands a JSON summary of the Sku to ShareUtil.
 */
package com.callelio.mall.ui.view;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.callelio.mall.R;
import com.callelio.mall.base.Constant;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuShare;
import com.callelio.mall.utils.ShareUtil;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

/**
 * 预拷货单-拍照分享 分享
 */
public class DialogPreShare extends BottomSheetDialogFragment implements View.OnClickListener {
    private Sku sku = null;
    /**
     * Assigned in onCreateView before the null-sku early return, so onStart and onClick can use it
     * even when no Sku was passed.
     */
    private BottomSheetBehavior mBehavior;

    public static DialogPreShare newInstance(Sku sku) {
        DialogPreShare dialog = new DialogPreShare();
        Bundle args = new Bundle();
        args.putSerializable("data", sku);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) sku = (Sku) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_pre_share, null);
        mBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
        // Without a Sku the layout is returned unfilled and neither button gets a listener, so
        // onClick only runs when sku is set.
        if (sku == null) return view;
        view.findViewById(R.id.share).setOnClickListener(this);

        // The appended query asks the image host for a copy resized to fit within 165 by 167,
        // which keeps the preview download small.
        GlideApp.with(this).load(sku.getImages() + "?x-oss-process=image/resize,m_lfit,h_167,w_165").into(((AppCompatImageView) view.findViewById(R.id.iv)));

        AppCompatTextView label = view.findViewById(R.id.tv);
        AppCompatTextView mark = view.findViewById(R.id.mark);
        AppCompatTextView price = view.findViewById(R.id.price);
        AppCompatTextView priceHint = view.findViewById(R.id.priceHint);

        // A badge value of 1 shows the mark and indents the title by 35dp with a margin span, so
        // the text starts clear of the mark drawn over it.
        if (sku.getBadge() == 1) {
            mark.setVisibility(View.VISIBLE);
            label.setText(Utils.marginSpanString(sku.getTitle(), Utils.dp2px(35)));
        } else {
            mark.setVisibility(View.GONE);
            label.setText(sku.getTitle());
        }

        /* 商品预览价格 */
        price.setText(new SpannableBuilder().price(sku.getPrice(), sku.getPriceUnit()));

        /* 商品预估价 */
        if (Utils.numberFormat(sku.getSingleStartPrice()).compareTo(Utils.numberFormat(sku.getSingleEndPrice())) == 0)
            priceHint.setText(Html.fromHtml(String.format(getString(sku.getProductType() == 1 ? R.string.fixed_hint : R.string.none_fixed_hint), "", sku.getProductUnit(), sku.getWeight(), sku.getPriceUnit(), sku.getSingleStartPrice(), sku.getProductUnit())));
        else
            priceHint.setText(Html.fromHtml(String.format(getString(sku.getProductType() == 1 ? R.string.fixed_hint2 : R.string.none_fixed_hint2), "", sku.getProductUnit(), sku.getWeight(), sku.getPriceUnit(), sku.getSingleStartPrice(), sku.getSingleEndPrice(), sku.getProductUnit())));


        view.findViewById(R.id.cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expanding on start makes the sheet open at full height instead of stopping at its peek
        // height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onClick(View v) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        dismissAllowingStateLoss();

        // The share payload is the Sku's id, warehouse id, title and actual stock serialized to
        // JSON, sent with the server address, a 300 by 300 resized image, the product name and the
        // name.
        if (v.getId() == R.id.share)
            ShareUtil.getInstance(requireActivity()).wxMiniShare(new Gson().toJson(new SkuShare(sku.getId(), sku.getWarehouseId(), sku.getTitle(), sku.getActualStocks())), Constant.SERVER_ADDRESS, sku.getImages() + "?x-oss-process=image/resize,m_lfit,h_300,w_300", sku.getProductName(), sku.getName());
    }
}
