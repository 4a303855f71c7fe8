/*
 * Turns view requests into network calls and forwards each response to the view. History goes to
 * setSearchHistory, a product page to setData, and a successful clear to clearSuccess; failures of
 * the last two are reported through error. Every search first stores the keyword locally and logs
 * an analytics event, whatever the outcome. start does nothing.
 */
package com.callelio.mall.ui.mvp.search;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.SearchHistoryResult;
import com.callelio.mall.http.entity.SkuList;
import com.callelio.mall.utils.PreferenceSearchUtil;
import com.callelio.mall.utils.ZhugeUtil;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    @Override
    public void start() {

    }

    @Override
    public void searchHistory() {
        // No onFailure is overridden here, unlike the other two requests, so this class does not
        // forward a history failure to the view.
        ApiHelper.request(Api.getSearchHistory(), new ApiCallBack<HttpResponse<SearchHistoryResult>>() {
            @Override
            public void onSuccess(HttpResponse<SearchHistoryResult> stringHttpResponse) {
                super.onSuccess(stringHttpResponse);
                getView().setSearchHistory(stringHttpResponse.getData());
            }
        }, getContext());
    }

    @Override
    public void search(String key, int current, int limit) {
        // The keyword is saved before the request is sent, so failed searches and load-more
        // requests also enter the local history.
        PreferenceSearchUtil.getInstance().setSearchHis(key);
        ZhugeUtil.event("首页-点击搜索", "搜索内容", key);
            // UIApiCallBack is built with the context, unlike the plain ApiCallBack used for
            // history. The view methods run after the base handling done through super.
            ApiHelper.request(Api.productList(key, current, limit), new UIApiCallBack<HttpResponse<SkuList>>(getContext()) {
                @Override
                public void onSuccess(HttpResponse<SkuList> t) {
                    super.onSuccess(t);
                    getView().setData(t.getData());
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    super.onFailure(t, msg);
                    getView().error(msg);
                }
            }, getContext());
    }

    @Override
    public void clearHistory() {
        ApiHelper.request(Api.clearSearchHistory(), new UIApiCallBack<HttpResponse<String>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<String> stringHttpResponse) {
                super.onSuccess(stringHttpResponse);
                getView().clearSuccess();
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                super.onFailure(t, msg);
                getView().error(msg);
            }
        }, getContext());
    }
}
