/*
 * Holds one order that can be picked from a list: its id, number, amount as text and status code.
 * A checked flag marks whether it is selected.
 */
package com.callelio.mall.http.entity;

public class AvailableTransfer {
    /**
     * 维修订单id
     */
    private String clazzId;
    /**
     * 订单号
     */
    private String orderNumber;
    /**
     * 订单金额
     */
    private String payMoney;
    /**
     * 订单状态
     */
    private int orderStatus;
    /**
     * 是否选中
     */
    private boolean checked;

    /**
     * Every field is set here and there is no no-argument constructor, so each row is built with
     * all five values. payMoney stays a String that must be parsed before any amounts are added.
     */
    public AvailableTransfer(String clazzId, String orderNumber, String payMoney, int orderStatus, boolean checked) {
        this.clazzId = clazzId;
        this.orderNumber = orderNumber;
        this.payMoney = payMoney;
        this.orderStatus = orderStatus;
        this.checked = checked;
    }

    /**
     * Changing the selection touches only this instance; it does not affect the other fields or
     * other rows.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getClazzId() {
        return clazzId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public boolean isChecked() {
        return checked;
    }
}
