/*
 * Holds the result of placing an order: the new order's id and number, the amount due, the item
 * counts, the pay type, which channels may pay, whether the pay type may change and whether an
 * invoice is wanted. The only constructor sets all ten fields, and the setters can change each one
 * afterwards.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;

public class PreOrderResult implements Serializable {
    private String orderId; //订单id
    private String orderNo; //订单编号
    private String price; //待付款
    /**
     * count and kinds are separate ints: per the notes, count is the number of product kinds and
     * kinds the sum across them, while OrderInfo reads a count key into productNum and the kinds
     * key into productKid.
     */
    private int count; //产品种数
    private int kinds; //产品种之和
    private int payType; //订单支付方式
    /**
     * aliPay and wxPay are 1/0 int flags, while needInvoice below is a real boolean, unlike
     * OrderInfo's 1/0 invoice flag.
     */
    private int aliPay; //可直接支付方式 1可以支付 0不可以支付
    private int wxPay; //可支付方式 1可以 0不可以
    /**
     * 1 means payType may not be changed, and 0 means it may.
     */
    private int payTypeLock; //订单支付方式是否可以修改  1不可修改 0 可修改
    private boolean needInvoice; //是否需要发票


    public void setAliPay(int aliPay) {
        this.aliPay = aliPay;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKinds(int kinds) {
        this.kinds = kinds;
    }

    public void setNeedInvoice(boolean needInvoice) {
        this.needInvoice = needInvoice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayTypeLock(int payTypeLock) {
        this.payTypeLock = payTypeLock;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWxPay(int wxPay) {
        this.wxPay = wxPay;
    }

    /**
     * The arguments run aliPay, wxPay, payType, payTypeLock, which is not the field declaration
     * order; because all four are ints, passing two of them in the wrong order still compiles and
     * stores the values in the wrong fields.
     */
    public PreOrderResult(String orderId, String orderNo, String price, int count, int kinds, int aliPay, int wxPay, int payType, int payTypeLock, boolean needInvoice) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.price = price;
        this.count = count;
        this.kinds = kinds;
        this.aliPay = aliPay;
        this.wxPay = wxPay;
        this.payType = payType;
        this.payTypeLock = payTypeLock;
        this.needInvoice = needInvoice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public int getKinds() {
        return kinds;
    }

    public int getAliPay() {
        return aliPay;
    }

    public int getWxPay() {
        return wxPay;
    }

    public int getPayType() {
        return payType;
    }

    public int getPayTypeLock() {
        return payTypeLock;
    }

    public boolean isNeedInvoice() {
        return needInvoice;
    }
}
