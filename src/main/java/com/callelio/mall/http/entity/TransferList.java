package com.callelio.mall.http.entity;

import java.util.ArrayList;

import lombok.Getter;

/**
 * One page of 转账: current is the page number, pages the page count.
 */
@Getter
public class TransferList {
    private int current;
    private int pages;
    private ArrayList<TransferResult> records = new ArrayList<>();
}
