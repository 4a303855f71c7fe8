package com.callelio.mall.http.entity;

import lombok.Getter;

/**
 * WeChat's oauth2/access_token answer, keys as WeChat sends them. errcode is 0 on success.
 */
@Getter
public class WxAccessToken {
    private int errcode;
    private String errmsg;
    private String access_token;
    private String openid;
    private String unionid;
}
