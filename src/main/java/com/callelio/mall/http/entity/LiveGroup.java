package com.callelio.mall.http.entity;

import lombok.Getter;

/**
 * Live search hits of one type. searchCount is text because it goes to setText.
 */
@Getter
public class LiveGroup {
    private int type;
    private String typeName;
    private String searchCount;
}
