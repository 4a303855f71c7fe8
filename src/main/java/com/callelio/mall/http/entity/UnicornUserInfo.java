package com.callelio.mall.http.entity;

/**
 * One field of the customer-service user data, sent as {"key":...,"value":...}.
 */
public class UnicornUserInfo {
    private final String key;
    private final String value;

    public UnicornUserInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
