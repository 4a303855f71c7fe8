/*
 * Lists delivery plans in list_item_delivery_plan, showing name, delivery city, transfer fee and
 * arrival date, and turns a tap on the show view into a callback that carries the supplier id and
 * route city id.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.DeliveryPlanResult;
import com.callelio.mall.ui.callback.OnClickCallback;

import java.util.ArrayList;

public class DeliveryPlanAdapter extends BaseQuickAdapter<DeliveryPlanResult, BaseViewHolder> {

    public DeliveryPlanAdapter(ArrayList<DeliveryPlanResult> data) {
        super(R.layout.list_item_delivery_plan,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryPlanResult item) {

        helper.setText(R.id.name,item.getName())
                .setText(R.id.deliveryPos, item.getDeliveryCity())
                .setText(R.id.allocateFee,item.getTransferFee())
                .setText(R.id.receiverGuess,item.getArrivalDate()) //预计到货时间
                .setOnClickListener(R.id.show,v -> {
                    // Does nothing until setOnSwitchCallback has been called; the three middle
                    // arguments are always passed as 0.
                    if (callback!=null){
                        //当前供应商 点击后的配货城市id
                        callback.onClick(item.getSupplierId(),0,0,0,item.getRouteCityId());
                    }
                });

    }

    private OnClickCallback callback;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DeliveryPlanAdapter setOnSwitchCallback(OnClickCallback callback){
        this.callback = callback;
        return this;
    }


}
