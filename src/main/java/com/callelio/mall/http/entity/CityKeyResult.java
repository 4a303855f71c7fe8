package com.callelio.mall.http.entity;

import lombok.Getter;

/**
 * City: id (numeric text, becomes the cityId header) and name.
 */
@Getter
public class CityKeyResult {
    private String id;
    private String areaName;
}
