/*
 * Holds the outcome of a recharge: a success flag plus the transaction amount, the amount received
 * and the wallet balance, all three as strings. The four-argument constructor sets every field,
 * and setters can change them later.
 */
package com.callelio.mall.http.entity;

public class RechargeResult  implements java.io.Serializable{

    private boolean result;
    private String transactionAmount;
    private String amountReceived;
    private String walletBalance;

    public void setAmountReceived(String amountReceived) {
        this.amountReceived = amountReceived;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    /**
     * The arguments run in field order: result, transactionAmount, amountReceived, walletBalance.
     * The three amounts are all Strings, so swapping two of them still compiles and shows wrong
     * figures.
     */
    public RechargeResult(boolean result, String transactionAmount, String amountReceived, String walletBalance) {
        this.result = result;
        this.transactionAmount = transactionAmount;
        this.amountReceived = amountReceived;
        this.walletBalance = walletBalance;
    }

    /**
     * With no no-arg constructor, an object Gson builds without a result key keeps false here.
     */
    public boolean isResult() {
        return result;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getAmountReceived() {
        return amountReceived;
    }

    public String getWalletBalance() {
        return walletBalance;
    }
}
