/*
 * Defines the contract between order screens and their presenter. The presenter methods each start
 * one order action, keyed by an order id or list parameters. The view receives each outcome
 * through a matching callback, and failures go through error or loadMoreFail.
 */
package com.callelio.mall.ui.mvp.order;

import com.callelio.mall.base.BaseView;
import com.callelio.mall.http.entity.OrderCancelMsg;
import com.callelio.mall.http.entity.OrderInfo;
import com.callelio.mall.http.entity.OrderInfoList;
import com.callelio.mall.http.entity.OrderReturnMsg;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuCheck;

import java.util.ArrayList;

public interface OrderContract {
  interface View extends BaseView {

    /**
     * Receives a page of orders from orderList. The overload taking OrderInfo receives a single
     * order's details.
     */
    void success(OrderInfoList data);

    /**
     * A separate failure path for list paging, distinct from the general error callback.
     */
    void loadMoreFail();

    void error(String msg);

    void success(OrderInfo data);

    void cancelReview(OrderCancelMsg entity);

    void returnReview(OrderReturnMsg entity);

    void operateSuccess();

    void oneMoreSuccess(ArrayList<Sku> skuArrayList);

    void checkResult(SkuCheck skuCheck);

    void updateUnpaidSuccess();
  }

  interface Presenter {

    /**
     * The status value is one of the codes that the order tabs pass, such as 0, 1, 4, 5, 8 or -1.
     */
    void orderList(int status, int page, int pageSize);

    void orderDetail(String id);

    void orderCancelReview(String id);

    void orderReturnReview(String id);

    void oneMore(String id);

    void checkSkuPriceAndStock(String json);

    /**
     * All three state arguments are plain ints, and the view hears the outcome through
     * updateUnpaidSuccess.
     */
    void updateUnpaidOrder(String orderId, int payType, int payStatus, int changeOrder);

    void editOrder(String id, int status, int reasonId, String desc);
  }
}
