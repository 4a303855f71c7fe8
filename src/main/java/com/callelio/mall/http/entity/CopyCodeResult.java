/*
 * Holds the detail data returned for a product whose quantities and weight are not fixed, as a
 * plain bean with one getter and setter per field. Gson maps JSON onto the fields by name, except
 * status and preSoldMsg, which take the keys named in their annotations. The per-unit rows live in
 * skuStocksList as NoneFixed entries. NoneFixed is Serializable too, so a whole instance can go
 * through Java serialization.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 复购--非标商品详情返回结果 ||
 * 非标--购物商品详情返回结果
 *
 */
public class CopyCodeResult implements Serializable {

    private String title;
    private int productType;
    /**
     * Prices, units, weight and the pay amount are kept as strings exactly as received, so nothing
     * is parsed or rounded here; couponAmount and lessOrUpAmount below are floats instead.
     */
    private String productPrice;
    private String priceUnit;
    private String productUnit;
    private int productCount;
    private int waitSupplementCount;
    private String totalWeight;
    private String payMoney;
    private float couponAmount;
    private float lessOrUpAmount;
    /**
     * Filled from the JSON key preCopyCodeStatus rather than status, and written back under that
     * key as well.
     */
    @SerializedName("preCopyCodeStatus")
    private int status;
    /**
     * Filled from the key presaleTips.
     */
    @SerializedName("presaleTips")
    private String preSoldMsg;

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setLessOrUpAmount(float lessOrUpAmount) {
        this.lessOrUpAmount = lessOrUpAmount;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPreSoldMsg(String preSoldMsg) {
        this.preSoldMsg = preSoldMsg;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    /**
     * Replaces the list reference; passing null makes getSkuStocksList return null instead of the
     * default empty list.
     */
    public void setSkuStocksList(ArrayList<NoneFixed> skuStocksList) {
        this.skuStocksList = skuStocksList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setWaitSupplementCount(int waitSupplementCount) {
        this.waitSupplementCount = waitSupplementCount;
    }

    public String getTitle() {
        return title;
    }

    public int getProductType() {
        return productType;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getWaitSupplementCount() {
        return waitSupplementCount;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public float getLessOrUpAmount() {
        return lessOrUpAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getPreSoldMsg() {
        return preSoldMsg;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing entries changes this object.
     */
    public ArrayList<NoneFixed> getSkuStocksList() {
        return skuStocksList;
    }

    /**
     * Starts as an empty list, because the class has only the implicit no-arg constructor. A
     * response without a skuStocksList key therefore yields an empty list rather than null.
     */
    private ArrayList<NoneFixed> skuStocksList = new ArrayList<>();
}
