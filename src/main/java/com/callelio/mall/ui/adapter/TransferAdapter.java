/*
 * Lists uploaded transfer vouchers. Each row fills HTML-formatted date, review status, target
 * account kind, rejection reason, order or recharge number, and amount. It then hosts a nested
 * image grid, and tapping an image opens PreviewActivity at that position with this row's image
 * list.
 */
package com.callelio.mall.ui.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.TransferResult;
import com.callelio.mall.ui.mvp.PreviewActivity;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class TransferAdapter extends BaseQuickAdapter<TransferResult, BaseViewHolder> {

    public TransferAdapter(ArrayList<TransferResult> data) {
        super(R.layout.item_transfer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferResult item) {
        // Bank category 6 selects the to-public text and any other value the to-private text. The
        // reject line is visible only for status 2. The number line is visible only when clazzNo
        // is non-empty, and category 1 labels it as an order number, otherwise as a recharge
        // number.
        helper.setText(R.id.date, Html.fromHtml(String.format(mContext.getString(R.string.transfer_upload_at), item.getCreatedAt())))//支付时间
                .setText(R.id.status, new SpannableBuilder().transferReview(item.getStatus()))//审核状态
                .setText(R.id.type, Html.fromHtml(String.format(mContext.getString(R.string.transfer_upload_type), mContext.getString(item.getBankCategory() == 6 ? R.string.transfer_to_public : R.string.transfer_to_private))))//上传对象
                .setGone(R.id.reject, item.getStatus() == 2)//被拒绝时，显示拒绝原因
                .setText(R.id.reject, Html.fromHtml(String.format(mContext.getString(R.string.transfer_upload_reject), item.getReviewRemark())))
                .setGone(R.id.num, !TextUtils.isEmpty(item.getClazzNo()))//没有订单或充值号码，不显示
                .setText(R.id.num, Html.fromHtml(String.format(mContext.getString(item.getCategory() == 1 ? R.string.transfer_upload_order_no : R.string.transfer_upload_recharge_no), item.getClazzNo())))
                .setText(R.id.amount, Html.fromHtml(String.format(mContext.getString(R.string.transfer_upload_amount), item.getTransferAmount())));//充值/订单金额

        RecyclerView view = helper.getView(R.id.recyclerView);
        // A recycled nested RecyclerView keeps its decorations, so one is added only when none
        // exists. Without this check, each rebind would stack another decoration and the offsets
        // would grow.
        if (view.getItemDecorationCount() == 0) {
            view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each image gets 10 pixels above and 10 to its right, with no left or bottom
                    // offset.
                    outRect.set(0, 10, 10, 0);
                }
            });
        }
        // A fresh adapter and layout manager are created on every bind for this item's images. The
        // listener captures item, so a tap always previews the images of the row it was bound to.
        RatioImgAdapter adapter = new RatioImgAdapter(item.getImgList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the tapped image's index within the nested adapter.
                mContext.startActivity(new Intent(mContext, PreviewActivity.class)
                        .putExtra("position", position)
                        .putExtra("data", item.getImgList()));
            }
        });
        // Columns are the image count capped at 3, with at least 1. For example, 2 images give 2 columns and 5
        // images give 3.
        view.setLayoutManager(item.getImgList().size() >= 3 ? new GridLayoutManager(mContext, 3) : new GridLayoutManager(mContext, Math.max(1, item.getImgList().size())));
        view.setAdapter(adapter);
    }
}
