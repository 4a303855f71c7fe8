/*
 * Describes one recharge tier: an id, the transfer amount, the bonus amount, a display string for
 * each amount, and a description. Amounts are strings, so any comparison or sum needs parsing by
 * the caller.
 */
package com.callelio.mall.http.entity;

public class RechargeDiscount implements java.io.Serializable{

    private String id;
    /**
     * The raw transfer amount, kept apart from transferAmountDisplay so that the shown text can
     * differ from the value sent back.
     */
    private String transferAmount;
    private String transferAmountDisplay;
    private String giveAmount;
    private String giveAmountDisplay;
    private String describe;

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGiveAmount(String giveAmount) {
        this.giveAmount = giveAmount;
    }

    public void setGiveAmountDisplay(String giveAmountDisplay) {
        this.giveAmountDisplay = giveAmountDisplay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferAmountDisplay(String transferAmountDisplay) {
        this.transferAmountDisplay = transferAmountDisplay;
    }

    /**
     * Sets only id and transferAmount. The display strings, giveAmount and describe stay null
     * until their setters run, so a tier built this way shows no bonus text.
     */
    public RechargeDiscount(String id, String transferAmount) {
        this.id = id;
        this.transferAmount = transferAmount;
    }

    public String getId() {
        return id;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getTransferAmountDisplay() {
        return transferAmountDisplay;
    }

    public String getGiveAmount() {
        return giveAmount;
    }

    public String getGiveAmountDisplay() {
        return giveAmountDisplay;
    }

    public String getDescribe() {
        return describe;
    }
}
