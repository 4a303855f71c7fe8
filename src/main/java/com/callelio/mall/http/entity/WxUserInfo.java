package com.callelio.mall.http.entity;

import java.io.Serializable;

import lombok.Getter;

/**
 * WeChat's sns/userinfo answer, keys as WeChat sends them. errcode is 0 on success.
 */
@Getter
public class WxUserInfo implements Serializable {
    private int errcode;
    private String errmsg;
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
}
