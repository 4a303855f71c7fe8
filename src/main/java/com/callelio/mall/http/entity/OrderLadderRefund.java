/*
 * Describes one group-buy result: a title, the total discount so far, and the orders in the group,
 * each an OrderLadderList with its own items. PopupResult holds a list of these, and orderList
 * starts empty so it is non-null when the key is absent.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderLadderRefund implements Serializable {
    private String title; //标题
    private String totalLessAmount; //累计优惠
    private ArrayList<OrderLadderList> orderList = new ArrayList<>(); //拼单订单列表

    public void setOrderList(ArrayList<OrderLadderList> orderList) {
        this.orderList = orderList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalLessAmount(String totalLessAmount) {
        this.totalLessAmount = totalLessAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalLessAmount() {
        return totalLessAmount;
    }

    public ArrayList<OrderLadderList> getOrderList() {
        return orderList;
    }
}
