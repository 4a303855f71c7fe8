package com.callelio.mall.http.entity;

import lombok.Getter;

/**
 * The token in the one-key-login SDK's result JSON.
 */
@Getter
public class ShanYanToken {
    private String token;
}
