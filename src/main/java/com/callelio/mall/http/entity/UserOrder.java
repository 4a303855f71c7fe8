/*
 * Order summary with first and latest order times, order count and total amount, all kept as
 * strings and read by Gson under keys that differ from the field names.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

public class UserOrder {
    /**
     * These four key mappings are the same as on User, so both classes parse the same JSON fields
     * into same-named properties.
     */
    @SerializedName("firstOrderTime")
    private String firstOrderAt;
    @SerializedName("lastTimeOrder")
    private String latestOrderAt;
    @SerializedName("orderCount")
    private String totalOrderNum;
    @SerializedName("orderTotalMoney")
    private String totalOrderAmount;

    public void setFirstOrderAt(String firstOrderAt) {
        this.firstOrderAt = firstOrderAt;
    }

    public void setLatestOrderAt(String latestOrderAt) {
        this.latestOrderAt = latestOrderAt;
    }

    public void setTotalOrderAmount(String totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public void setTotalOrderNum(String totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public String getFirstOrderAt() {
        return firstOrderAt;
    }

    public String getLatestOrderAt() {
        return latestOrderAt;
    }

    public String getTotalOrderNum() {
        return totalOrderNum;
    }

    public String getTotalOrderAmount() {
        return totalOrderAmount;
    }
}
