/*
 * Fetches SKU lists for the category screen from four endpoints, one per method, and forwards each
 * SkuList to the view's success or the failure description to error. Every request goes through
 * ApiHelper.request with the presenter's context, and results arrive in the callbacks rather than
 * as return values. The view decides which method to call and which page to ask for.
 */
package com.callelio.mall.ui.mvp.pcategory;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.SkuList;

public class PCategoryPresenter extends BasePresenter<PCategoryContract.View> implements PCategoryContract.Presenter {

    /**
     * Does nothing, so requests start only when the view calls a list method.
     */
    @Override
    public void start() {

    }

    @Override
    public void getTypeList(int type, int page, int pageSize) {
        ApiHelper.request(Api.productTypeList(type, page, pageSize), new ApiCallBack<HttpResponse<SkuList>>() {
            @Override
            public void onSuccess(HttpResponse<SkuList> httpResponse) {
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
    public void getModuleList(String id, int type, int current, int pageSize) {
        ApiHelper.request(Api.moduleSkusList(id, type, current, pageSize), new ApiCallBack<HttpResponse<SkuList>>() {
            @Override
            public void onSuccess(HttpResponse<SkuList> httpResponse) {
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
    public void getGroupRecommend(String cids, String dataValue) {
        // cids and dataValue are passed with a fixed 2 as the third argument. No page or page size
        // is sent, so repeated calls send the same request.
        ApiHelper.request(Api.groupRecommend(cids, dataValue, 2), new ApiCallBack<HttpResponse<SkuList>>() {
            @Override
            public void onSuccess(HttpResponse<SkuList> httpResponse) {
                // Unlike the first two methods, these callbacks do not call the base onSuccess or
                // onFailure before notifying the view.
                getView().success(httpResponse.getData());
            }

            @Override
            public void onFailure(Throwable t, String desc) {
                getView().error(desc);
            }
        }, getContext());
    }

    @Override
    public void getCategoryModuleList(String cids, int current, int pageSize) {
        // Reads from the categoryBannerList endpoint, passing cids along with the paging values.
        ApiHelper.request(Api.categoryBannerList(cids, current, pageSize), new ApiCallBack<HttpResponse<SkuList>>() {
            @Override
            public void onSuccess(HttpResponse<SkuList> httpResponse) {
                getView().success(httpResponse.getData());
            }

            @Override
            public void onFailure(Throwable t, String desc) {
                getView().error(desc);
            }
        }, getContext());
    }
}
