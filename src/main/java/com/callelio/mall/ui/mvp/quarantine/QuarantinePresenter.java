/*
 * Requests one page of quarantine records and hands the response data to the view's success, or
 * the failure message to its error. pageNum and pageSize reach the API call unchanged, and
 * QuarantineActivity always passes a size of 10.
 */
package com.callelio.mall.ui.mvp.quarantine;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.QuarantineList;

public class QuarantinePresenter extends BasePresenter<QuarantineContract.View> implements QuarantineContract.Presenter {

    @Override
    public void start() {}

    @Override
    public void getList(int pageNum, int pageSize) {
        ApiHelper.request(Api.quarantineList(pageNum, pageSize), new ApiCallBack<HttpResponse<QuarantineList>>() {
            @Override
            public void onSuccess(HttpResponse<QuarantineList> result) {
                super.onSuccess(result);
                // Only the data part of the response reaches the view, not the wrapper.
                getView().success(result.getData());
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                super.onFailure(e, errorMsg);
                getView().error(errorMsg);
            }
        }, getContext());
    }

}
