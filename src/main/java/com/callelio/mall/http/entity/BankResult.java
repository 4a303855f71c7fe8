/*
 * One page of a paged bank-card list: the current page number, the total page count and the cards
 * on that page.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class BankResult {
    /**
     * 当前页
     */
    private int current;
    /**
     * 总页数
     */
    private int pages;
    /**
     * 银行卡列表
     */
    private ArrayList<BankInfo> records = new ArrayList<>();

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Accepts null, which replaces the empty default list, so getRecords may then return null.
     */
    public void setRecords(ArrayList<BankInfo> records) {
        this.records = records;
    }

    public ArrayList<BankInfo> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }
}
