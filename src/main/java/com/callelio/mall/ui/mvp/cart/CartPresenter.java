/*
 * Carries out the cart screen's requests through ApiHelper and hands each response's data to the
 * attached view. Sku-based operations serialize their request body with Gson before building the
 * call. Cart loading and recommendations report failures through the view's error. Syncing,
 * deleting, favoriting and settlement use UIApiCallBack with the context and override only
 * onSuccess, which leaves failure handling to that callback. editCart reports nothing to the view
 * on failure.
 */
package com.callelio.mall.ui.mvp.cart;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.CartDetailResult;
import com.callelio.mall.http.entity.CartResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.SkuList;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CartPresenter extends BasePresenter<CartContract.View> implements CartContract.Presenter {

    /**
     * Nothing is loaded up front, and each request runs only when its method is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void getCart(String ids) {
        // ids goes unchanged into Api.cartList, and on success the response data goes to
        // updateCart.
        ApiHelper.request(Api.cartList(ids), new ApiCallBack<HttpResponse<CartResult>>() {
            @Override
            public void onSuccess(HttpResponse<CartResult> result) {
                super.onSuccess(result);
                getView().updateCart(result.getData());
            }

            @Override
            public void onFailure(Throwable tr, String msg) {
                super.onFailure(tr, msg);
                getView().error(msg);
            }
        }, getContext());
    }

    @Override
    public void editCart(int parentPosition, int childPosition, String skuId, String warehouseId, int count, String cartId) {
        // Sku takes cartId before count, unlike this method's parameter order, so reordering here
        // would swap those fields in the body.
        String json = new Gson().toJson(new UniversalRequestBody.Sku(skuId, warehouseId, cartId, count));
        ApiHelper.request(Api.editCart(json), new ApiCallBack<HttpResponse<CartResult>>() {
            @Override
            public void onSuccess(HttpResponse<CartResult> result) {
                super.onSuccess(result);
                // The callback captures the positions and returns them with the new cart data,
                // letting the view update the edited row after the round trip.
                getView().updateCartPrice(parentPosition, childPosition, result.getData());
            }

            @Override
            public void onFailure(Throwable tr, String msg) {
                // Only the base failure handling runs here, and the view gets no callback for a
                // failed edit.
                super.onFailure(tr, msg);
            }
        }, getContext());
    }

    @Override
    public void syncCart(int type, ArrayList<UniversalRequestBody.Sku> list) {
        // type and the item list are wrapped in one SkuCheck body and serialized to JSON for
        // Api.cartSync.
        String json = new Gson().toJson(new UniversalRequestBody.SkuCheck(type, list));
        ApiHelper.request(Api.cartSync(json), new UIApiCallBack<HttpResponse<CartResult>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<CartResult> result) {
                super.onSuccess(result);
                getView().syncCartSuccess(result.getData());
            }
        }, getContext());
    }

    @Override
    public void getRecommend(int page, int pageSize) {
        // Passes null for productList's first argument along with the paging values.
        ApiHelper.request(Api.productList(null, page, pageSize), new ApiCallBack<HttpResponse<SkuList>>() {
            @Override
            public void onSuccess(HttpResponse<SkuList> result) {
                super.onSuccess(result);
                getView().setRecommend(result.getData());
            }

            @Override
            public void onFailure(Throwable tr, String msg) {
                super.onFailure(tr, msg);
                getView().error(msg);
            }
        }, getContext());
    }

    @Override
    public void delete(String json) {
        // The caller supplies the request JSON. This method only forwards it and signals
        // deleteSuccess, without using any data from the response.
        ApiHelper.request(Api.delCart(json), new UIApiCallBack<HttpResponse<String>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<String> result) {
                super.onSuccess(result);
                getView().deleteSuccess();
            }
        }, getContext());
    }

    @Override
    public void addFavorite(String json) {
        ApiHelper.request(Api.addFavorite(json), new UIApiCallBack<HttpResponse<String>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<String> result) {
                super.onSuccess(result);
                getView().collectSuccess();
            }
        }, getContext());
    }

    @Override
    public void settleDetail(String json) {
        ApiHelper.request(Api.cartDetail(json), new UIApiCallBack<HttpResponse<CartDetailResult>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<CartDetailResult> result) {
                super.onSuccess(result);
                getView().settleResult(result.getData());
            }
        }, getContext());
    }
}
