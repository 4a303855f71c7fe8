/*
 * Binds each CityPartner to a card that shows its title and is coloured by its position.
 */
package com.callelio.mall.ui.adapter;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.CityPartner;

import java.util.ArrayList;

public class CityPartnerAdapter extends BaseQuickAdapter<CityPartner, BaseViewHolder> {

    public CityPartnerAdapter(ArrayList<CityPartner> data) {
        super(R.layout.item_city_partner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityPartner item) {
        // Colours cycle every three rows by position mod 3: 0 is yellow, 1 is blue and 2 is green.
        // Position 4 gives 4 % 3 = 1, which is blue.
        helper.setText(R.id.name, item.getTitle());
        ((CardView) helper.getView(R.id.cardView)).setCardBackgroundColor(mContext.getResources().getColor(helper.getLayoutPosition() % 3 == 0 ? R.color.city_partner_yellow : (helper.getLayoutPosition() % 3 == 1 ? R.color.city_partner_blue : R.color.city_partner_green)));
    }

}
