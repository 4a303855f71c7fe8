package com.callelio.mall.http.entity;

import java.io.Serializable;

import lombok.Getter;

/**
 * 阶梯价: price applies from start to end pieces; end 0 means no upper bound.
 */
@Getter
public class TieredResult implements Serializable {
    private int start;
    private int end;
    private String price;
}
