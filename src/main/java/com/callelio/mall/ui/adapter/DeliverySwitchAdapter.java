/*
 * Binds each supplier's delivery option so the user can switch between them: the current option
 * renders as checked, and each row shows a stock-aware delivery city, fee and date, a unit price
 * hint, either a tiered price list or a single price, and a coupon tag strip that folds to one
 * line behind a more toggle. Units and product type come from setUnit and are read on every bind,
 * so it should be called before rows are shown. Tapping show on a non-current row sends its
 * supplier id and route city id to the callback from setOnSwitchCallback.
 */
package com.callelio.mall.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.DeliveryPlanResult;
import com.callelio.mall.http.entity.TieredResult;
import com.callelio.mall.ui.callback.OnClickCallback;
import com.callelio.mall.ui.view.CheckableRelativeLayout;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.FlowLayout;
import com.callelio.mall.ui.view.TagAdapter;
import com.callelio.mall.ui.view.TagFlowLayout;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class DeliverySwitchAdapter extends BaseQuickAdapter<DeliveryPlanResult, BaseViewHolder> {
    private String priceUnit; //元
    private String productUnit; //斤
    /**
     * A value of 1 selects the fixed_hint and fixed_hint2 strings; any other value selects the
     * none_fixed variants.
     */
    private int productType;

    public DeliverySwitchAdapter(ArrayList<DeliveryPlanResult> data) {
        super(R.layout.list_item_delivery_switch,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryPlanResult item) {
        // Root and title follow the same current flag, so both render as checked only for the
        // current option.
        CheckableRelativeLayout root = helper.getView(R.id.root);
        root.setChecked(item.isCurrent());
        CheckableTextView showTitle = helper.getView(R.id.showTitle);
        showTitle.setChecked(item.isCurrent());
        // The name shows only when non-empty, the fee-and-date block only when actual stocks are
        // above 0, and the coupon row only when the coupon list is non-null and non-empty.
        helper.setGone(R.id.name,!TextUtils.isEmpty(item.getName())).setText(R.id.name,item.getName())
                .setText(R.id.deliveryPos,new SpannableBuilder().deliveryCityWithRemain(item.getDeliveryCity(),item.getActualStocks(), productUnit))
                .setGone(R.id.feeAndDate,item.getActualStocks()>0)
                .setText(R.id.allocateFee,item.getTransferFee())
                .setText(R.id.receiverGuess,item.getArrivalDate()) //预计到货时间
                .setGone(R.id.coupon,item.getCouponsList()!=null&&!item.getCouponsList().isEmpty())
                .setOnClickListener(R.id.show,v -> {
                    if (callback!=null){
                        if (!item.isCurrent()){//点击后不为当前的供应商,调切换接口， 已经是则无需切换
                            //当前供应商 点击后的配货城市id
                            callback.onClick(item.getSupplierId(),0,0,0,item.getRouteCityId());
                        }

                    }
                });

        ArrayList<TieredResult> tieredList = item.getSkuTieredList();
        RecyclerView priceTiered = helper.getView(R.id.priceTiered);
        AppCompatTextView price = helper.getView(R.id.price);
        AppCompatTextView priceHint = helper.getView(R.id.priceHint);
        // The fixed hint is used when the formatted start and end single prices compare equal; the
        // range hint takes the end price as an extra argument right after the start price.
        if (Utils.numberFormat(item.getSingleStartPrice()).compareTo(Utils.numberFormat(item.getSingleEndPrice()))==0){ //固定
            String hint = mContext.getString(productType==1?R.string.fixed_hint:R.string.none_fixed_hint);
            // Html.fromHtml renders any markup contained in the formatted string resource.
            priceHint.setText(Html.fromHtml(String.format(hint, item.getProductTypeView(), productUnit,String.valueOf(item.getWeight()), priceUnit,item.getSingleStartPrice(), productUnit)));
        }else {
            String hint2 = mContext.getString(productType==1?R.string.fixed_hint2:R.string.none_fixed_hint2);
            priceHint.setText(Html.fromHtml(String.format(hint2,item.getProductTypeView(), productUnit,String.valueOf(item.getWeight()), priceUnit,item.getSingleStartPrice(),item.getSingleEndPrice(), productUnit)));
        }
        if (tieredList!=null&&!tieredList.isEmpty()){//有梯度价格
            price.setVisibility(View.GONE);
            priceTiered.setVisibility(View.VISIBLE);
            // A recycled row keeps its TieredPriceAdapter, so only the first bind creates one with
            // the dp_28 interval and the units; later binds just swap in the new tier list.
            if (priceTiered.getAdapter()==null){
                TieredPriceAdapter adapter = new TieredPriceAdapter(item.getSkuTieredList()).setInterval(mContext.getResources().getDimensionPixelSize(R.dimen.dp_28)).setUnit(priceUnit,productUnit);
                priceTiered.setAdapter(adapter);
            }else {
                TieredPriceAdapter adapter = (TieredPriceAdapter) priceTiered.getAdapter();
                adapter.setNewData(tieredList);
            }
        }else {//无梯度
            priceTiered.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
            price.setText(new SpannableBuilder().price(item.getPrice(), priceUnit));
        }

        TagFlowLayout couponTag = helper.getView(R.id.couponView); //标签
        CheckableTextView moreTv = helper.getView(R.id.moreCoupon);//更多
        // A new TagAdapter is set on every bind, inflating one item_tag_coupon label per coupon
        // name.
        couponTag.setAdapter(new TagAdapter<CouponResult>(item.getCouponsList()){
            @Override
            public View getView(FlowLayout parent, int position, CouponResult coupon) {
                AppCompatTextView  label= (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_coupon,parent,false);
                label.setText(coupon.getName());
                return label;
            }
        });


        // Posted so the line count and line height are read after the flow layout has placed the
        // new tags.
        couponTag.post(() -> {
            int lineCount = couponTag.getLineCount();//总行数
            int lineHeight =  couponTag.getLineHeight();//单行高度
            if (lineCount>1){//多于一行
                //更多
                moreTv.setVisibility(View.VISIBLE);
                // Every rebind with more than one line starts collapsed: the toggle unchecked and
                // the tag strip clipped to one line height.
                moreTv.setChecked(false);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) couponTag.getLayoutParams();
                layoutParams.height = lineHeight;
                couponTag.setLayoutParams(layoutParams);

                moreTv.setOnClickListener(view -> {
                    moreTv.setChecked(!moreTv.isChecked());
                    // Switches between full and one-line heights; for example, 3 lines of 40 px
                    // expand to 120 px and collapse back to 40 px.
                    layoutParams.height = moreTv.isChecked()?lineHeight*lineCount:lineHeight;
                    couponTag.setLayoutParams(layoutParams);
                });
            }else {//仅一行
                // INVISIBLE rather than GONE keeps the toggle's space in the layout.
                moreTv.setVisibility(View.INVISIBLE);
            }

        });
    }

    private OnClickCallback callback;

    /**
     * Returns this for chaining; the values apply to rows bound afterwards.
     */
    public DeliverySwitchAdapter setUnit(String priceUnit,String productUnit,int productType){
        this.priceUnit = priceUnit;
        this.productUnit = productUnit;
        this.productType = productType;
        return this;
    }

    public DeliverySwitchAdapter setOnSwitchCallback(OnClickCallback callback){
        this.callback = callback;
        return this;
    }


}
