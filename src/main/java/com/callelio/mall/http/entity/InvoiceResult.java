/*
 * Describes one transfer-voucher record with its invoice state. It holds an id, a category, a
 * class id and number, invoice and record status codes, and the creation time. It also holds the
 * requested and actual transfer amounts, an express tracking number and attached images. Gson maps
 * id to transferVoucherId and rechargeNumber to clazzNo, and every other field matches by name.
 * The all-argument constructor sets every field at once, and the setters then allow single
 * changes.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceResult implements Serializable {

    /**
     * Read from and written to the JSON key id, so code uses transferVoucherId while the wire
     * format stays id.
     */
    @SerializedName("id")
    private String transferVoucherId;
    private int category;
    private String clazzId;
    /**
     * Bound to the key rechargeNumber.
     */
    @SerializedName("rechargeNumber")
    private String clazzNo;
    private int invoiceStatus;
    private int status;
    private String createdAt;
    /**
     * The requested and actual transfer amounts are separate strings, so the two can differ, and
     * neither is parsed or rounded here.
     */
    private String transferAmount;
    private String realTransferAmount;
    private String expressNo;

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

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setImgList(ArrayList<Img> imgList) {
        this.imgList = imgList;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setRealTransferAmount(String realTransferAmount) {
        this.realTransferAmount = realTransferAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferVoucherId(String transferVoucherId) {
        this.transferVoucherId = transferVoucherId;
    }

    /**
     * Parameter names follow the JSON keys, while the fields follow the Java names: id lands in
     * transferVoucherId and rechargeNumber in clazzNo. imgList is stored as passed, so a null
     * argument overrides the empty-list default.
     */
    public InvoiceResult(String id, int category, String clazzId, String rechargeNumber, int invoiceStatus, int status, String createdAt, String transferAmount, String realTransferAmount, String expressNo, ArrayList<Img> imgList) {
        this.transferVoucherId = id;
        this.category = category;
        this.clazzId = clazzId;
        this.clazzNo = rechargeNumber;
        this.invoiceStatus = invoiceStatus;
        this.status = status;
        this.createdAt = createdAt;
        this.transferAmount = transferAmount;
        this.realTransferAmount = realTransferAmount;
        this.expressNo = expressNo;
        this.imgList = imgList;
    }

    public String getTransferVoucherId() {
        return transferVoucherId;
    }

    public int getCategory() {
        return category;
    }

    public String getClazzId() {
        return clazzId;
    }

    public String getClazzNo() {
        return clazzNo;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getRealTransferAmount() {
        return realTransferAmount;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public ArrayList<Img> getImgList() {
        return imgList;
    }

    private ArrayList<Img> imgList = new ArrayList<>();


}
