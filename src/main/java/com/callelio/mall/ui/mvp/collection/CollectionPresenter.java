/*
 * Turns each contract call into an ApiHelper request and passes each result or failure message
 * back to the view. All getFavorite failures go to loadMoreFail, whatever page was requested, and
 * recommendation failures go to error. delete uses UIApiCallBack, built with the context, and
 * overrides only success, which calls deleteSuccess. Every callback calls its super method before
 * reaching the view.
 */
package com.callelio.mall.ui.mvp.collection;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.entity.CollectionList;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.SkuList;

public class CollectionPresenter extends BasePresenter<CollectionContract.View> implements CollectionContract.Presenter {
    @Override
    public void getFavorite(int sort, int page, int pageSize) {
        ApiHelper.request(Api.favoriteList(sort, page, pageSize), new ApiCallBack<HttpResponse<CollectionList>>() {
            @Override
            public void onSuccess(HttpResponse<CollectionList> response) {
                super.onSuccess(response);
                // The view decides from the server's page number whether to replace or append.
                getView().setData(response.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                super.onFailure(throwable, msg);
                getView().loadMoreFail(msg);
            }
        }, getContext());
    }

    @Override
    public void getRecommend(int page, int pageSize) {
        // The recommendation list is the first page of the general product list, fetched with a
        // null first argument.
        ApiHelper.request(Api.productList(null, page, pageSize), new ApiCallBack<HttpResponse<SkuList>>() {
            @Override
            public void onSuccess(HttpResponse<SkuList> response) {
                super.onSuccess(response);
                getView().setRecommend(response.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                super.onFailure(throwable, msg);
                getView().error(msg);
            }
        }, getContext());
    }

    @Override
    public void delete(String json) {
        // Only the success path is overridden here; any failure is left to UIApiCallBack.
        ApiHelper.request(Api.delFavorite(json), new UIApiCallBack<HttpResponse<String>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                super.onSuccess(response);
                getView().deleteSuccess();
            }
        }, getContext());
    }

    @Override
    public void start() {

    }
}
