/*
 * Wraps a single address id in a one-field object with a getter and setter.
 */
package com.callelio.mall.http.entity;

public class AddressResult {
    /**
     * 地址id
     */
    private String addrId;

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getAddrId() {
        return addrId;
    }
}
