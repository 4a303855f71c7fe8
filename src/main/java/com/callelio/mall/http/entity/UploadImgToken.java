/*
 * Holds an access key id, access key secret, security token, expiration string and int status
 * code.
 */
package com.callelio.mall.http.entity;

public class UploadImgToken {

    /**
     * Field names start with capitals and carry no SerializedName, so under Gson's default naming
     * the JSON keys must be spelled exactly AccessKeyId, AccessKeySecret, Expiration,
     * SecurityToken and StatusCode.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String Expiration;
    private String SecurityToken;
    private int StatusCode;

    /**
     * Parameter and field differ only in case, so no this qualifier is needed.
     */
    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getExpiration() {
        return Expiration;
    }
}
