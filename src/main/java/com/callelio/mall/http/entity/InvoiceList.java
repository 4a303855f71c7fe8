package com.callelio.mall.http.entity;

import java.util.ArrayList;

import lombok.Getter;

/**
 * One page of 发票: current is the page number, pages the page count.
 */
@Getter
public class InvoiceList {
    private int current;
    private int pages;
    private ArrayList<InvoiceResult> records = new ArrayList<>();
}
