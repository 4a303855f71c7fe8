/*
 * Holds a status code, a message text and a list of coupons as CouponResult entries; the coupon
 * list starts empty, so it is non-null when the key is absent unless a setter passes null.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OverSoldResult implements Serializable {
    private int status; //状态
    private String content; //提示信息
    private ArrayList<CouponResult> coupon = new ArrayList<>(); //优惠券

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoupon(ArrayList<CouponResult> coupon) {
        this.coupon = coupon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<CouponResult> getCoupon() {
        return coupon;
    }
}
