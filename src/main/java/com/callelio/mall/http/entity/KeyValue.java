/*
 * A name and a text value, filled from outside and read through getters.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class KeyValue implements Serializable {
    private String name;
    private String value;
}
