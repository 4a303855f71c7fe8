// Stand-in for the Qiyu customer-service SDK: visitor profile (id and a JSON list of fields).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
