/*
 * Collects the kinds of popup content one response can carry: a real-name check result, transfer
 * vouchers, orders with a debt or discount, coupons, reminder messages and group-buy results.
 * Every list starts empty, so a caller can test isEmpty() on any kind the server left out, unless
 * a setter passed null; only authResult starts as null. The nested entries use other classes here,
 * such as OrderAgioOrRefund and OrderLadderRefund.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PopupResult implements Serializable {
    /**
     * Filled from the authList key, though the field type is a single RealNameAuth object.
     */
    @SerializedName("authList")
    private RealNameAuth authResult; //实名认证结果
    private ArrayList<TransferVoucher> transferVouchers = new ArrayList<>(); //转账凭证
    /**
     * Each entry is one order whose lessOrUpAmount is either a discount or an amount owed.
     */
    private ArrayList<OrderAgioOrRefund> waitPayOrBackMoneyOrderList = new ArrayList<>(); //欠款和优惠结果
    private ArrayList<CouponResult> couponListPopUps = new ArrayList<>(); //优惠券
    private ArrayList<RemindResult> popupsList = new ArrayList<>(); //提示消息
    private ArrayList<OrderLadderRefund> ladderGroupList = new ArrayList<>(); //拼单优惠结果

    public void setAuthResult(RealNameAuth authResult) {
        this.authResult = authResult;
    }

    public void setCouponListPopUps(ArrayList<CouponResult> couponListPopUps) {
        this.couponListPopUps = couponListPopUps;
    }

    public void setLadderGroupList(ArrayList<OrderLadderRefund> ladderGroupList) {
        this.ladderGroupList = ladderGroupList;
    }

    public void setPopupsList(ArrayList<RemindResult> popupsList) {
        this.popupsList = popupsList;
    }

    public void setTransferVouchers(ArrayList<TransferVoucher> transferVouchers) {
        this.transferVouchers = transferVouchers;
    }

    public void setWaitPayOrBackMoneyOrderList(ArrayList<OrderAgioOrRefund> waitPayOrBackMoneyOrderList) {
        this.waitPayOrBackMoneyOrderList = waitPayOrBackMoneyOrderList;
    }

    public RealNameAuth getAuthResult() {
        return authResult;
    }

    public ArrayList<TransferVoucher> getTransferVouchers() {
        return transferVouchers;
    }

    public ArrayList<OrderAgioOrRefund> getWaitPayOrBackMoneyOrderList() {
        return waitPayOrBackMoneyOrderList;
    }

    public ArrayList<CouponResult> getCouponListPopUps() {
        return couponListPopUps;
    }

    public ArrayList<RemindResult> getPopupsList() {
        return popupsList;
    }

    public ArrayList<OrderLadderRefund> getLadderGroupList() {
        return ladderGroupList;
    }
}
