package com.callelio.mall.ui.entity;

import java.io.Serializable;

/**
 * A place chosen on the map: coordinates as text, the district code, the place name and its
 * address. Every field is null in an entity made with the no-arg constructor.
 */
public class PoiEntity implements Serializable {

    private String lat;
    private String lon;
    private String adCode;
    private String name;
    private String address;

    public PoiEntity() {
    }

    public PoiEntity(String lat, String lon, String adCode, String name, String address) {
        this.lat = lat;
        this.lon = lon;
        this.adCode = adCode;
        this.name = name;
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
