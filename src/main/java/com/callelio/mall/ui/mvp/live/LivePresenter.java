/*
 * Loads live data for the view held by BasePresenter. start fetches the main live result and hands
 * it to success, or hands the message to error. replayList fetches one page of a list by page
 * number and size and hands it to replay, or calls loadMoreFail on error. Both go through
 * ApiHelper.request with the presenter's context, and each callback runs the base ApiCallBack
 * handling before reporting to the view.
 */
package com.callelio.mall.ui.mvp.live;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.LiveList;
import com.callelio.mall.http.entity.LiveResult;

public class LivePresenter extends BasePresenter<LiveContract.View> implements LiveContract.Presenter {
    @Override
    public void start() {
        ApiHelper.request(Api.live(), new ApiCallBack<HttpResponse<LiveResult>>() {
            @Override
            public void onSuccess(HttpResponse<LiveResult> res) {
                super.onSuccess(res);
                getView().success(res.getData());
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                super.onFailure(e, msg);
                getView().error(msg);
            }
        }, getContext());
    }

    /**
     * The first argument to Api.liveList is fixed at 3 here, while LivePreviewActivity passes 1 to
     * the same call. Callers choose only the page and its size.
     */
    @Override
    public void replayList(int current, int size) {
        ApiHelper.request(Api.liveList(3, current, size), new ApiCallBack<HttpResponse<LiveList>>() {
            @Override
            public void onSuccess(HttpResponse<LiveList> res) {
                super.onSuccess(res);
                getView().replay(res.getData());
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                super.onFailure(e, msg);
                getView().loadMoreFail();
            }
        }, getContext());
    }
}
