/*
 * Loads one page of transfers from the API and passes either the data or the error message to the
 * attached view. start does nothing, so loading begins only when the view calls getData.
 */
package com.callelio.mall.ui.mvp.transfer;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.TransferList;

public class TransferPresenter extends BasePresenter<TransferContract.View> implements TransferContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void getData(int current, int pageSize) {
        ApiHelper.request(Api.transferList(current,pageSize), new ApiCallBack<HttpResponse<TransferList>>() {
            @Override
            public void onSuccess(HttpResponse<TransferList> response) {
                super.onSuccess(response);
                // The data goes to the view unchecked, and success reads its fields at once.
                getView().success(response.getData());
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                super.onFailure(t, msg);
                getView().error(msg);
            }
        },getContext());
    }
}
