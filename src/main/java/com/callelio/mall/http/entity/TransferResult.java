/*
 * Describes one transfer record: creation time, category, bank category and status codes, an id
 * and number, amount and review remark as strings, and a list of Img entries. Gson reads each
 * field under its own name except clazzNo. Instances come from Gson or from the nine-argument
 * constructor, which assigns every field in declaration order.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransferResult {
    private String createdAt;
    private int category;
    private int bankCategory;
    private int status;
    private String clazzId;

    /**
     * Read from and written to the rechargeNumber key, the same mapping TransferVoucher uses for
     * its clazzNo.
     */
    @SerializedName("rechargeNumber")
    private String clazzNo;
    private String transferAmount;
    private String reviewRemark;
    /**
     * Gson, finding no no-argument constructor, allocates instances without running the
     * constructor, so this field stays null when the JSON has no imgList key.
     */
    private ArrayList<Img> imgList = new ArrayList<>();

    public void setBankCategory(int bankCategory) {
        this.bankCategory = bankCategory;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public void setClazzNo(String clazzNo) {
        this.clazzNo = clazzNo;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setImgList(ArrayList<Img> imgList) {
        this.imgList = imgList;
    }

    public void setReviewRemark(String reviewRemark) {
        this.reviewRemark = reviewRemark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    /**
     * Stores imgList by reference, so a null argument leaves the field null and later changes to
     * the caller's list show through getImgList.
     */
    public TransferResult(String createdAt, int category, int bankCategory, int status, String clazzId, String clazzNo, String transferAmount, String reviewRemark, ArrayList<Img> imgList) {
        this.createdAt = createdAt;
        this.category = category;
        this.bankCategory = bankCategory;
        this.status = status;
        this.clazzId = clazzId;
        this.clazzNo = clazzNo;
        this.transferAmount = transferAmount;
        this.reviewRemark = reviewRemark;
        this.imgList = imgList;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCategory() {
        return category;
    }

    public int getBankCategory() {
        return bankCategory;
    }

    public int getStatus() {
        return status;
    }

    public String getClazzId() {
        return clazzId;
    }

    public String getClazzNo() {
        return clazzNo;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getReviewRemark() {
        return reviewRemark;
    }

    public ArrayList<Img> getImgList() {
        return imgList;
    }
}
