/*
 * Pairs a date string with a list of WalletResult entries; TradeResult's records hold these.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class TradeInfo {
    private String date;
    /**
     * Empty by default, so getList is non-null unless set or parsed to null.
     */
    private ArrayList<WalletResult> list = new ArrayList<>();

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(ArrayList<WalletResult> list) {
        this.list = list;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<WalletResult> getList() {
        return list;
    }
}
