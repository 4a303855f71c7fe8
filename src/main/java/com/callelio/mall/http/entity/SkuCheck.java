/*
 * Holds the result of checking SKUs: total amount and money as strings, a time string, a flag read
 * from result_type and the checked SKU list. The list starts empty, so it stays non-null when the
 * key is missing.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SkuCheck  implements java.io.Serializable{

    private String totalAmount;
    private String totalMoney;
    private String time;
    /**
     * The JSON key result_type feeds a boolean. Gson accepts true, false or a string such as
     * "true" here, but a JSON number makes it throw while parsing.
     */
    @SerializedName("result_type")
    private boolean jumpCheck;
    private ArrayList<Sku> list = new ArrayList<>();

    public void setJumpCheck(boolean jumpCheck) {
        this.jumpCheck = jumpCheck;
    }

    public void setList(ArrayList<Sku> list) {
        this.list = list;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTime() {
        return time;
    }

    public boolean isJumpCheck() {
        return jumpCheck;
    }

    /**
     * Returns the live list, so edits a caller makes change this result.
     */
    public ArrayList<Sku> getList() {
        return list;
    }
}
