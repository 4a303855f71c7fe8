/*
 * Holds one pick-up point's id and address text, read through Lombok-generated getters.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;

import lombok.Getter;

/**
 * 自提点
 */
@Getter
public class AvailableAddress implements Serializable {
    private String id;
    private String address;
}
