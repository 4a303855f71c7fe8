/*
 * An id and a name, read through getters; no setters or constructor.
 */
package com.callelio.mall.http.entity;

import lombok.Getter;

/**
 * 仓库
 */
@Getter
public class Warehouse {
    private String id;
    private String name;
}
