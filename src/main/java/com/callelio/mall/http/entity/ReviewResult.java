/*
 * Holds one page of review items with the current page number and the page count. Comparing
 * current with pages tells whether a further page exists. The records list starts empty, so a
 * missing key gives an empty page rather than null.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class ReviewResult {
    private int current;
    private int pages;
    private ArrayList<ReviewInfo> records = new ArrayList<>();

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(ArrayList<ReviewInfo> records) {
        this.records = records;
    }

    /**
     * Returns the live list, so appending to it changes this page object.
     */
    public ArrayList<ReviewInfo> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }
}
