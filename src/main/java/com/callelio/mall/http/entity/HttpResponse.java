package com.callelio.mall.http.entity;

import lombok.Getter;

/**
 * 接口返回的统一结构: {"errno":200,"errmsg":"","data":...}. ApiRequest counts errno 200 with a
 * non-null data as success.
 */
@Getter
public class HttpResponse<T> {
    private int errno;
    private String errmsg;
    private T data;

    public HttpResponse(int errno, String errmsg, T data) {
        this.errno = errno;
        this.errmsg = errmsg;
        this.data = data;
    }
}
