/*
 * Pairs one order's number with its item lines as Sku entries; OrderLadderRefund's order list
 * holds these.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderLadderList implements Serializable {
    private String orderNumber; //订单号
    /**
     * Empty by default, so iterating it needs no null check unless a setter passes null.
     */
    private ArrayList<Sku> itemList = new ArrayList<>(); //订单项列表

    public void setItemList(ArrayList<Sku> itemList) {
        this.itemList = itemList;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public ArrayList<Sku> getItemList() {
        return itemList;
    }
}
