package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.BankInfo;

import java.util.List;

/**
 * Bank cards to choose from; the card whose checked flag is set shows as chosen.
 */
public class BankSheetAdapter extends BaseQuickAdapter<BankInfo, BaseViewHolder> {

    public BankSheetAdapter(List<BankInfo> data) {
        super(R.layout.item_bank_sheet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankInfo item) {
        helper.setText(R.id.title, item.getBankName() + " " + item.getCardNo())
                .setChecked(R.id.title, item.isChecked());
    }
}
