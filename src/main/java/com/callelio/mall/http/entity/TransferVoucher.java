/*
 * Holds a transfer voucher's category, status and type codes, a type amount, an id and number, and
 * the transfer amount, read by Gson with two fields mapped to other keys. Every field is String or
 * int, so default Java serialization covers the whole object.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferVoucher implements Serializable {

    private int category;
    private int status;
    private int type;
    private String typeAmount;
    private String clazzId;

    /**
     * Shares the rechargeNumber key with TransferResult's clazzNo.
     */
    @SerializedName("rechargeNumber")
    private String clazzNo;

    /**
     * Read from realTransferAmount, whereas TransferResult reads its transferAmount under the
     * plain field name.
     */
    @SerializedName("realTransferAmount")
    private String transferAmount;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public void setClazzNo(String clazzNo) {
        this.clazzNo = clazzNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeAmount(String typeAmount) {
        this.typeAmount = typeAmount;
    }

    public int getCategory() {
        return category;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getTypeAmount() {
        return typeAmount;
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
}
