/*
 * Shows the user's profile. The phone number, operate type, shop name and shop address come from
 * PreferenceUtil, while the receiver, contact and delivery address are fetched from Api.getAddress
 * on every onResume. Tapping update-shop opens ProfileUpdateActivity with request code 1, and its
 * RESULT_OK makes updateShop reread the shop fields from preferences. Tapping more-address opens
 * AddressListActivity, and each tap also logs a ZhugeUtil event.
 */
package com.callelio.mall.ui.mvp.profile;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.ui.mvp.AddressListActivity;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.ZhugeUtil;

/**
 * 个人资料界面
 */
public class ProfileActivity extends BaseActivity {

    @BindView(R.id.accountName)
    AppCompatTextView accountName;
    @BindView(R.id.operateType)
    AppCompatTextView operateType;
    @BindView(R.id.shopName)
    AppCompatTextView shopName;
    @BindView(R.id.shopAddress)
    AppCompatTextView shopAddress;
    @BindView(R.id.receiver)
    AppCompatTextView receiver;
    @BindView(R.id.contact)
    AppCompatTextView contact;
    @BindView(R.id.district)
    AppCompatTextView district;
    @BindView(R.id.districtDetail)
    AppCompatTextView districtDetail;
    @BindView(R.id.logistics)
    AppCompatTextView logistics;

    @Override
    protected void initView() {
        setBarTitle(R.string.mine_profile);
        accountName.setText(PreferenceUtil.getInstance().getMobile());
        updateShop();
    }

    private void updateShop() {
        // The stored type is a 1-based index into the operateType string array, so type 2 shows
        // element 1. A type of 0 or less, or one larger than the array, leaves the text unchanged.
        final int type = PreferenceUtil.getInstance().getOperateType();
        final String[] operateType = getResources().getStringArray(R.array.operateType);
        if (type > 0 && operateType.length >= type)
            this.operateType.setText(operateType[type - 1]);
        shopName.setText(PreferenceUtil.getInstance().getShop());
        shopAddress.setText(PreferenceUtil.getInstance().getShopAddress());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 matches the request code used in shop(); other results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 更新操作类型、店铺名称和地址
            updateShop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in initView fetches the address again each time the screen
        // returns to the foreground, including after AddressListActivity closes.
        requestApi(Api.getAddress(null), new ApiCallBack<HttpResponse<Address>>() {
            @Override
            public void onSuccess(HttpResponse<Address> response) {
                super.onSuccess(response);
                final Address address = response.getData();
                receiver.setText(address.getAddrName());
                contact.setText(address.getMobile());
                // The province_city_area format receives the province, city and district names in
                // that order.
                district.setText(String.format(getString(R.string.province_city_area), address.getProvinceName(), address.getCityName(), address.getDistrictName()));
                // When receipt type is 1, the location address is put before the detailed address;
                // for any other type only the detailed address is shown.
                districtDetail.setText(address.getReceiptType() == 1 ? address.getLocationAddress() + address.getAddress() : address.getAddress());
                logistics.setText(address.getLogistics());
            }
        });
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @OnClick(R.id.updateShop)
    protected void shop() {
        // Request code 1 links this launch to the check in onActivityResult.
        startActivityForResult(new Intent(this, ProfileUpdateActivity.class), 1);
        ZhugeUtil.event("店铺资料-更改店铺信息");
    }

    @OnClick(R.id.moreAddress)
    protected void more() {
        startActivity(new Intent(this, AddressListActivity.class));
        ZhugeUtil.event("店铺资料-更多地址");
    }
}
