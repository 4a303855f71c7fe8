/*
 * Binds quarantine records as three HTML-formatted lines for date, product and SKU, followed by a
 * nested grid of the record's images. Each bind builds a new RatioImgAdapter, whose clicks open
 * PreviewActivity with the tapped position and the full image list. The nested RecyclerView keeps
 * its spacing decoration across rebinds, while its layout manager and adapter are replaced every
 * time.
 */
package com.callelio.mall.ui.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.QuarantineResult;
import com.callelio.mall.ui.mvp.PreviewActivity;

import java.util.ArrayList;

public class QuarantineAdapter extends BaseQuickAdapter<QuarantineResult, BaseViewHolder> {

    public QuarantineAdapter(ArrayList<QuarantineResult> data) {
        super(R.layout.item_quarantine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuarantineResult item) {
        // Html.fromHtml parses each filled template, so markup in the string resources renders as
        // styling.
        helper.setText(R.id.date, Html.fromHtml(String.format(mContext.getString(R.string.quarantine_purchase_date), item.getCreatedAt())))
                .setText(R.id.product, Html.fromHtml(String.format(mContext.getString(R.string.quarantine_purchase_product), item.getProductName())))
                .setText(R.id.sku, Html.fromHtml(String.format(mContext.getString(R.string.quarantine_purchase_sku), item.getSkuName())));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Holders are recycled, so the decoration is added only on the first bind; adding it every
        // time would stack the offsets.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each image gets 10 px above and 10 px to its right, with none to the left or
                    // below.
                    outRect.set(0, 10, 10, 0);
                }
            });
        }
        RatioImgAdapter adapter = new RatioImgAdapter(item.getImgList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The extras use the keys position and data.
                mContext.startActivity(new Intent(mContext, PreviewActivity.class)
                        .putExtra("position", position)
                        .putExtra("data", item.getImgList()));
            }
        });
        // A span count of 0 is rejected by GridLayoutManager, so an empty list still gets one column
        recyclerView.setLayoutManager(item.getImgList().size() >= 3 ? new GridLayoutManager(mContext, 3) :
                new GridLayoutManager(mContext, Math.max(1, item.getImgList().size())));
        recyclerView.setAdapter(adapter);
    }
}
