/*
 * Wraps each order operation as one network call. Every method builds a request through Api, sends
 * it with ApiHelper.request together with the presenter's context, and hands the decoded data to
 * the attached view. On failure, the error description goes to the view instead. The two update
 * methods first turn a request-body object into a JSON string with Gson. Most callbacks extend
 * ApiCallBack and override both outcomes, while the return-review and repeat-order calls use
 * UIApiCallBack, which is given the context itself and no failure override here.
 */
package com.callelio.mall.ui.mvp.order;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.OrderCancelMsg;
import com.callelio.mall.http.entity.OrderInfo;
import com.callelio.mall.http.entity.OrderInfoList;
import com.callelio.mall.http.entity.OrderReturnMsg;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuCheck;
import com.google.gson.Gson;

import java.util.ArrayList;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {

    /**
     * Left empty, so nothing loads on start and each request runs only when the view calls one of
     * the methods below.
     */
    @Override
    public void start() {

    }

    @Override
    public void orderDetail(String orderId) {
        ApiHelper.request(Api.orderDetail(orderId), new ApiCallBack<HttpResponse<OrderInfo>>() {
            @Override
            public void onSuccess(HttpResponse<OrderInfo> httpResponse) {
                // The base callback's success handling runs first, and only then is the view
                // notified.
                super.onSuccess(httpResponse);
                getView().success(httpResponse.getData());
            }

            @Override
            public void onFailure(Throwable t, String desc) {
                super.onFailure(t, desc);
                getView().error(desc);
            }
        }, getContext());
    }

    @Override
    public void orderList(int status, int current, int pageSize) {
        // status, current and pageSize go straight into the request, so the view keeps the paging
        // state and passes the page number it wants.
        ApiHelper.request(Api.orderList(status, current, pageSize), new ApiCallBack<HttpResponse<OrderInfoList>>() {
            @Override
            public void onSuccess(HttpResponse<OrderInfoList> httpResponse) {
                super.onSuccess(httpResponse);
                getView().success(httpResponse.getData());
            }

            @Override
            public void onFailure(Throwable t, String desc) {
                super.onFailure(t, desc);
                // A failed list page is reported through loadMoreFail instead of error, so the
                // view gets no description text for it.
                getView().loadMoreFail();
            }
        }, getContext());
    }

    @Override
    public void checkSkuPriceAndStock(String json) {
        ApiHelper.request(Api.checkSkuPriceAndStock(json), new ApiCallBack<HttpResponse<SkuCheck>>() {
            @Override
            public void onSuccess(HttpResponse<SkuCheck> httpResponse) {
                super.onSuccess(httpResponse);
                getView().checkResult(httpResponse.getData());
            }

            @Override
            public void onFailure(Throwable t, String desc) {
                super.onFailure(t, desc);
                getView().error(desc);
            }
        }, getContext());
    }

    @Override
    public void updateUnpaidOrder(String orderId, int payType, int payStatus, int changeOrder) {
        // Gson turns the UpdateOrder body, built from the four arguments, into the JSON string
        // that Api.updateUnpaidOrder sends; a new Gson is created on each call.
        Gson gson = new Gson();
        UniversalRequestBody.UpdateOrder order = new UniversalRequestBody.UpdateOrder(orderId, payType, payStatus, changeOrder);
        ApiHelper.request(Api.updateUnpaidOrder(gson.toJson(order)), new ApiCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> httpResponse) {
                super.onSuccess(httpResponse);
                // The response string is not read, so only the fact of success reaches the view.
                getView().updateUnpaidSuccess();
            }

            @Override
            public void onFailure(Throwable t, String desc) {
                super.onFailure(t, desc);
                getView().error(desc);
            }
        }, getContext());
    }

    @Override
    public void editOrder(String orderId, int status, int reasonId, String desc) {
        Gson gson = new Gson();
        // Same pattern as updateUnpaidOrder: status, reasonId and desc travel in an OrderEdit body
        // serialized to JSON.
        UniversalRequestBody.OrderEdit order = new UniversalRequestBody.OrderEdit(orderId, status, reasonId, desc);
        ApiHelper.request(Api.editOrder(gson.toJson(order)), new ApiCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> httpResponse) {
                super.onSuccess(httpResponse);
                getView().operateSuccess();
            }

            @Override
            public void onFailure(Throwable t, String desc) {
                super.onFailure(t, desc);
                // Here desc is the callback's failure description, which shadows the method's own
                // desc argument.
                getView().error(desc);
            }
        }, getContext());
    }

    @Override
    public void orderCancelReview(String orderId) {
        // Calls the orderCancel endpoint for this order and passes the returned OrderCancelMsg to
        // cancelReview.
        ApiHelper.request(Api.orderCancel(orderId), new ApiCallBack<HttpResponse<OrderCancelMsg>>() {
            @Override
            public void onSuccess(HttpResponse<OrderCancelMsg> httpResponse) {
                super.onSuccess(httpResponse);
                getView().cancelReview(httpResponse.getData());
            }

            @Override
            public void onFailure(Throwable t, String desc) {
                super.onFailure(t, desc);
                getView().error(desc);
            }
        }, getContext());
    }

    @Override
    public void orderReturnReview(String orderId) {
        // UIApiCallBack is handed the context directly and only onSuccess is overridden, so
        // failures stay with UIApiCallBack and no view method is called for them.
        ApiHelper.request(Api.orderReturn(orderId), new UIApiCallBack<HttpResponse<OrderReturnMsg>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<OrderReturnMsg> httpResponse) {
                super.onSuccess(httpResponse);
                getView().returnReview(httpResponse.getData());
            }
        }, getContext());
    }

    @Override
    public void oneMore(String id) {
        // Fetches the SKUs of the given order and passes the list unchanged to oneMoreSuccess;
        // failures are left to UIApiCallBack as above.
        ApiHelper.request(Api.orderSkus(id), new UIApiCallBack<HttpResponse<ArrayList<Sku>>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<ArrayList<Sku>> httpResponse) {
                super.onSuccess(httpResponse);
                getView().oneMoreSuccess(httpResponse.getData());
            }
        }, getContext());
    }
}
