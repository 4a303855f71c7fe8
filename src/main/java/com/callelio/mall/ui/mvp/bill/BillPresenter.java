/*
 * Loads one order's detail for the bill screen: billDetail sends Api.billDetail through ApiHelper
 * with the presenter's context, then passes the response data to the view's success or the failure
 * message to its error.
 */
package com.callelio.mall.ui.mvp.bill;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.OrderInfo;

public class BillPresenter extends BasePresenter<BillContract.View> implements BillContract.Presenter {
    /**
     * Left empty; the request runs only when the view calls billDetail.
     */
    @Override
    public void start() {
    }

    @Override
    public void billDetail(String no) {
        ApiHelper.request(Api.billDetail(no)
                , new ApiCallBack<HttpResponse<OrderInfo>>() {
                    @Override
                    public void onSuccess(HttpResponse<OrderInfo> httpResponse) {
                        // The base callback runs before the view is updated, in both the success
                        // and failure paths.
                        super.onSuccess(httpResponse);
                        getView().success(httpResponse.getData());
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        super.onFailure(t, msg);
                        getView().error(msg);
                    }
                }, getContext());
    }
}
