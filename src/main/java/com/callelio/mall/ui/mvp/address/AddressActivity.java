/*
 * Edits or creates a delivery address picked by province, city and district, then saves it through
 * AddressPresenter. On start it asks for the area tree for the passed warehouse and order ids.
 * areaSuccess turns that reply into nested CityPickerData for the picker. When an Address comes in
 * the "data" extra, the form is filled and a delete menu appears; otherwise the form starts blank
 * and id stays null. The picker callback, the detail screen result and save all share the chosen
 * region, the detail point and the unload id through fields. The save button's checked state
 * blocks repeat submits until error re-enables it.
 */
package com.callelio.mall.ui.mvp.address;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.http.entity.AreaResult;
import com.callelio.mall.http.entity.AvailableAddressResult;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.citypicker.CityPicker;
import com.callelio.mall.ui.view.citypicker.CityPickerData;
import com.callelio.mall.ui.view.citypicker.OnCityPickerItemClickListener;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddressActivity extends BaseMvpActivity<AddressPresenter> implements AddressContract.View, View.OnClickListener {

    @BindView(R.id.receiver)
    AppCompatEditText receiver;

    @BindView(R.id.mobile)
    AppCompatEditText mobile;

    @BindView(R.id.district)
    AppCompatTextView district;

    @BindView(R.id.districtDetail)
    AppCompatTextView districtDetail;

    @BindView(R.id.logistics)
    AppCompatEditText logistics;

    @BindView(R.id.setDefault)
    SwitchCompat isDefault;

    @BindView(R.id.save)
    CheckableTextView save;

    /**
     * Province list built by areaSuccess, where each item holds its cities and each city its
     * districts. It stays empty until the first area reply, which cityChoose checks.
     */
    ArrayList<CityPickerData> areas = new ArrayList<>();

    /**
     * id is null for a new address. The str fields hold the chosen province, city and district as
     * name and id pairs. unloadId is the detail point from the detail screen and is null when none
     * is picked.
     */
    private String id, orderId, wareroomIds, strP, strPid, strC, strCid, strD, strDid, unloadId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.add_address);

        AppCompatTextView menu = getCustomActionBar().findViewById(R.id.menu);
        menu.setText(getString(R.string.delete));
        menu.setVisibility(View.GONE);

        menu.setOnClickListener(this);

        // Here the "id" extra is an order id, unlike the "id" later sent to the detail screen,
        // which is a district id.
        orderId = getIntent().getStringExtra("id");

        wareroomIds = getIntent().getStringExtra("text");

        // The area request goes out before the edit data is read; its reply lands in areaSuccess.
        getPresenter().areaList(wareroomIds, orderId);

        if (getIntent() == null)
            return;

        Address data = (Address) getIntent().getSerializableExtra("data");

        if (data == null)
            return;

        setBarTitle(R.string.update_address);
        menu.setVisibility(View.VISIBLE);

        id = data.getId();
        receiver.setText(data.getAddrName());
        mobile.setText(data.getMobile());
        // A null or empty district name becomes an empty string, so the third slot of the format
        // never prints "null".
        district.setText(String.format(getString(R.string.province_city_area), data.getProvinceName(), data.getCityName()
                , TextUtils.isEmpty(data.getDistrictName()) ? "" : data.getDistrictName()));
        districtDetail.setText(data.getAddress());
        logistics.setText(data.getLogistics());

        // Only 1 means default; save writes back 1 or -1.
        isDefault.setChecked(data.getIsDefault() == 1);

        strPid = data.getProvinceId();
        strP = data.getProvinceName();
        strCid = data.getCityId();
        strC = data.getCityName();
        strDid = data.getDistrictId();
        strD = TextUtils.isEmpty(data.getDistrictName()) ? "" : data.getDistrictName();

        unloadId = data.getUnloadId();
    }

    @OnClick(R.id.district)
    protected void cityChoose() {
        // With no areas yet, a tap only re-requests them and returns. The user must tap again once
        // areaSuccess has filled the list.
        if (areas.isEmpty()) {
            getPresenter().areaList(wareroomIds, orderId);
            return;
        }

        CityPicker choosePicker = new CityPicker(areas, this);

        choosePicker.showCityPicker();

        choosePicker.setOnCustomCityPickerItemClickListener(new OnCityPickerItemClickListener() {
            @Override
            public void onSelected(CityPickerData provinceItem, CityPickerData cityItem, CityPickerData districtItem) {
                // A partial selection leaves every field and label unchanged.
                if (provinceItem == null || cityItem == null || districtItem == null)
                    return;

                // A detail point belongs to one district, so a new district drops the old one.
                if (!TextUtils.equals(strDid, districtItem.getId())) {
                    // Example: strDid "A" and a pick of "B" clears unloadId and the detail text,
                    // while picking "A" again keeps both.
                    unloadId = null;
                    districtDetail.setText("");
                }

                strP = provinceItem.getName();
                strPid = provinceItem.getId();

                strC = cityItem.getName();
                strCid = cityItem.getId();

                strD = districtItem.getName();
                strDid = districtItem.getId();

                district.setText(String.format(getString(R.string.province_city_area), strP, strC, strD));
            }
        });
    }

    @OnClick(R.id.districtDetail)
    protected void districtDetail() {
        // The detail screen lists points for one district, so all three names must be set first.
        // It receives strDid as "id" and the current detail text as "data".
        if (TextUtils.isEmpty(strP) || TextUtils.isEmpty(strC) || TextUtils.isEmpty(strD)) {
            Utils.showToast(getString(R.string.district_hint));
            return;
        }

        Intent intent = new Intent(this, AvailableAddressActivity.class).putExtra("id", strDid)
                .putExtra("data",districtDetail.getText().toString());

        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty result keeps the earlier unloadId and detail text.
        if (requestCode == 1 && resultCode == RESULT_OK)
            if (data != null) {
                unloadId = data.getStringExtra("id");
                districtDetail.setText(data.getStringExtra("text"));
            }
    }

    @OnClick(R.id.save)
    protected void save() {
        // Unchecked means a request is already in flight, and error sets it back to checked.
        if (!save.isChecked())
            return;

        // Each Utils.isEmpty check gets the hint for its own field, and a true result ends save
        // before any request.
        if (Utils.isEmpty(Objects.requireNonNull(receiver.getText()).toString(), getString(R.string.receiver_hint)))
            return;

        if (Utils.isEmpty(Objects.requireNonNull(mobile.getText()).toString(), getString(R.string.receiver_mobile_hint)))
            return;

        if (!Utils.isPhoneNumber(Objects.requireNonNull(mobile.getText()).toString())) {
            Utils.showToast(getString(R.string.login_mobile_verify_hint));
            return;
        }

        if (TextUtils.isEmpty(strP) || TextUtils.isEmpty(strC)) {
            Utils.showToast(getString(R.string.district_hint));
            return;
        }

        if (Utils.isEmpty(Objects.requireNonNull(districtDetail.getText()).toString(), getString(R.string.district_detail_hint)))
            return;

        // isDefault is sent as 1 or -1. The last argument is the receipt type: -1 when unloadId is
        // null or empty, 1 when a detail point was chosen, so unloadId "7" gives 1.
        getPresenter().editAddress(
                id,
                receiver.getText().toString(),
                mobile.getText().toString(),
                strPid,
                strP,
                strCid,
                strC,
                strDid,
                strD,
                districtDetail.getText().toString(),
                logistics.getText().toString(),
                isDefault.isChecked() ? 1 : -1,
                unloadId,
                TextUtils.isEmpty(unloadId) ? -1 : 1);

        // Further saves are blocked until a reply: success closes the screen, and error checks the
        // button again.
        save.setChecked(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu:
                // The menu only becomes visible after the edit data has set id.
                getPresenter().delAddress(id);
                break;
        }
    }

    @Override
    public void areaSuccess(ArrayList<AreaResult> result) {
        ArrayList<CityPickerData> provinceList = new ArrayList<>();

        // Three nested loops copy each province, city and district as an id and name pair; the
        // district list comes from getAreList.
        for (AreaResult province : result) {
            CityPickerData provinceItem = new CityPickerData(province.getId(), province.getAreaName());
            List<CityPickerData> cities = new ArrayList<>();

            for (AreaResult city : province.getCityList()) {
                CityPickerData cityItem = new CityPickerData(city.getId(), city.getAreaName());
                List<CityPickerData> districts = new ArrayList<>();

                for (AreaResult district : city.getAreList())
                    districts.add(new CityPickerData(district.getId(), district.getAreaName()));

                cityItem.setList(districts);

                cities.add(cityItem);
            }

            provinceItem.setList(cities);

            provinceList.add(provinceItem);
        }

        // The whole list is replaced, so a repeated reply does not duplicate entries.
        areas = provinceList;
    }

    /**
     * Left empty because this screen never calls cpAreaList.
     */
    @Override
    public void cpAreaSuccess(ArrayList<AreaResult> result) {

    }

    @Override
    public void delSuccess(String msg) {
        Utils.showToast(getString(R.string.delete_success));

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void editSuccess(String msg) {
        Utils.showToast(getString(R.string.save_success));

        // A fixed event name goes to ZhugeUtil.event, then the screen returns RESULT_OK and
        // closes, the same exit as a delete.
        ZhugeUtil.event("店铺资料-更改地址");

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void selfPickSuccess(AvailableAddressResult result) {

    }

    @Override
    public void error(String msg) {
        Utils.showToast(msg);
        // Re-enables save so the user can retry after the presenter reports a failure.
        save.setChecked(true);
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }
}
