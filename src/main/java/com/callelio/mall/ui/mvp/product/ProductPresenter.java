/*
 * Implements the product screen's presenter. Each method builds one request from Api and passes it
 * to ApiHelper.request, with a callback that calls its super method first and then forwards the
 * response's data unchanged to the matching View method. Only getData and getRecommend override
 * onFailure; for the other requests a failure reaches only the base callback, and the View is not
 * told. getDeliveryRouteWithLoading, the favorite calls and getDic use UIApiCallBack built with
 * the context, while the rest use a plain ApiCallBack.
 */
package com.callelio.mall.ui.mvp.product;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.entity.DeliveryPlanResult;
import com.callelio.mall.http.entity.GroupBuyBarrage;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.ProductInfo;
import com.callelio.mall.http.entity.SkuList;

public class ProductPresenter extends BasePresenter<ProductContract.View> implements ProductContract.Presenter {


    /**
     * Empty; nothing is loaded until the screen calls one of the request methods.
     */
    @Override
    public void start() {

    }

    /**
     * This is the only request whose failure leads to setDefault; on success, setData receives
     * result.getData() exactly as returned.
     */
    @Override
    public void getData(String productId, String skuId) {
        ApiHelper.request(Api.productSku(productId, skuId), new ApiCallBack<HttpResponse<ProductInfo>>() {
            @Override
            public void onSuccess(HttpResponse<ProductInfo> result) {
                super.onSuccess(result);
                getView().setData(result.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String error) {
                super.onFailure(throwable, error);
                getView().setDefault();
            }
        }, getContext());
    }

    /**
     * Uses the same endpoint and arguments as getDeliveryRouteWithLoading; the two differ only in
     * the callback class. Neither overrides onFailure, so a failed route lookup sends nothing to
     * the View.
     */
    @Override
    public void getDeliveryRoute(String skuId, String warehouseId, String addressId, String cityCode, String areaCode) {
        ApiHelper.request(Api.productSkuRoute(skuId, warehouseId, addressId, cityCode, areaCode), new ApiCallBack<HttpResponse<DeliveryPlanResult>>() {
            @Override
            public void onSuccess(HttpResponse<DeliveryPlanResult> result) {
                super.onSuccess(result);
                getView().setDeliveryRoute(result.getData());
            }
        }, getContext());
    }

    @Override
    public void getDeliveryRouteWithLoading(String skuId, String warehouseId, String addressId, String cityCode, String areaCode) {
        ApiHelper.request(Api.productSkuRoute(skuId, warehouseId, addressId, cityCode, areaCode), new UIApiCallBack<HttpResponse<DeliveryPlanResult>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<DeliveryPlanResult> result) {
                super.onSuccess(result);
                getView().setDeliveryRoute(result.getData());
            }
        }, getContext());
    }

    @Override
    public void getRichText(String productId, String skuId) {
        ApiHelper.request(Api.productRichText(productId, skuId), new ApiCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> result) {
                super.onSuccess(result);
                getView().setRichText(result.getData());
            }
        }, getContext());
    }

    /**
     * Unlike getRecommend, this takes no paging values from the caller; the third argument to
     * groupRecommend is always 1.
     */
    @Override
    public void getGroupRecommend(String productId, String skuId) {
        ApiHelper.request(Api.groupRecommend(productId, skuId, 1), new ApiCallBack<HttpResponse<SkuList>>() {
            @Override
            public void onSuccess(HttpResponse<SkuList> result) {
                super.onSuccess(result);
                getView().setGroupRecommend(result.getData());
            }
        }, getContext());
    }

    /**
     * pageNo and pageSize are passed straight through. A failure forwards its message to error,
     * which is the only path to View.error in this presenter.
     */
    @Override
    public void getRecommend(String skuId, int pageNo, int pageSize) {
        ApiHelper.request(Api.skuRecommend(skuId, pageNo, pageSize), new ApiCallBack<HttpResponse<SkuList>>() {
            @Override
            public void onSuccess(HttpResponse<SkuList> result) {
                super.onSuccess(result);
                getView().setRecommend(result.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String error) {
                super.onFailure(throwable, error);
                getView().error(error);
            }
        }, getContext());
    }

    @Override
    public void getBarrage(String productId, String skuId) {
        ApiHelper.request(Api.productSkuBarrage(productId, skuId), new ApiCallBack<HttpResponse<GroupBuyBarrage>>() {
            @Override
            public void onSuccess(HttpResponse<GroupBuyBarrage> result) {
                super.onSuccess(result);
                getView().setBarrage(result.getData());
            }
        }, getContext());
    }

    /**
     * The json body is passed through unchanged. On success the response data is ignored, and the
     * View is told only the new state: true here, false in delFavorite.
     */
    @Override
    public void addFavorite(String json) {
        ApiHelper.request(Api.addFavorite(json), new UIApiCallBack<HttpResponse<String>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<String> result) {
                super.onSuccess(result);
                getView().collectOperateSuccess(true);
            }
        }, getContext());
    }

    @Override
    public void delFavorite(String json) {
        ApiHelper.request(Api.delFavorite(json), new UIApiCallBack<HttpResponse<String>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<String> result) {
                super.onSuccess(result);
                getView().collectOperateSuccess(false);
            }
        }, getContext());
    }

    /**
     * The dictionary string in the response is discarded; setDic only signals that the request
     * succeeded.
     */
    @Override
    public void getDic(String id) {
        ApiHelper.request(Api.dict(id), new UIApiCallBack<HttpResponse<String>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<String> result) {
                super.onSuccess(result);
                getView().setDic();
            }
        }, getContext());
    }

}
