/*
 * Declares both sides of the checkout screen: the requests the presenter can send for an order,
 * and the callbacks through which the results come back. Most requests have one success method and
 * a failure path, which is either the shared error method or a dedicated one.
 */
package com.callelio.mall.ui.mvp.checkout;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.OrderInfo;
import com.callelio.mall.http.entity.OverSoldResult;
import com.callelio.mall.http.entity.PrePayResult;
import com.callelio.mall.http.entity.SkuCheck;

import java.util.ArrayList;

public interface CheckoutContract {
    interface View extends BaseView {
        //订单信息
        void orderInfo(OrderInfo info);

        void orderInfoError();

        void checkResult(SkuCheck skuCheck);

        void coupon(ArrayList<CouponResult> coupons);

        void wallet(String amount);

        /**
         * Called with the password string that passed the check, not with any data from the
         * server.
         */
        void pwdPass(String pwd);

        void prePay(PrePayResult result);

        void prePayError();

        void toTransferInfo(String amount);

        void paySuccess();

        void payFailed();

        void payAgio(String totalAmount, String lessOrUpAmount);

        /**
         * Two overloads: the no-argument form means there is no oversold data to show, and the
         * other carries the result when it has both content and coupons.
         */
        void overSold();

        void overSold(OverSoldResult result);

        void error(String error);

        void updateUnpaidSuccess();
    }

    interface Presenter {
        void orderDetail(String orderId);

        void checkSkuPriceAndStock(String params);

        void updateUnpaidOrder(String orderId, int payType, int payStatus, int changeOrder);

        void couponList(String orderId);

        void walletInfo();

        void checkPwd(String pws);

        void pay(String orderId, int payType, String couponId, String payPassword, int paidType, String amount, String skus);

        void transferOrder(int flag, String orderId, String amount);

        void orderStatus(String orderId);

        void checkOverSold(String orderId);
    }
}
