package com.callelio.mall.http.entity;

import java.util.ArrayList;

import lombok.Getter;

/**
 * One page of 订单: current is the page number, pages the page count.
 */
@Getter
public class OrderInfoList {
    private int current;
    private int pages;
    private ArrayList<OrderInfo> records = new ArrayList<>();
}
