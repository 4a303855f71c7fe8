package com.callelio.mall.http.entity;

import java.io.Serializable;

import lombok.Getter;

/**
 * 城市合伙人 (mall). id is sent as the cpId header.
 */
@Getter
public class CityPartner implements Serializable {
    private String id;
    private String title;
    private String phone;
}
