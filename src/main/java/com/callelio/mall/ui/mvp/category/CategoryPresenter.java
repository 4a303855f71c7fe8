/*
 * Fetches category-screen data over HTTP and passes each result to the bound
 * CategoryContract.View: an update check, the category list for a parent/child id pair, a banner
 * module, and a paged, sorted SKU list. Each method issues one ApiHelper.request with the
 * presenter's context and an anonymous callback. In that callback, onSuccess or onFailure first
 * runs the base callback and then calls one view method with the response data. No state is kept
 * between calls, so requests may be made in any order and their results arrive independently.
 */
package com.callelio.mall.ui.mvp.category;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.entity.CategoryResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.ModuleUnit;
import com.callelio.mall.http.entity.SkuList;

import java.util.ArrayList;

public class CategoryPresenter extends BasePresenter<CategoryContract.View> implements CategoryContract.Presenter {

    /**
     * Empty: no request is issued at start, and each load is started by a direct call from the
     * view.
     */
    @Override
    public void start() {
    }

    /**
     * Only success is forwarded here; this presenter makes no view call when the update check
     * fails, so checkOperateResult is not reached for a failed request.
     */
    @Override
    public void checkOperate() {
        ApiHelper.request(Api.categoryUpdate(), new ApiCallBack<HttpResponse<Boolean>>() {
            @Override
            public void onSuccess(HttpResponse<Boolean> booleanHttpResponse) {
                super.onSuccess(booleanHttpResponse);
                getView().checkOperateResult(booleanHttpResponse.getData());
            }
        }, getContext());
    }

    @Override
    public void getData(String parentId, String categoryId) {
        ApiHelper.request(Api.categoryList(parentId, categoryId), new ApiCallBack<HttpResponse<ArrayList<CategoryResult>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<CategoryResult>> result) {
                super.onSuccess(result);
                getView().setData(result.getData());
            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                getView().error(errorMsg);
            }
        }, getContext());
    }

    @Override
    public void getModule(String moduleId) {
        ApiHelper.request(Api.preBannerModule(moduleId), new UIApiCallBack<HttpResponse<ModuleUnit>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<ModuleUnit> moduleUnitHttpResponse) {
                super.onSuccess(moduleUnitHttpResponse);
                getView().preModule(moduleUnitHttpResponse.getData());
            }
        }, getContext());
    }

    /**
     * A failure reports loadMoreFail rather than error, so the view can treat a failed page of the
     * paged list apart from other errors. Unlike getData, the callback here is a UIApiCallBack
     * built with the context.
     */
    @Override
    public void getSkuList(String parentId, String categoryId, int sortType, String sort, int pageNum, int pageSize) {
        ApiHelper.request(Api.categorySkuList(parentId, categoryId, sortType, sort, pageNum, pageSize),
                new UIApiCallBack<HttpResponse<SkuList>>(getContext()) {
                    @Override
                    public void onSuccess(HttpResponse<SkuList> skuListHttpResponse) {
                        super.onSuccess(skuListHttpResponse);
                        getView().setSkuList(skuListHttpResponse.getData());
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        super.onFailure(t, errorMsg);
                        getView().loadMoreFail();
                    }
                }, getContext());
    }
}
