/*
 * Holds a page of SKUs for a module together with its banners, the module id and name, and paging
 * numbers: total, size, current, pages and skuCount. Both lists start empty, so they stay non-null
 * when their keys are missing. The ints default to 0.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SkuList {
    /**
     * Reads the SKU list from list, records or skuList, so one class parses several response
     * shapes; it is written out as list.
     */
    @SerializedName(value = "list",alternate = {"records","skuList"})
    private ArrayList<Sku> records = new ArrayList<>();
    private ArrayList<BannerResult> bannerList = new ArrayList<>();
    private String moduleId;
    private String moduleName;
    private int total;
    private int size;
    private int current;
    private int pages;
    /**
     * skuCount is set apart from total and size, and nothing here keeps it equal to the length of
     * records.
     */
    private int skuCount;
    public void setBannerList(ArrayList<BannerResult> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(ArrayList<Sku> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the live list, so a caller appending the next page to it changes this object.
     */
    public ArrayList<Sku> getRecords() {
        return records;
    }

    public ArrayList<BannerResult> getBannerList() {
        return bannerList;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public int getSkuCount() {
        return skuCount;
    }
}
