/*
 * Binds address rows. Each row shows the first character of the name (or a fallback string), the
 * name with the phone, a default mark when isDefault is 1, a logistics hint and an edit button.
 * The detail line is built one of two ways, chosen by Utils.isDummyProgram. That line is written
 * back to the Address through setAddressText, so later readers of the item see the same text the
 * row shows.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.utils.Utils;

import java.util.List;

public class ListAddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
    private OnOperateCallback mOnOperateCallback;

    public ListAddressAdapter(List<Address> data) {
        super(R.layout.list_item_address, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Address item) {
        // charAt(0) is reached only for a non-empty name; a null or empty name shows the
        // R.string.name text instead.
        helper.setText(R.id.title, TextUtils.isEmpty(item.getAddrName()) ?
                mContext.getString(R.string.name) : String.valueOf(item.getAddrName().charAt(0)))
                .setText(R.id.namePhone, String.format(mContext.getString(R.string.name_phone), item.getAddrName(), item.getMobile()))
                .setGone(R.id.mark, item.getIsDefault() == 1)
                .setText(R.id.logistics, String.format(mContext.getString(R.string.logistics_used_hint), item.getLogistics()))
                .setOnClickListener(R.id.edit, view -> mOnOperateCallback.onClick(helper.getLayoutPosition()));
        String address;
        AppCompatTextView view = helper.getView(R.id.detail);
        if (Utils.isDummyProgram()) {
            // When receiptType is 1, the location address is put before the street address; any
            // other receiptType uses the street address alone.
            address = item.getReceiptType() == 1 ?
                    item.getLocationAddress() + item.getAddress() : item.getAddress();
        } else {
            address = item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getAddress();
        }
        view.setText(address);
        // The item is updated on every bind, so the stored text follows the branch taken by the
        // most recent bind.
        item.setAddressText(address);
    }

    public void setOnOperateCallback(OnOperateCallback onOperateCallback) {
        mOnOperateCallback = onOperateCallback;
    }
}
