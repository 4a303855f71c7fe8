/*
 * Bottom sheet that lets the user move an order to another saved address. Each resume reloads the
 * address list into the adapter. Tapping a row checks the address's city against the current city
 * and the allowed ids. If the check passes, it sends a change-address request for the order, then
 * notifies the callback, shows a toast and closes. A row's operate action opens the address edit
 * screen with the order id and that address.
 */
package com.callelio.mall.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.ui.adapter.ListAddressAdapter;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.callelio.mall.ui.mvp.address.AddressActivity;
import com.callelio.mall.ui.mvp.address.AddressNewActivity;
import com.callelio.mall.utils.PreferenceCityUtil;
import com.callelio.mall.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class DialogAddress extends BottomSheetDialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnOperateCallback {

    private String orderId, cityIds;

    /**
     * "id" carries the order id and "data" the string of allowed city ids read back in onCreate.
     */
    public static DialogAddress newInstance(String orderId, String city) {
        DialogAddress fragment = new DialogAddress();
        Bundle args = new Bundle();
        args.putString("id", orderId);
        args.putString("data", city);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("id");
            cityIds = bundle.getString("data");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_change_address, null);
        view.findViewById(R.id.close).setOnClickListener(this);
        RecyclerView rv = view.findViewById(R.id.recyclerView);
        rv.setAdapter(adapter = new ListAddressAdapter(new ArrayList<>()));
        adapter.setOnOperateCallback(this);
        adapter.setOnItemClickListener(this);
        return view;
    }

    /**
     * Created in onCreateView; onResume and onClick(int) use it, so both depend on the view having
     * been built.
     */
    private ListAddressAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the edit screen show when the user returns. The
        // request is tagged with this fragment so onDestroyView can cancel it.
        ApiHelper.request(Api.addressList(), new ApiCallBack<HttpResponse<ArrayList<Address>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<Address>> object) {
                super.onSuccess(object);
                adapter.setNewData(object.getData());
            }
        }, this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Address address = (Address) adapter.getData().get(position);
        String cityId = address.getCityId();
        // An address outside the currently selected city passes only if its id appears in cityIds.
        // The check matches whole ids within the string, not parts of longer ids. An empty or
        // missing cityIds rejects every other city.
        if (!TextUtils.equals(cityId, String.valueOf(PreferenceCityUtil.getInstance().getCityId()))) {
            if (TextUtils.isEmpty(cityIds) || !containsId(cityIds, cityId)) {
                Utils.showLongToast(getString(R.string.address_not_available_));
                return;
            }
        }

        // The request body pairs this dialog's order id with the tapped address id. It is tagged
        // with the activity, not this fragment.
        ApiHelper.request(Api.changeAddress(new Gson().toJson(new UniversalRequestBody.OrderAddress(orderId, address.getId()))), new ApiCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> object) {
                super.onSuccess(object);
                if (callback != null) {
                    callback.onResult();
                }
                Utils.showToast(R.string.edit_success);
                dismissAllowingStateLoss();
            }
        }, requireActivity());
    }

    /**
     * Matches id only where it is not bordered by a letter or digit. With ids "12,130" and id
     * "13", the match at 4 is followed by '0' and is rejected, so the result is false; id "12"
     * matches at 0 before ',' and returns true.
     */
    private static boolean containsId(String ids, String id) {
        // An empty id would match at every index, so it is rejected outright.
        if (id.isEmpty()) {
            return false;
        }
        // Resuming at i + 1 tries every occurrence, including overlapping ones, before giving up.
        for (int i = ids.indexOf(id); i >= 0; i = ids.indexOf(id, i + 1)) {
            int end = i + id.length();
            if ((i == 0 || !Character.isLetterOrDigit(ids.charAt(i - 1)))
                    && (end == ids.length() || !Character.isLetterOrDigit(ids.charAt(end)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests tagged with this fragment, such as the list load, before its view
        // is torn down.
        ApiHelper.cancel(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(int position) {
        // Called through OnOperateCallback from the adapter. The target screen depends on
        // Utils.isDummyProgram(), and String.valueOf turns a null orderId into the text "null".
        startActivity(new Intent(requireActivity(), Utils.isDummyProgram() ? AddressNewActivity.class : AddressActivity.class).putExtra("id", String.valueOf(orderId))
                .putExtra("data", (Serializable) adapter.getData().get(position)));
    }

    private OnSimpleCallback callback;

    /**
     * Returns this so it can be chained after newInstance.
     */
    public DialogAddress setOnAddressChangeCallback(OnSimpleCallback callback) {
        this.callback = callback;
        return this;
    }
}
