/*
 * Holds one page of TradeInfo groups together with the current page number and page count.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class TradeResult {

    private int current;
    private int pages;
    /**
     * Starts empty, so a response without records yields an empty list; current and pages default
     * to 0 the same way.
     */
    private ArrayList<TradeInfo> records = new ArrayList<>();

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(ArrayList<TradeInfo> records) {
        this.records = records;
    }

    public ArrayList<TradeInfo> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }
}
