package com.callelio.mall.http.entity;

import java.util.ArrayList;

import lombok.Getter;

/**
 * One page of 收藏: current is the page number, pages the page count.
 */
@Getter
public class CollectionList {
    private int current;
    private int pages;
    private ArrayList<SkuResult> records = new ArrayList<>();
}
