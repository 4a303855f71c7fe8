/*
 * Holds one quarantine record: an int category, a creation time string, product and SKU names, and
 * the record's images. The five-argument constructor sets all of them, and setters can replace
 * them later.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class QuarantineResult {

    private int category;
    private String createdAt;
    private String productName;
    private String skuName;
    /**
     * The constructor overwrites this empty list with whatever it is passed, including null.
     * Without a no-arg constructor, Gson can build the object without running this initializer, so
     * a missing key also leaves null.
     */
    private ArrayList<Img> imgList = new ArrayList<>();

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setImgList(ArrayList<Img> imgList) {
        this.imgList = imgList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * Takes the image list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public QuarantineResult(int category, String createdAt, String productName, String skuName, ArrayList<Img> imgList) {
        this.category = category;
        this.createdAt = createdAt;
        this.productName = productName;
        this.skuName = skuName;
        this.imgList = imgList;
    }

    public int getCategory() {
        return category;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getProductName() {
        return productName;
    }

    public String getSkuName() {
        return skuName;
    }

    public ArrayList<Img> getImgList() {
        return imgList;
    }
}
