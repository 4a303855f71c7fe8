/*
 * Drives the checkout screen's network calls: loading the order, checking SKU price and stock,
 * listing coupons and reading the wallet. It also verifies the wallet password, places the
 * payment, records a transfer, polls order status and checks for overselling. Request bodies for
 * writes are built as UniversalRequestBody objects and serialized to JSON with Gson, while other
 * calls pass ids directly. Every callback runs the base handler first, then maps success or
 * failure to one view method, with most failures going to error(errorMsg). The presenter keeps no
 * state between calls.
 */
package com.callelio.mall.ui.mvp.checkout;

import android.text.TextUtils;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.OrderInfo;
import com.callelio.mall.http.entity.OrderStatus;
import com.callelio.mall.http.entity.OverSoldResult;
import com.callelio.mall.http.entity.PrePayResult;
import com.callelio.mall.http.entity.SkuCheck;
import com.callelio.mall.http.entity.WalletResult;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CheckoutPresenter extends BasePresenter<CheckoutContract.View> implements CheckoutContract.Presenter {

    /**
     * Empty: nothing is loaded until the view asks for it.
     */
    @Override
    public void start() {
    }

    @Override
    public void orderDetail(String orderId) {
        ApiHelper.request(Api.orderDetail(orderId), new ApiCallBack<HttpResponse<OrderInfo>>() {
            @Override
            public void onSuccess(HttpResponse<OrderInfo> orderInfoHttpResponse) {
                super.onSuccess(orderInfoHttpResponse);
                getView().orderInfo(orderInfoHttpResponse.getData());
            }

            // A failure goes to orderInfoError rather than error and carries no message, so the
            // view handles a failed order load on its own path.
            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                getView().orderInfoError();
            }
        },getContext());
    }

    @Override
    public void checkSkuPriceAndStock(String params) {
        // Unlike orderDetail, this uses a UIApiCallBack built with the context; a failed check is
        // reported through error with the server message.
        ApiHelper.request(Api.checkSkuPriceAndStock(params), new UIApiCallBack<HttpResponse<SkuCheck>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<SkuCheck> skuCheckHttpResponse) {
                super.onSuccess(skuCheckHttpResponse);
                getView().checkResult(skuCheckHttpResponse.getData());
            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                getView().error(errorMsg);
            }
        }, getContext());
    }

    /**
     * Serializes orderId, payType, payStatus and changeOrder into an UpdateOrder JSON body. The
     * response string is ignored, and only success is signalled to the view.
     */
    @Override
    public void updateUnpaidOrder(String orderId, int payType, int payStatus, int changeOrder) {
        ApiHelper.request(Api.updateUnpaidOrder(new Gson().toJson(new UniversalRequestBody.UpdateOrder(orderId, payType, payStatus, changeOrder))), new ApiCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> orderInfoHttpResponse) {
                super.onSuccess(orderInfoHttpResponse);
                getView().updateUnpaidSuccess();
            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                getView().error(errorMsg);
            }
        },getContext());
    }

    @Override
    public void couponList(String orderId) {
        ApiHelper.request(Api.availableCoupon(orderId), new ApiCallBack<HttpResponse<ArrayList<CouponResult>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<CouponResult>> couponResultHttpResponse) {
                super.onSuccess(couponResultHttpResponse);
                getView().coupon(couponResultHttpResponse.getData());
            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                getView().error(errorMsg);
            }
        },getContext());
    }

    @Override
    public void walletInfo() {
        ApiHelper.request(Api.wallet(), new ApiCallBack<HttpResponse<WalletResult>>() {
            @Override
            public void onSuccess(HttpResponse<WalletResult> walletResultHttpResponse) {
                super.onSuccess(walletResultHttpResponse);
                    // Only the amount string of the wallet result is passed on; all other
                    // WalletResult fields are dropped.
                    getView().wallet(walletResultHttpResponse.getData().getAmount());
            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                getView().error(errorMsg);
            }
        },getContext());
    }

    /**
     * The server's reply body is not read: success alone counts as a passed check, and the view
     * receives the original pws argument.
     */
    @Override
    public void checkPwd(String pws) {
        ApiHelper.request(Api.checkWalletPwd(new Gson().toJson(new UniversalRequestBody.PwdCheck(pws))), new ApiCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> stringHttpResponse) {
                super.onSuccess(stringHttpResponse);
                getView().pwdPass(pws);
            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                getView().error(errorMsg);
            }
        },getContext());
    }

    /**
     * All seven arguments are packed into one Pay JSON body. A failure goes to prePayError, with
     * no message, rather than to error.
     */
    @Override
    public void pay(String orderId, int payType, String couponId, String payPassword, int paidType, String amount, String skus) {
        ApiHelper.request(Api.pay(new Gson().toJson(new UniversalRequestBody.Pay(orderId, payType, couponId,
                payPassword, paidType, amount, skus))), new UIApiCallBack<HttpResponse<PrePayResult>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<PrePayResult> prePayResultHttpResponse) {
                super.onSuccess(prePayResultHttpResponse);
                getView().prePay(prePayResultHttpResponse.getData());
            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                getView().prePayError();
            }
        },getContext());
    }

    /**
     * amount is not sent to the server; the callback holds it and hands it to toTransferInfo only
     * after the transfer request succeeds.
     */
    @Override
    public void transferOrder(int flag, String orderId, String amount) {
        ApiHelper.request(Api.transferOrder(new Gson().toJson(new UniversalRequestBody.TransferAdd(flag, orderId))), new ApiCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> stringHttpResponse) {
                super.onSuccess(stringHttpResponse);
                getView().toTransferInfo(amount);
            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                getView().error(errorMsg);
            }
        },getContext());
    }

    @Override
    public void orderStatus(String orderId) {
        ApiHelper.request(Api.checkOrderStatus(orderId), new UIApiCallBack<HttpResponse<OrderStatus>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<OrderStatus> orderStatusHttpResponse) {
                super.onSuccess(orderStatusHttpResponse);
                // Status codes are compared as raw integers from the response. Status 4 defers to
                // deliverStatus: 0 or 1 give paySuccess, 2 gives payAgio with the total and
                // lessOrUp amounts, and anything else gives payFailed. For example, status 4 with
                // deliverStatus 2 calls payAgio, while status 4 with deliverStatus 3 calls
                // payFailed.
                OrderStatus data = orderStatusHttpResponse.getData();
                int status = data.getStatus();
                int deliverStatus = data.getDeliverStatus();
                if (status == 4) {
                    if (deliverStatus == 0 || deliverStatus == 1) {
                        getView().paySuccess();
                    } else if (deliverStatus == 2) {
                        getView().payAgio(data.getTotalAmount(), data.getLessOrUpAmount());
                    } else {
                        getView().payFailed();
                    }
                } else if (status == -1 || status == 5 || status==6||status == 10||status == 7|| status == 8 || status == 9) {
                    getView().paySuccess();
                } else {
                    getView().payFailed();
                }
            }

            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                getView().error(errorMsg);
            }
        }, getContext());
    }

    @Override
    public void checkOverSold(String orderId) {
        ApiHelper.request(Api.overSold(orderId), new ApiCallBack<HttpResponse<OverSoldResult>>() {
            @Override
            public void onSuccess(HttpResponse<OverSoldResult> overSoldResultHttpResponse) {
                super.onSuccess(overSoldResultHttpResponse);
                // The result counts as oversold only when all three hold: data is present, its
                // content is non-empty (TextUtils.isEmpty rejects both null and ""), and its
                // coupon list is non-null and non-empty. For example, data with content "x" but an
                // empty coupon list calls the no-argument overSold().
                boolean isOverSold = false;
                if (overSoldResultHttpResponse.getData() == null) {
                    isOverSold = false;
                } else if (TextUtils.isEmpty(overSoldResultHttpResponse.getData().getContent())) {
                    isOverSold = false;
                } else if (overSoldResultHttpResponse.getData().getCoupon() == null || overSoldResultHttpResponse.getData().getCoupon().isEmpty()) {
                    isOverSold = false;
                } else {
                    isOverSold = true;
                }
                // A null response body also leads to the no-argument overload, so every successful
                // response produces exactly one overSold call.
                if (isOverSold) {
                    getView().overSold(overSoldResultHttpResponse.getData());
                } else {
                    getView().overSold();
                }
            }

            // A failure reports error instead of either overSold overload.
            @Override
            public void onFailure(Throwable t, String errorMsg) {
                super.onFailure(t, errorMsg);
                getView().error(errorMsg);
            }
        },getContext());
    }
}
