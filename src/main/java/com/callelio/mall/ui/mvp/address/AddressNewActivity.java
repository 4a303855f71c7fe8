/*
 * Edits or creates an address by receipt method: a self-pick point chosen in DialogAddressMethod,
 * or a door delivery location picked on MapActivity plus a typed detail. Tapping the method field
 * asks the presenter for pick points, and selfPickSuccess opens the dialog. Choosing door delivery
 * fetches areas so that cpAreaSuccess can open the map. The fields type, unloadId and mapPoi
 * record the current choice and save sends them together; type is 2 for self-pick and 1 after a
 * map result.
 */
package com.callelio.mall.ui.mvp.address;

import android.app.Activity;
import android.content.Intent;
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
import com.callelio.mall.ui.callback.OnAddressMethodCallback;
import com.callelio.mall.ui.entity.PoiEntity;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.DialogAddressMethod;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;

import java.util.ArrayList;

public class AddressNewActivity extends BaseMvpActivity<AddressPresenter> implements AddressContract.View, View.OnClickListener {

    @BindView(R.id.receiver)
    AppCompatEditText receiver;

    @BindView(R.id.mobile)
    AppCompatEditText mobile;

    @BindView(R.id.method)
    AppCompatTextView method;

    @BindView(R.id.detailView)
    View detailView;

    @BindView(R.id.detail)
    AppCompatEditText detail;

    @BindView(R.id.setDefault)
    SwitchCompat isDefault;

    @BindView(R.id.save)
    CheckableTextView save;

    /**
     * id is null for a new address. unloadId holds the self-pick point id and is null after a map
     * location is chosen.
     */
    private String id, unloadId;

    /**
     * 0 until a method is loaded or chosen, 2 for self-pick, 1 for a map location.
     */
    private int type;

    /**
     * Never null before a map result, so save can always read its getters; an empty entity stands
     * for no location.
     */
    private PoiEntity mapPoi = new PoiEntity();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_new;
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

        type = data.getReceiptType();
        unloadId = data.getUnloadId();

        // For self-pick the stored address is the point text, so it fills the method label and the
        // detail row is hidden. Otherwise the label shows the location name and the detail field
        // shows the stored address.
        method.setText(type == 2 ? data.getAddress() : data.getLocationName());

        detailView.setVisibility(type == 2 ? View.GONE : View.VISIBLE);

        detail.setText(type == 2 ? null : data.getAddress());

        // Example: type 2 gives an empty PoiEntity. Type 1 rebuilds the saved lat, lng, adCode,
        // name and address, which are resent on save and handed to MapActivity as "position".
        mapPoi = type == 2 ? new PoiEntity() : new PoiEntity(data.getLat(), data.getLng(), data.getAdCode()
                , data.getLocationName(), data.getLocationAddress());

        isDefault.setChecked(data.getIsDefault() == 1);
    }

    @OnClick(R.id.method)
    protected void method() {
        getPresenter().selfPick();
    }

    @Override
    public void selfPickSuccess(AvailableAddressResult result) {
        // commitAllowingStateLoss lets the dialog be added even after the activity state was
        // saved, at the cost of it not being restored.
        getSupportFragmentManager().beginTransaction()
                .add(DialogAddressMethod.newInstance(result.getRecords())
                        .setOnAddressMethodCallback(new OnAddressMethodCallback() {
                            @Override
                            public void onSelfPick(String id, String text) {
                                // Self-pick clears the map location and the detail text, so no
                                // stale door address is sent along with the point id.
                                type = 2;
                                unloadId = id;
                                mapPoi = new PoiEntity();

                                detailView.setVisibility(View.GONE);
                                detail.setText(null);

                                method.setText(text);
                            }

                            @Override
                            public void onDeliveryDoor() {
                                // The area list is fetched first, and the map opens from
                                // cpAreaSuccess.
                                getPresenter().cpAreaList();
                            }
                        }), "confirm")
                .commitAllowingStateLoss();
    }

    @Override
    public void cpAreaSuccess(ArrayList<AreaResult> result) {
        // type switches to door delivery only once the map returns a location.
        startActivityForResult(
                new Intent(this, MapActivity.class)
                        .putExtra("data", result)
                        .putExtra("position", mapPoi),
                1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled map keeps the previous method, whether self-pick or an older location.
        if (requestCode == 1 && resultCode == RESULT_OK)
            if (data != null) {
                mapPoi = (PoiEntity) data.getSerializableExtra("data");
                method.setText(mapPoi.getName());
                type = 1;
                // A map location replaces any self-pick point, and the detail row reappears for
                // the door detail with its old text kept.
                unloadId = null;
                detailView.setVisibility(View.VISIBLE);
            }
    }

    @OnClick(R.id.save)
    protected void save() {
        // Unchecked means a save is in flight, and error checks it again.
        if (!save.isChecked())
            return;

        if (Utils.isEmpty(receiver.getText().toString(), getString(R.string.receiver_hint)))
            return;

        if (Utils.isEmpty(mobile.getText().toString(), getString(R.string.receiver_mobile_hint)))
            return;

        if (!Utils.isPhoneNumber(mobile.getText().toString())) {
            Utils.showToast(getString(R.string.login_mobile_verify_hint));
            return;
        }

        if (Utils.isEmpty(method.getText().toString(), getString(R.string.receive_method_hint)))
            return;

        // The detail is required only while its row is visible, which is the case for door
        // delivery.
        if (detailView.getVisibility() == View.VISIBLE && Utils.isEmpty(detail.getText().toString(), getString(R.string.door_detail_hint2)))
            return;

        // address gets the typed detail for type 1 and the method label otherwise, so self-pick
        // sends the point text with an empty mapPoi.
        getPresenter().editMapAddress(
                id,
                receiver.getText().toString(),
                mobile.getText().toString(),
                type,
                mapPoi.getLat(),
                mapPoi.getLon(),
                mapPoi.getAdCode(),
                mapPoi.getName(),
                mapPoi.getAddress(),
                unloadId,
                type == 1 ? detail.getText().toString() : method.getText().toString(),
                isDefault.isChecked() ? 1 : -1);

        // Blocks repeat saves until success closes the screen or error re-enables the button.
        save.setChecked(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu:
                // The menu is only shown after the edit data has set id.
                getPresenter().delAddress(id);
                break;
        }
    }

    /**
     * Left empty because this screen never calls areaList; map areas arrive in cpAreaSuccess.
     */
    @Override
    public void areaSuccess(ArrayList<AreaResult> result) {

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

        // Same fixed event name as AddressActivity, followed by RESULT_OK and finish.
        ZhugeUtil.event("店铺资料-更改地址");

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void error(String msg) {
        Utils.showToast(msg);
        // Lets the user retry after the presenter reports a failure.
        save.setChecked(true);
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }
}
