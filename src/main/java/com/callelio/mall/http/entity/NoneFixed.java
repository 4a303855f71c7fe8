/*
 * Holds the quantity and weight of one non-fixed unit; it is the element type of CopyCodeResult's
 * skuStocksList.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 非标--数量及重量
 *
 */
public class NoneFixed implements Serializable {

    /**
     * Read from the JSON key isVirtual and kept as an int, while boxNum and singleWeight stay
     * strings as received.
     */
    @SerializedName("isVirtual")
    private int type;
    private String boxNum;
    private String singleWeight;

    public void setBoxNum(String boxNum) {
        this.boxNum = boxNum;
    }

    public void setSingleWeight(String singleWeight) {
        this.singleWeight = singleWeight;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getBoxNum() {
        return boxNum;
    }

    public String getSingleWeight() {
        return singleWeight;
    }
}
