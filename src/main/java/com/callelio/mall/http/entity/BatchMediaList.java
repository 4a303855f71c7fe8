/*
 * One page of BatchMediaResult entries, with the current page number and the total page count.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class BatchMediaList {
    private int current;
    private int pages;
    private ArrayList<BatchMediaResult> records = new ArrayList<>();

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * A null argument replaces the empty default list, so getRecords may then return null.
     */
    public void setRecords(ArrayList<BatchMediaResult> records) {
        this.records = records;
    }

    public ArrayList<BatchMediaResult> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }
}
