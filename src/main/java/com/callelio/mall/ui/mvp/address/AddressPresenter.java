/*
 * Turns the address screens' calls into API requests and passes each result to the matching view
 * callback. Both edit methods build an address body, one from region lists and one from the map,
 * and share save(). Every request goes through request(), which hands it to ApiHelper with the
 * presenter's context, and every callback is the inner Callback, so any failure reaches error().
 * start() does nothing.
 */
package com.callelio.mall.ui.mvp.address;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.ApiRequest;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.AreaResult;
import com.callelio.mall.http.entity.AvailableAddressResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Address requests of AddressActivity and AddressNewActivity. Every failure goes to the view's
 * error().
 */
public class AddressPresenter extends BasePresenter<AddressContract.View> implements AddressContract.Presenter {

    @Override
    public void start() {
    }

    /**
     * Saves an address picked from province, city and district lists, each level given as an id
     * and a name.
     */
    @Override
    public void editAddress(String id, String addrName, String mobile, String strPid, String strP
            , String strCid, String strC, String strDid, String strD, String detail, String logistics
            , int isDefault, String unloadId, int receiptType) {
        save(new UniversalRequestBody.Address(id, addrName, mobile, strPid, strP, strCid, strC, strDid, strD,
                detail, logistics, isDefault, unloadId, receiptType));
    }

    /**
     * Same save path as editAddress, but the body is built with the map constructor, carrying
     * coordinates, district code and the chosen place's name and address.
     */
    @Override
    public void editMapAddress(String id, String addrName, String mobile, int receiptType, String lat
            , String lng, String adCode, String locationName, String locationAddress
            , String unloadId, String address, int isDefault) {
        save(new UniversalRequestBody.Address(id, addrName, mobile, receiptType, lat, lng, adCode,
                locationName, locationAddress, unloadId, address, isDefault));
    }

    /**
     * Serialises the body with Gson and posts it; on success the view gets the response's data
     * string.
     */
    private void save(UniversalRequestBody.Address body) {
        request(Api.editAddress(new Gson().toJson(body)), new Callback<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                // The base handling runs before the view is told.
                super.onSuccess(response);
                getView().editSuccess(response.getData());
            }
        });
    }

    @Override
    public void delAddress(String id) {
        // Only the id goes out, wrapped in an Id body and serialised as JSON.
        request(Api.delAddress(new Gson().toJson(new UniversalRequestBody.Id(id))), new Callback<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                super.onSuccess(response);
                getView().delSuccess(response.getData());
            }
        });
    }

    @Override
    public void areaList(String warehouseIds, String orderId) {
        // Both filters are passed on unchanged; the view gets the list of areas.
        request(Api.areaList(warehouseIds, orderId), new Callback<HttpResponse<ArrayList<AreaResult>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<AreaResult>> response) {
                super.onSuccess(response);
                getView().areaSuccess(response.getData());
            }
        });
    }

    @Override
    public void cpAreaList() {
        request(Api.cpAreaList(), new Callback<HttpResponse<ArrayList<AreaResult>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<AreaResult>> response) {
                super.onSuccess(response);
                getView().cpAreaSuccess(response.getData());
            }
        });
    }

    /**
     * The pick-up points of the shop's city partner (no district given).
     */
    @Override
    public void selfPick() {
        request(Api.availableAddress(null), new Callback<HttpResponse<AvailableAddressResult>>() {
            @Override
            public void onSuccess(HttpResponse<AvailableAddressResult> response) {
                super.onSuccess(response);
                // The view gets the whole result object, not only its records.
                getView().selfPickSuccess(response.getData());
            }
        });
    }

    /**
     * The single place that attaches the presenter's context to a request.
     */
    private <T> void request(ApiRequest<T> request, Callback<T> callBack) {
        ApiHelper.request(request, callBack, getContext());
    }

    /**
     * Hands failures to the view.
     */
    private abstract class Callback<T> extends ApiCallBack<T> {
        @Override
        public void onFailure(Throwable e, String message) {
            // Base handling first, then the message goes to error(); the subclasses here override
            // only onSuccess, so this covers all five requests.
            super.onFailure(e, message);
            getView().error(message);
        }
    }
}
