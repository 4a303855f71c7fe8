/*
 * Turns each pre-order Presenter call into one ApiHelper request and passes the unwrapped response
 * data to the matching View callback. Each callback reaches the view through getView() when the
 * response arrives. The stock check, order and settle calls use UIApiCallBack, which is built with
 * the context. The others use a plain ApiCallBack. Only the address, stock check, amount and
 * coupon calls override onFailure to notify the view.
 */
package com.callelio.mall.ui.mvp.preorder;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.http.entity.CalcAmountResult;
import com.callelio.mall.http.entity.CartDetailResult;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.PreOrderBody;
import com.callelio.mall.http.entity.PreOrderResult;
import com.callelio.mall.http.entity.SkuCheck;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PreOrderPresenter extends BasePresenter<PreOrderContract.View> implements PreOrderContract.Presenter {

    /**
     * Nothing loads on start; every request begins with the view calling one of the methods below.
     */
    @Override
    public void start() {

    }

    /**
     * A failed lookup is reported as the no-address state through setAddressNone, not as an error
     * message.
     */
    @Override
    public void getAddress(String addressId) {
        ApiHelper.request(Api.getAddress(addressId), new ApiCallBack<HttpResponse<Address>>() {
            @Override
            public void onSuccess(HttpResponse<Address> addressHttpResponse) {
                super.onSuccess(addressHttpResponse);
                getView().setAddress(addressHttpResponse.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                super.onFailure(throwable, message);
                getView().setAddressNone();
            }
        }, getContext());
    }

    /**
     * Unlike the address and amount calls, this uses UIApiCallBack built with the context, and it
     * forwards the failure message to error.
     */
    @Override
    public void checkSkuPriceAndStock(String json) {
        ApiHelper.request(Api.checkSkuPriceAndStock(json), new UIApiCallBack<HttpResponse<SkuCheck>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<SkuCheck> response) {
                super.onSuccess(response);
                getView().checkResult(response.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                super.onFailure(throwable, message);
                getView().error(message);
            }
        }, getContext());
    }

    /**
     * Failures go to the same error callback as the stock check and coupon calls, so the message
     * alone does not say which request failed.
     */
    @Override
    public void calcSkuAmount(String json) {
        ApiHelper.request(Api.calcSkuAmount(json), new ApiCallBack<HttpResponse<CalcAmountResult>>() {
            @Override
            public void onSuccess(HttpResponse<CalcAmountResult> calcAmountResultHttpResponse) {
                super.onSuccess(calcAmountResultHttpResponse);
                getView().calcResult(calcAmountResultHttpResponse.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                super.onFailure(throwable, message);
                getView().error(message);
            }
        }, getContext());
    }

    /**
     * The supplier id goes straight into the request, and the view receives the returned coupon
     * list without any filtering here.
     */
    @Override
    public void couponList(String supplier) {
        ApiHelper.request(Api.availableCoupon(supplier), new ApiCallBack<HttpResponse<ArrayList<CouponResult>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<CouponResult>> listHttpResponse) {
                super.onSuccess(listHttpResponse);
                getView().coupon(listHttpResponse.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                super.onFailure(throwable, message);
                getView().error(message);
            }
        }, getContext());
    }

    @Override
    public void preOrder(String addressId, int needInvoice, int buckleWallet, String remarks, ArrayList<PreOrderBody> skuList) {
        // The body is built by Gson from UniversalRequestBody.PreOrder, so the request's JSON keys
        // follow that class's field mapping.
        String json = new Gson().toJson(new UniversalRequestBody.PreOrder(addressId, needInvoice, buckleWallet, remarks, skuList));
        // Only success is overridden, so a failure is left to UIApiCallBack's own onFailure and
        // the view's error callback is not called.
        ApiHelper.request(Api.preOrder(json), new UIApiCallBack<HttpResponse<PreOrderResult>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<PreOrderResult> response) {
                super.onSuccess(response);
                getView().success(response.getData());
            }
        }, getContext());
    }

    @Override
    public void delCart(String json) {
        // The String payload is ignored; the view only learns that the delete succeeded, and
        // failures are not overridden.
        ApiHelper.request(Api.delCart(json), new ApiCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                super.onSuccess(response);
                getView().deleteSuccess();
            }
        }, getContext());
    }

    @Override
    public void settleDetail(String json) {
        // Fetches cart detail for the given JSON and hands it to settleResult; failures stay with
        // UIApiCallBack.
        ApiHelper.request(Api.cartDetail(json), new UIApiCallBack<HttpResponse<CartDetailResult>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<CartDetailResult> response) {
                super.onSuccess(response);
                getView().settleResult(response.getData());
            }
        }, getContext());
    }
}
