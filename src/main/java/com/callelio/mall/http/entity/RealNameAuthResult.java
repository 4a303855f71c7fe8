/*
 * Groups three RealNameAuth entries (idCard, business, supperCode) with a list of key-value pairs.
 * Java serialization of this class fails with NotSerializableException if any non-null field holds
 * a type that is not Serializable, and that includes the KeyValue elements of authList.
 */
package com.callelio.mall.http.entity;

import java.util.ArrayList;

public class RealNameAuthResult implements java.io.Serializable{


    /**
     * None of the three entries has a default, so each stays null until set, and readers check
     * before dereferencing.
     */
    private RealNameAuth idCard;
    private RealNameAuth business;
    private RealNameAuth supperCode;
    private ArrayList<KeyValue> authList;

    public void setAuthList(ArrayList<KeyValue> authList) {
        this.authList = authList;
    }

    public void setBusiness(RealNameAuth business) {
        this.business = business;
    }

    public void setIdCard(RealNameAuth idCard) {
        this.idCard = idCard;
    }

    public void setSupperCode(RealNameAuth supperCode) {
        this.supperCode = supperCode;
    }

    public RealNameAuth getIdCard() {
        return idCard;
    }

    public RealNameAuth getBusiness() {
        return business;
    }

    public RealNameAuth getSupperCode() {
        return supperCode;
    }

    public ArrayList<KeyValue> getAuthList() {
        return authList;
    }
}
