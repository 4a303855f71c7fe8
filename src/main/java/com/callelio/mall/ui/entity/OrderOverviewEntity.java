/*
 * Holds one order-statistics entry as a type, resource, title and count, with Lombok generating
 * getters, equality and toString from these four fields.
 */
package com.callelio.mall.ui.entity;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单统计信息
 */
@Getter
@EqualsAndHashCode
@ToString
public class OrderOverviewEntity implements Serializable {
    public int type;
    public int resource;
    public String title;
    /**
     * Only count has a setter, so a count can be updated after construction.
     */
    @Setter
    public int count;

    public OrderOverviewEntity(int type, int resource, String title, int count) {
        this.type = type;
        this.resource = resource;
        this.title = title;
        this.count = count;
    }
}
