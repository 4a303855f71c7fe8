/*
 * Holds one goods line for a return: a title, box count, single-item weight and price unit, all
 * strings as received.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

public class ReturnGoods implements java.io.Serializable{
    private String title;
    /**
     * The snake_case keys box_num, single_weight and price_unit map to camelCase fields. Renaming
     * a field keeps the mapping; changing an annotation breaks reading that key.
     */
    @SerializedName("box_num")
    private String boxNum;
    @SerializedName("single_weight")
    private String singleWeight;
    @SerializedName("price_unit")
    private String priceUnit;

    public void setBoxNum(String boxNum) {
        this.boxNum = boxNum;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setSingleWeight(String singleWeight) {
        this.singleWeight = singleWeight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getBoxNum() {
        return boxNum;
    }

    public String getSingleWeight() {
        return singleWeight;
    }

    public String getPriceUnit() {
        return priceUnit;
    }
}
