/*
 * Binds each Sku in a replenish list to its title and a line saying how much can be replenished.
 * That line is chosen from the oversold amount, the group type, the product status and the
 * quantity already awaiting supplement.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class ReplenishAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {
    public ReplenishAdapter(ArrayList<Sku> data) {
        super(R.layout.list_item_replenish, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        helper.setText(R.id.tv, item.getTitle());
        AppCompatTextView text = helper.getView(R.id.count);
        // Oversold items, meaning an amount above zero, show the full product count. Group type 2
        // uses the group wording, product status 10 shows replenish-all, and any other status
        // shows the count with its unit.
        if (Utils.numberFormat(item.getOverSoldAmount()).floatValue() > 0) {
            //超卖之后可补充的商品件数=商品件数
            if (item.getGroupType() == 2) {
                text.setText(String.format(mContext.getString(R.string.bill_replenish_only_group),
                        item.getProductCount(), item.getProductUnit()));
            } else {
                int status = item.getProductStatus();
                if (status == 10) {
                    //补充全部
                    text.setText(R.string.bill_replenish_all);
                } else {
                    //正常补充部分
                    text.setText(String.format(mContext.getString(R.string.bill_replenish_only),
                            item.getProductCount(), item.getProductUnit()));
                }
            }
        } else {
            //不是超卖的商品
            int remaining = item.getProductCount() - item.getWaitSupplement();
            // For items that are not oversold, the figure is the product count minus the units
            // already awaiting supplement, so 5 minus 2 shows 3. Zero or less, such as 4 minus 6,
            // falls back to replenish-all.
            if (remaining <= 0) {
                //不需要补充，显示补充全部
                text.setText(R.string.bill_replenish_all);
            } else {
                text.setText(String.format(mContext.getString(R.string.bill_replenish_only),
                        remaining, item.getProductUnit()));
            }
        }
    }
}
