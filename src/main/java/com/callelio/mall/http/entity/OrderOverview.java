package com.callelio.mall.http.entity;

import lombok.Getter;

/**
 * Number of orders in status 1 (to pay), 4 (to ship) and 5 (to receive).
 */
@Getter
public class OrderOverview {
    private int status1;
    private int status4;
    private int status5;
}
