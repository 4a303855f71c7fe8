package com.callelio.mall.http.entity;

import java.util.ArrayList;

import lombok.Getter;

/**
 * One page of 检疫证明: current is the page number, pages the page count.
 */
@Getter
public class QuarantineList {
    private int current;
    private int pages;
    private ArrayList<QuarantineResult> records = new ArrayList<>();
}
