/*
 * Summarises one group of cart items: the paid total, the discount amount with its text
 * description, the coupon name, and the items themselves.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class CartDetail {
    /**
     * 实付总额
     */
    private String totalAmount;
    /**
     * 优惠金额
     */
    private String couponAmount;
    /**
     * 已优惠信息
     */
    private String amountNameView;
    /**
     * 优惠券名称
     */
    private String couponName;
    /**
     * 商品列表
     */
    private ArrayList<Sku> skuList;

    public void setAmountNameView(String amountNameView) {
        this.amountNameView = amountNameView;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * skuList has no initial value, so getSkuList returns null until it is set. Unlike the list in
     * CalcAmountResult, it is not defaulted to empty.
     */
    public void setSkuList(ArrayList<Sku> skuList) {
        this.skuList = skuList;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * amountNameView is text kept apart from couponAmount; nothing keeps the two in step.
     */
    public String getAmountNameView() {
        return amountNameView;
    }

    public ArrayList<Sku> getSkuList() {
        return skuList;
    }
}
