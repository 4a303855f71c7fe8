/*
 * Binds each BankInfo to a row of the list_item_bank layout, with no click handling of its own.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.BankInfo;

import java.util.List;

/**
 * My bank cards: bank name and card number.
 */
public class BankAdapter extends BaseQuickAdapter<BankInfo, BaseViewHolder> {

    public BankAdapter(List<BankInfo> data) {
        super(R.layout.list_item_bank, data);
    }

    /**
     * Runs for each row the list shows; setText returns the holder, so both texts are set in one
     * chain.
     */
    @Override
    protected void convert(BaseViewHolder helper, BankInfo item) {
        helper.setText(R.id.title, item.getBankName())
                .setText(R.id.no, item.getCardNo());
    }
}
