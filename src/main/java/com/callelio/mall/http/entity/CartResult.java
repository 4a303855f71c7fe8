/*
 * Holds the cart view: the current address text, the user's default address id, the cart items,
 * total and discount, a three-part minimum-order message, a unit-range string, a starting price
 * range, and a unit price for service items. Every value is a String and nothing is computed here,
 * so sums or comparisons need parsing first.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartResult {

    /**
     * 当前地址
     */
    private String address;
    /**
     * 单位
     */
    private String countRange;
    /**
     * 优惠金额
     */
    private String couponAmount;
    /**
     * 注册用户默认送餐地址
     */
    private String userAddrId;
    /**
     * 合计
     */
    private String totalAmount;
    /**
     * 购物车商品
     */
    private ArrayList<SkuResult> cartList;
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
     * 起售区间
     */
    private String price;
    /**
     * 服务类单价
     */
    private String singlePrice;

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * cartList has no initial value, so getCartList returns null until it is set.
     */
    public void setCartList(ArrayList<SkuResult> cartList) {
        this.cartList = cartList;
    }

    public void setCountRange(String countRange) {
        this.countRange = countRange;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserAddrId(String userAddrId) {
        this.userAddrId = userAddrId;
    }

    /**
     * The field comment describes price as a range, so treat it as text rather than a single
     * number.
     */
    public String getPrice() {
        return price;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCountRange() {
        return countRange;
    }

    public String getAddress() {
        return address;
    }

    /**
     * userAddrId is an id, while address holds text; nothing here keeps the two consistent.
     */
    public String getUserAddrId() {
        return userAddrId;
    }

    public String getDeliveryOverPrefix() {
        return deliveryOverPrefix;
    }

    public String getDeliveryOver() {
        return deliveryOver;
    }

    public String getDeliveryOverSuffix() {
        return deliveryOverSuffix;
    }

    public ArrayList<SkuResult> getCartList() {
        return cartList;
    }
}
