/*
 * Binds each price tier to a row that shows the tier price with the price unit and the quantity
 * range with the product unit. The units and the interval are read on every bind, so values passed
 * to setUnit and setInterval apply to rows bound after those calls. Row alignment cycles start,
 * center, end by position.
 */
package com.callelio.mall.ui.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.TieredResult;
import com.callelio.mall.ui.view.FixedLinearLayout;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class TieredPriceAdapter extends BaseQuickAdapter<TieredResult, BaseViewHolder> {

    private String priceUnit, productUnit;
    private int interval;

    public TieredPriceAdapter(ArrayList<TieredResult> data) {
        super(R.layout.item_tiered_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TieredResult item) {
        // A tier with end 0 is open-ended. Start 10, end 0 with unit "件" gives "≥10件". Start 1,
        // end 9 gives "1-9件".
        helper.setText(R.id.price, new SpannableBuilder()
                .price(item.getPrice(), priceUnit))//设置阶梯价格
                .setText(R.id.count, (item.getEnd() == 0 ? "≥" + item.getStart() : item.getStart() + "-" + item.getEnd()) + productUnit);//设置阶梯标准

        // Zero is the field's default and leaves the layout's own spacing untouched. Only a
        // nonzero interval is pushed to the FixedLinearLayout.
        if (interval != 0) {
            FixedLinearLayout linearLayout = helper.getView(R.id.item);
            linearLayout.setInterval(interval);
        }

        //设置商品简介中阶梯价格对齐方式
        LinearLayout layout = helper.getView(R.id.item);
        // Positions 0 and 3 align to start, 1 and 4 to center, 2 and 5 to end. The position is the
        // layout position, so any header views shift the cycle.
        switch (helper.getLayoutPosition() % 3) {
            case 0:
                layout.setGravity(Gravity.START);
                break;

            case 1:
                layout.setGravity(Gravity.CENTER);
                break;

            case 2:
                layout.setGravity(Gravity.END);
                break;
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public TieredPriceAdapter setUnit(String priceUnit, String productUnit) {
        this.priceUnit = priceUnit;
        this.productUnit = productUnit;
        return this;
    }

    public TieredPriceAdapter setInterval(int interval) {
        this.interval = interval;
        return this;
    }
}
