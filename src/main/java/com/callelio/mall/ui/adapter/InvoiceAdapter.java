/*
 * Binds each InvoiceResult to an item_invoice row, and most of what shows depends on whether
 * invoiceStatus equals 2. For status 2 the row shows the express number, an image grid or an
 * empty-image hint, and the transfer amount. For any other status it shows the upload time, the
 * status label and the real transfer amount. When status 2 has images, a nested grid of at most
 * three thumbnails is built, and each thumbnail opens PreviewActivity. A tap on the status label
 * reaches the callback only when the status is 0 and a callback has been set.
 */
package com.callelio.mall.ui.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Img;
import com.callelio.mall.http.entity.InvoiceResult;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.ui.mvp.PreviewActivity;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class InvoiceAdapter extends BaseQuickAdapter<InvoiceResult, BaseViewHolder> {
    private OnOperateCallback callback;

    public void setOnOperateCallback(OnOperateCallback callback) {
        this.callback = callback;
    }

    public InvoiceAdapter(ArrayList<InvoiceResult> data) {
        super(R.layout.item_invoice, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, InvoiceResult item) {
        // The list is used with isEmpty and subList without a null check, so every item must
        // supply a list, even an empty one.
        ArrayList<Img> imgList = item.getImgList();
        RecyclerView invoicePic = helper.getView(R.id.invoicePic);

        // 是否已审核
        helper.setGone(R.id.uploadAt, item.getInvoiceStatus() != 2)
                .setText(R.id.uploadAt, Html.fromHtml(String.format(mContext.getString(R.string.invoice_cer_upload_at), item.getCreatedAt())))
                // 申请单号
                .setGone(R.id.orderNo, !TextUtils.isEmpty(item.getClazzNo()))
                .setText(R.id.orderNo, Html.fromHtml(String.format(mContext.getString(item.getCategory() == 1 ?
                        R.string.transfer_upload_order_no : R.string.transfer_upload_recharge_no), item.getClazzNo())))
                // 转账金额
                .setText(R.id.amount, Html.fromHtml(String.format(mContext.getString(R.string.transfer_upload_amount),
                        item.getInvoiceStatus() == 2 ? item.getTransferAmount() : item.getRealTransferAmount())))
                // 快递单号
                .setGone(R.id.deliveryNo, item.getInvoiceStatus() == 2 && !TextUtils.isEmpty(item.getExpressNo()))
                .setText(R.id.deliveryNo, Html.fromHtml(String.format(mContext.getString(R.string.invoice_delivery_no), item.getExpressNo())))
                // 发票图片
                .setGone(R.id.invoicePic, item.getInvoiceStatus() == 2 && !imgList.isEmpty())
                .setGone(R.id.picHint, item.getInvoiceStatus() == 2 && imgList.isEmpty())
                // 状态
                .setGone(R.id.status, item.getInvoiceStatus() != 2)
                .setText(R.id.status, new SpannableBuilder().invoiceReview(item.getInvoiceStatus()));

        // 已审核的，展示发票图片列表
        if (item.getInvoiceStatus() == 2 && !imgList.isEmpty()) {
            invoicePic.setVisibility(View.VISIBLE);

            // Rows and their nested RecyclerView are recycled, so the decoration is added only on
            // the first bind; without this check each rebind would stack another offset onto every
            // thumbnail.
            if (invoicePic.getItemDecorationCount() == 0) {
                invoicePic.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Gives each thumbnail 10 px of space above and to its right.
                        outRect.set(0, 10, 10, 0);
                    }
                });
            }
            // A fresh adapter is built on every bind, so a recycled row never keeps the images of
            // its previous invoice.
            RatioImgAdapter adapter = new RatioImgAdapter(new ArrayList<>());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped position indexes the full list correctly, because the shown
                    // sublist always starts at index 0; the whole list is sent, so the preview can
                    // page past the third image.
                    mContext.startActivity(new Intent(mContext, PreviewActivity.class)
                            .putExtra("position", position)
                            .putExtra("data", imgList));
                }
            });
            GridLayoutManager layoutManager;
            // The column count follows the number of images, capped at three. With 5 images there
            // are 3 columns showing images 0 to 2; with 2 images there are 2 columns showing both.
            // The enclosing check keeps the size at least 1, so the span count is never 0.
            if (imgList.size() >= 3) {
                layoutManager = new GridLayoutManager(mContext, 3);
                adapter.setNewData(imgList.subList(0, 3));
            } else {
                layoutManager = new GridLayoutManager(mContext, imgList.size());
                adapter.setNewData(imgList);
            }
            invoicePic.setLayoutManager(layoutManager);
            invoicePic.setAdapter(adapter);
        } else {
            invoicePic.setVisibility(View.GONE);
        }

        // 审核状态点击
        helper.getView(R.id.status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read from the item captured at bind time, and the position is
                // looked up at click time, so the position stays correct after rows above are
                // inserted or removed.
                if (callback != null && item.getInvoiceStatus() == 0) {
                    callback.onClick(helper.getLayoutPosition());
                }
            }
        });
    }
}
