/*
 * Delivery details, read through getters; the Gson-style fields have no setters, so only parsing
 * or the constructor fills them.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;

import lombok.Getter;

/**
 * 物流信息
 */
@Getter
public class LogisticsResult implements Serializable {
    private String title;
    private String content;
    private String company;
    private String phone;
    private String plate;
    private String send;
    private String arrival;
    private String remark;

    /**
     * Fills only title, remark and content; company, phone, plate, send and arrival stay null.
     */
    public LogisticsResult(String title, String remark, String content) {
        this.title = title;
        this.remark = remark;
        this.content = content;
    }
}
