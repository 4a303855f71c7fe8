/*
 * Describes one line of an order about to be placed: the SKU, quantity, unit price, warehouse,
 * supplier and route city. There are two constructors, a full one and one that sets only skuId,
 * and since equals compares only skuId, a short body passed to a list lookup such as indexOf finds
 * a full body with the same skuId.
 */
package com.callelio.mall.http.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PreOrderBody implements Serializable {
    private String skuId; //商品id
    private int num; //购买数量
    private String price; //单价
    private String wareroomId; //仓库id
    private String supplierId; //供应商id
    private String routeCityId;

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRouteCityId(String routeCityId) {
        this.routeCityId = routeCityId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setWareroomId(String wareroomId) {
        this.wareroomId = wareroomId;
    }

    public PreOrderBody(String skuId, int num, String price, String wareroomId, String supplierId, String routeCityId) {
        this.skuId = skuId;
        this.num = num;
        this.price = price;
        this.wareroomId = wareroomId;
        this.supplierId = supplierId;
        this.routeCityId = routeCityId;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getWareroomId() {
        return wareroomId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getRouteCityId() {
        return routeCityId;
    }

    /**
     * Leaves num at 0 and every other field null; equals ignores all of them.
     */
    public PreOrderBody(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Two bodies are equal when both skuIds are non-empty and equal, whatever num, price and the
     * other ids hold; for example, skuId "A" with num 5 equals skuId "A" with num 0. If either
     * skuId is null or empty the result is false, even between two such bodies, but the identity
     * check on the first line still makes any object equal to itself.
     */
    @Override
    public boolean equals( Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass())return false;
        PreOrderBody other = (PreOrderBody) obj;
        if (TextUtils.isEmpty(other.getSkuId())) return false;
        if (TextUtils.isEmpty(skuId)) return false;
        if (TextUtils.equals(skuId, other.getSkuId())) return true;
        return false;
    }
}
