/*
 * Drives the screen that submits a transfer record. start fires two independent requests: one for
 * an image upload token and one for the transfer orders still open. Each result goes to the view
 * as it arrives. uploadTransferInfo serializes the user's choices into a JSON body with Gson, then
 * reports success or the server's message back to the view. Every request goes through ApiHelper
 * with the presenter's context, and results reach the view only through the callbacks, so the
 * presenter keeps no state of its own.
 */
package com.callelio.mall.ui.mvp.transfer;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.AvailableTransfer;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.UploadImgToken;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TransferUploadPresenter extends BasePresenter<TransferUploadContract.View> implements TransferUploadContract.Presenter {
    @Override
    public void start() {
        // The two requests are not chained, so the view must cope with the order list arriving
        // before or after the token.
        getUploadToken();
        getAvailableTransferOrder();
    }

    @Override
    public void getUploadToken() {
        ApiHelper.request(Api.uploadImgToken(), new ApiCallBack<HttpResponse<UploadImgToken>>() {
            @Override
            public void onSuccess(HttpResponse<UploadImgToken> response) {
                super.onSuccess(response);
                getView().setToken(response.getData());
            }

            @Override
            public void onFailure(Throwable e, String message) {
                super.onFailure(e, message);
                // Only this request tells the view about a failure, so the view can block uploads
                // when no token was obtained.
                getView().getTokenError();
            }
        }, getContext());
    }

    @Override
    public void getAvailableTransferOrder() {
        // There is no onFailure override here, so a failed order list leaves the view without any
        // callback from this presenter.
        ApiHelper.request(Api.availableTransferOrder(), new ApiCallBack<HttpResponse<ArrayList<AvailableTransfer>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<AvailableTransfer>> response) {
                super.onSuccess(response);
                getView().availableTransferOrder(response.getData());
            }
        }, getContext());
    }

    @Override
    public void uploadTransferInfo(String transferOrder, int cardId, int transferType,
                                   ArrayList<String> url, String number) {
        // The sixth Transfer argument is always null from this method; the card id and transfer
        // type are passed through as given.
        ApiHelper.request(Api.uploadTransferInfo(
                new Gson().toJson(
                        new UniversalRequestBody.Transfer(transferOrder, cardId, transferType,
                                url, number, null))),
                new ApiCallBack<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        super.onSuccess(response);
                        getView().success();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        super.onFailure(e, message);
                        getView().error(message);
                    }
                }, getContext());
    }
}
