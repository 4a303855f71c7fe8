/*
 * Holds wallet and transaction data read by Gson: balances and amounts as strings, type, status,
 * flag and other int codes, plus date, remark, order number, description and message text. Several
 * fields take their values from JSON keys whose names differ from the field names, so search by
 * the annotation value when tracing a key. TradeInfo holds lists of these.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

public class WalletResult {
    @SerializedName("userWalletId")
    private String id;
    @SerializedName("walletBalance")
    private String amount;
    private String canWithdrawAmount;
    private String giveAmount;
    private int type;
    private int status;
    /**
     * transactionAmount arrives as text and is kept that way, with no numeric parsing.
     */
    @SerializedName("transactionAmount")
    private String tradeAmount;
    /**
     * Accepts time, TransactionTime or transactionTime on reading and writes time; the last one
     * present in an object wins when several appear.
     */
    @SerializedName(value = "time", alternate = {"TransactionTime", "transactionTime"})
    private String date;
    /**
     * Read from the oldPassword key and kept as a String; the code does not turn it into a
     * boolean.
     */
    @SerializedName("oldPassword")
    private String isSetPwd;
    /**
     * Filled from isExist as an int, 0 when the key is absent.
     */
    @SerializedName("isExist")
    private int bindBank;
    /**
     * isInvoice and flag have no annotation, so they match keys of the same name and default to 0.
     */
    private int isInvoice;
    private String remark;
    private String orderNumber;
    private String describe;
    private int flag;
    /**
     * Read from the question key; getMsg returns it.
     */
    @SerializedName("question")
    private String msg;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBindBank(int bindBank) {
        this.bindBank = bindBank;
    }

    public void setCanWithdrawAmount(String canWithdrawAmount) {
        this.canWithdrawAmount = canWithdrawAmount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGiveAmount(String giveAmount) {
        this.giveAmount = giveAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public void setIsSetPwd(String isSetPwd) {
        this.isSetPwd = isSetPwd;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getDate() {
        return date;
    }

    public String getIsSetPwd() {
        return isSetPwd;
    }

    public int getBindBank() {
        return bindBank;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getDescribe() {
        return describe;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getCanWithdrawAmount() {
        return canWithdrawAmount;
    }

    public String getGiveAmount() {
        return giveAmount;
    }
}
