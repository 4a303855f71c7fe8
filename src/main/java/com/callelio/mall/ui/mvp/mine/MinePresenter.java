/*
 * Loads data for the "mine" screen over the HTTP API and passes each result to the attached
 * MineContract.View. Each method sends one request through ApiHelper.request with the presenter's
 * context and an ApiCallBack that forwards the response data to a view setter. start fetches only
 * the recharge discounts and the other entrances, so user data arrives only when getUserData is
 * called separately.
 */
package com.callelio.mall.ui.mvp.mine;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.EntranceResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.RechargeDiscount;
import com.callelio.mall.http.entity.User;

import java.util.ArrayList;

public class MinePresenter extends BasePresenter<MineContract.View>
    implements MineContract.Presenter {
  /**
   * The two requests are sent one after the other without waiting. Their callbacks may reach the
   * view in either order.
   */
  @Override public void start() {
    getRechargeDiscount();
    getOtherEntrance();
  }

  @Override public void getUserData() {
    // On success the user payload goes to setData. On failure the message goes to error, after
    // ApiCallBack's own handling in super.
    ApiHelper.request(Api.userMessage(), new ApiCallBack<HttpResponse<User>>() {
      @Override public void onSuccess(HttpResponse<User> userHttpResponse) {
        super.onSuccess(userHttpResponse);
        getView().setData(userHttpResponse.getData());
      }

      @Override public void onFailure(Throwable e, String errorMsg) {
        super.onFailure(e, errorMsg);
        getView().error(errorMsg);
      }
    }, getContext());
  }

  @Override public void getRechargeDiscount() {
    ApiHelper.request(Api.rechargeDiscount(), new ApiCallBack<HttpResponse<ArrayList<RechargeDiscount>>>() {
      @Override public void onSuccess(HttpResponse<ArrayList<RechargeDiscount>> response) {
        super.onSuccess(response);
        getView().setRechargeDiscount(response.getData());
      }

      @Override public void onFailure(Throwable e, String errorMsg) {
        super.onFailure(e, errorMsg);
        getView().error(errorMsg);
      }
    }, getContext());
  }

  /**
   * Only success is overridden here, so a failed entrance request goes only to ApiCallBack's
   * default handling and never reaches the view's error method.
   */
  @Override public void getOtherEntrance() {
    ApiHelper.request(Api.entranceList(), new ApiCallBack<HttpResponse<ArrayList<EntranceResult>>>() {
      @Override public void onSuccess(HttpResponse<ArrayList<EntranceResult>> response) {
        super.onSuccess(response);
        getView().setOtherEntrance(response.getData());
      }
    },getContext());
  }
}
