/*
 * Serializable value holder for one delivery address, with its contact, region, detail, logistics
 * and in-use fields. Lombok generates getters, equals/hashCode over every field and toString; the
 * fields are also public.
 */
package com.callelio.mall.dao.model;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class AddressItem implements Serializable {
    //ID
    public long   id;
    //联系人
    public String name;
    //联系电话
    public String phone;
    //省
    public String province;
    //市
    public String city;
    //区
    public String district;
    //详细地址
    public String detail;
    //物流
    public String logistics;
    //正在使用
    public int    used;

    /**
     * Arguments map one-to-one onto the fields in declaration order, and nothing is checked, so
     * null strings are stored as given.
     */
    public AddressItem(long id, String name, String phone, String province, String city, String district, String detail, String logistics,
                       int used) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.district = district;
        this.detail = detail;
        this.logistics = logistics;
        this.used = used;
    }
}
