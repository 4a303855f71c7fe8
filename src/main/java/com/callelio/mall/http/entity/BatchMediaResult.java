package com.callelio.mall.http.entity;

import java.util.ArrayList;

import lombok.Getter;

/**
 * One batch of media files under its name.
 */
@Getter
public class BatchMediaResult {
    private String name;
    private ArrayList<BatchMedia> list = new ArrayList<>();
}
