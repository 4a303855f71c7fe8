/*
 * Serializable holder of four public string fields with Lombok getters, equality and toString; all
 * start null.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class CopyCode implements Serializable {
    public String item_weight;
    public String item_no;
    public String product_name;
    public String sku_name;
}
