/*
 * Holds one order's record of a discount or an amount still owed: its order id and number, that
 * amount, the delivery state and its order lines as Sku items. Gson fills it, reading the order
 * number from the orderNumber key.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderAgioOrRefund implements Serializable {
    /**
     * Starts as an empty list, so callers get a list rather than null when the key is absent,
     * unless a setter passes null.
     */
    private ArrayList<Sku> orderItemList = new ArrayList<>(); //订单项列表
    private String orderId; //订单id
    @SerializedName("orderNumber")
    private String orderNo; //订单号
    /**
     * Held as a float, while OrderInfo and OrderStatus keep the same-named amount as a string.
     */
    private float lessOrUpAmount; //优惠金额或欠款金额
    private int deliverStatus; //物流状态 0已发货 1部分发货

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setLessOrUpAmount(float lessOrUpAmount) {
        this.lessOrUpAmount = lessOrUpAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemList(ArrayList<Sku> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public float getLessOrUpAmount() {
        return lessOrUpAmount;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public ArrayList<Sku> getOrderItemList() {
        return orderItemList;
    }
}
