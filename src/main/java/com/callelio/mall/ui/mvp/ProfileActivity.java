/*
 * Shows the user's profile: the logged-in mobile as the account name, plus the default address's
 * receiver, phone, region, detail and logistics. initData sets the title and account name once.
 * onResume reads the default address from CartManager again each time the screen resumes, so
 * changes made in the address list opened by more appear on return. The operate type, shop name
 * and shop address views are bound but never filled here.
 */
package com.callelio.mall.ui.mvp;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.dao.model.AddressItem;

import lib.common.core.data.CartManager;
import lib.common.core.util.LoginUtils;

/**
 * 个人信息
 */
public class ProfileActivity extends BaseActivity {

    @BindView(R.id.account_name)
    public AppCompatTextView accountName;
    @BindView(R.id.operate_type)
    public AppCompatTextView operateType;
    @BindView(R.id.shop_name)
    public AppCompatTextView shopName;
    @BindView(R.id.shop_address)
    public AppCompatTextView shopAddress;
    @BindView(R.id.receiver)
    public AppCompatTextView receiver;
    @BindView(R.id.contact)
    public AppCompatTextView contact;
    @BindView(R.id.district)
    public AppCompatTextView district;
    @BindView(R.id.district_detail)
    public AppCompatTextView districtDetail;
    @BindView(R.id.logistics)
    public AppCompatTextView logistics;

    @OnClick(R.id.more)
    public void more() {
        startActivity(new Intent(this, AddressListActivity.class));
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.layout_header;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initData() {
        setHeaderTitle(R.string.sender_title);
        accountName.setText(LoginUtils.getMobile());
    }

    @Override
    public void onResume() {
        super.onResume();
        AddressItem address = CartManager.getInstance(this).getDefaultAddress();
        // With no default address, the address views keep whatever text they already had.
        if (address == null) {
            return;
        }
        receiver.setText(address.getName());
        contact.setText(address.getPhone());
        // An empty or null district becomes an empty string, so the format never prints null;
        // province, city and no district fill the third slot with nothing.
        district.setText(String.format(getString(R.string.card_string5), address.getProvince(), address.getCity(), TextUtils.isEmpty(address.getDistrict()) ? "" : address.getDistrict()));
        districtDetail.setText(address.getDetail());
        logistics.setText(address.getLogistics());
    }
}
