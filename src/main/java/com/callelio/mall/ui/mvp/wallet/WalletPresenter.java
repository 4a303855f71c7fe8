/*
 * Loads the wallet screen's data with two independent requests. start sends both without waiting,
 * so success and setRechargeDiscount can reach the view in either order. Each failure calls error
 * separately, so the view may receive two errors in one refresh. No state is kept between calls.
 */
package com.callelio.mall.ui.mvp.wallet;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.RechargeDiscount;
import com.callelio.mall.http.entity.WalletResult;

import java.util.ArrayList;

public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {
    @Override
    public void start() {
        getWalletInfo();
        getRechargeDiscount();
    }

    @Override
    public void getWalletInfo() {
        ApiHelper.request(Api.wallet(), new ApiCallBack<HttpResponse<WalletResult>>() {
            @Override
            public void onSuccess(HttpResponse<WalletResult> response) {
                super.onSuccess(response);
                // The WalletResult is handed over as returned; the view keeps it for its withdraw
                // and bank decisions.
                getView().success(response.getData());
            }

            @Override
            public void onFailure(Throwable e, String message) {
                super.onFailure(e, message);
                getView().error(message);
            }
        }, getContext());
    }

    @Override
    public void getRechargeDiscount() {
        ApiHelper.request(Api.rechargeDiscount(), new ApiCallBack<HttpResponse<ArrayList<RechargeDiscount>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<RechargeDiscount>> response) {
                super.onSuccess(response);
                // The list goes to the view as returned; the view hides the offers section when it
                // is empty.
                getView().setRechargeDiscount(response.getData());
            }

            @Override
            public void onFailure(Throwable e, String message) {
                super.onFailure(e, message);
                getView().error(message);
            }
        }, getContext());
    }
}
