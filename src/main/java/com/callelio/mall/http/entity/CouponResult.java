package com.callelio.mall.http.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 优惠券. status: 0 unused, 1 used, 2 expired, -3 invalid. type: 1 red, 2 blue. selected 1 = chosen.
 */
@Getter
public class CouponResult implements Serializable {
    private String id;
    private String name;
    private String describe;
    private String startTime;
    private String endTime;
    private String couponTimeView;
    private int status;
    private int type;
    @Setter
    private int selected;
    private String explain;
}
