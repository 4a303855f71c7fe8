/*
 * Fetches the coupon list for one type and passes the outcome to the attached view: the response
 * data goes to success and the failure message goes to error.
 */
package com.callelio.mall.ui.mvp.coupon;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.HttpResponse;

import java.util.ArrayList;

public class CouponPresenter extends BasePresenter<CouponContract.View>
        implements CouponContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void getList(int type) {
        // The context is handed to the request helper along with the callback. The response data
        // may be null, and the fragment treats null the same as an empty list.
        ApiHelper.request(Api.couponList(type), new ApiCallBack<HttpResponse<ArrayList<CouponResult>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<CouponResult>> response) {
                super.onSuccess(response);
                getView().success(response.getData());
            }

            @Override
            public void onFailure(Throwable thr, String msg) {
                super.onFailure(thr, msg);
                getView().error(msg);
            }
        }, getContext());
    }
}
