/*
 * Plain data holder for one delivery address: receiver contact, province, city and district ids
 * and names, map coordinates kept as strings, and several integer flags, each reached only through
 * a matching getter and setter pair. No method checks or converts what it stores, so whoever fills
 * the object does any validation. Four text fields (province, city and district names, and
 * logistics) start as empty strings. Every other reference field starts as null, so readers of
 * those four see "" until a setter writes null.
 */
package com.callelio.mall.http.entity;

import java.io.Serializable;

/**
 * Implements Serializable with only String and int fields, so Java serialization of an instance
 * works as long as any field added later is also serializable.
 */
public class Address implements Serializable {
    /**
     * id
     */
    private String id;
    /**
     * 地址名
     */
    private String addrName;
    /**
     * 地址编码
     */
    private String adCode;
    /**
     * 当前位置名称
     */
    private String locationName;
    /**
     * 逆地址得到的地址描述
     */
    private String locationAddress;
    /**
     * 楼栋信息
     */
    private String address;
    /**
     * 收货人姓名 + 联系电话 + 收货地址
     */
    private String addressText;
    /**
     * 收货人电话
     */
    private String mobile;
    /**
     * 省份Id	
     */
    private String provinceId;
    /**
     * 省份名称
     */
    private String provinceName = "";
    /**
     * 城市id
     */
    private String cityId;
    /**
     * 城市名称
     */
    private String cityName = "";
    /**
     * 区域id
     */
    private String districtId;
    /**
     * 区域名称
     */
    private String districtName = "";
    /**
     * 物流信息
     */
    private String logistics = "";
    /**
     * 地址状态(0: 可用  1: 已删除)
     */
    private int status;
    /**
     * 是否默认地址(0: 否  1: 是)
     */
    private int isDefault;
    /**
     * 卸货费id
     */
    private String unloadId;
    /**
     * 是否自提（0：不是；1：是）
     */
    private int isUnload;
    /**
     * 发票类型
     */
    private int receiptType;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 经度
     */
    private String lng;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Nothing builds this from the name, mobile and address fields; it holds whatever text the
     * caller supplies and does not change when those fields change.
     */
    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    /**
     * Accepts null, which replaces the empty-string default, so code that joins the province, city
     * and district names should guard against null after this call.
     */
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Returns "" on a fresh instance because the field is initialised to an empty string;
     * cityName, districtName and logistics behave the same way.
     */
    public String getProvinceName() {
        return provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getLogistics() {
        return logistics;
    }

    /**
     * Stored as given; the field comment documents 0 for usable and 1 for deleted, but no range
     * check is made.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes 0 or 1 according to the field comment; any other int is kept unchanged, and a new
     * instance reads 0.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setUnloadId(String unloadId) {
        this.unloadId = unloadId;
    }

    public String getUnloadId() {
        return unloadId;
    }

    /**
     * Like isDefault this is an int flag (0 or 1 per the field comment), not a boolean, so
     * comparisons elsewhere must use the numbers.
     */
    public void setIsUnload(int isUnload) {
        this.isUnload = isUnload;
    }

    public int getIsUnload() {
        return isUnload;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public int getReceiptType() {
        return receiptType;
    }

    /**
     * Latitude is kept as a String, so callers must parse it, e.g. Double.parseDouble("31.2")
     * gives 31.2, before using it as a number; a null value makes that parse throw
     * NullPointerException and "" makes it throw NumberFormatException.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Same string form as lat, so both must be parsed before they can form one coordinate.
     */
    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLng() {
        return lng;
    }
}
