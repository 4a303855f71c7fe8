/*
 * Holds a computed order amount: total price, discount and coupon name, an arrival date, a
 * three-part minimum-order message, and the items it covers. Every amount is a String, so nothing
 * here can do arithmetic without parsing. Four fields take their JSON keys from @SerializedName,
 * so the Java names differ from the names in the data. Renaming those fields keeps parsing intact,
 * but changing the annotation values breaks it.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CalcAmountResult implements Serializable {

    /**
     * 商品总价
     */
    private String totalAmount;
    /**
     * 优惠金额
     */
    private String couponAmount;
    /**
     * 优惠券名称
     */
    private String couponName;
    /**
     * 到货日期
     */
    @SerializedName("arrivalDateView")
    private String arrivalDate;
    /**
     * 起送前缀
     */
    @SerializedName("startMoneyPrefix")
    private String deliveryOverPrefix;
    /**
     * 起送费
     */
    @SerializedName("startMoneyMid")
    private String deliveryOver;
    /**
     * 起送后缀
     */
    @SerializedName("startMoneySuffix")
    private String deliveryOverSuffix;
    /**
     * 商品列表
     */
    private ArrayList<Sku> list = new ArrayList<>();

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setDeliveryOver(String deliveryOver) {
        this.deliveryOver = deliveryOver;
    }

    public void setDeliveryOverPrefix(String deliveryOverPrefix) {
        this.deliveryOverPrefix = deliveryOverPrefix;
    }

    public void setDeliveryOverSuffix(String deliveryOverSuffix) {
        this.deliveryOverSuffix = deliveryOverSuffix;
    }

    public void setList(ArrayList<Sku> list) {
        this.list = list;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * Comes from the JSON key arrivalDateView and stays a plain String, not a parsed date.
     */
    public String getArrivalDate() {
        return arrivalDate;
    }

    /**
     * Prefix, amount and suffix come from startMoneyPrefix, startMoneyMid and startMoneySuffix as
     * three separate strings that a caller joins in order. Any of them may be null, so the caller
     * must handle that before concatenating.
     */
    public String getDeliveryOverPrefix() {
        return deliveryOverPrefix;
    }

    public String getDeliveryOver() {
        return deliveryOver;
    }

    public String getDeliveryOverSuffix() {
        return deliveryOverSuffix;
    }

    /**
     * Starts as an empty list, but setList(null) makes this return null.
     */
    public ArrayList<Sku> getList() {
        return list;
    }
}
