package com.callelio.mall.http.entity;

import java.util.ArrayList;

import lombok.Getter;

/**
 * One page of 直播: current is the page number, pages the page count.
 */
@Getter
public class LiveList {
    private int current;
    private int pages;
    private ArrayList<LiveInfo> records = new ArrayList<>();
}
