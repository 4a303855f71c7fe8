/*
 * Holds a pre-payment response that Gson fills from JSON and callers read back through getters. It
 * carries the order details: class id and number, amount, a url and a result flag. It also has the
 * signing fields (appid, partnerid, prepayid, noncestr, package, timestamp, sign), two support
 * flags for Alipay and WeChat Pay, and mini-program identifiers for each. Field names double as
 * JSON keys except where @SerializedName gives another key. Nothing is validated, so missing
 * string keys stay null, missing ints stay 0 and a missing payResult stays false.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

public class PrePayResult{
    private boolean payResult;
    private String appid;
    private String noncestr;
    /**
     * "package" is a reserved word in Java, so the field takes another name and the annotation
     * binds it to the JSON key "package" for both reading and writing.
     */
    @SerializedName("package")
    private String packageValue;
    private String partnerid;
    private String prepayid;
    /**
     * The timestamp, like the nonce and sign, is kept as a String, so it passes on exactly as
     * received with no number parsing.
     */
    private String timestamp;
    private String sign;
    private String clazzId;
    private String clazzNo;
    private String payMoney;
    private String url;
    /**
     * A missing key leaves the int default 0, which the note reads as not supported; wxPay below
     * behaves the same way.
     */
    private int aliPay; //1 支持0 不支持
    private int wxPay;  //1 支持0 不支持
    // 支付宝小程序
    private String aliAppletsAppId;

    /**
     * Bound to the JSON key aliPath rather than the field name, so renaming the field keeps the
     * mapping but changing the annotation breaks it.
     */
    @SerializedName("aliPath")
    private String aliAppletsPath;

    // 微信小程序
    private String wxOriginalId;

    /**
     * Bound to the JSON key wxPath in the same way as aliAppletsPath above.
     */
    @SerializedName("wxPath")
    private String wxAppletsPath;

    public void setAliAppletsAppId(String aliAppletsAppId) {
        this.aliAppletsAppId = aliAppletsAppId;
    }

    public void setAliAppletsPath(String aliAppletsPath) {
        this.aliAppletsPath = aliAppletsPath;
    }

    public void setAliPay(int aliPay) {
        this.aliPay = aliPay;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public void setClazzNo(String clazzNo) {
        this.clazzNo = clazzNo;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayResult(boolean payResult) {
        this.payResult = payResult;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWxAppletsPath(String wxAppletsPath) {
        this.wxAppletsPath = wxAppletsPath;
    }

    public void setWxOriginalId(String wxOriginalId) {
        this.wxOriginalId = wxOriginalId;
    }

    public void setWxPay(int wxPay) {
        this.wxPay = wxPay;
    }

    public String getUrl() {
        return url;
    }

    public String getAppid() {
        return this.appid;
    }

    public String getNoncestr() {
        return this.noncestr;
    }

    /**
     * Returns the value read from the JSON key "package".
     */
    public String getPackageValue() {
        return this.packageValue;
    }

    public String getPartnerid() {
        return this.partnerid;
    }

    public String getPrepayid() {
        return this.prepayid;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getSign() {
        return this.sign;
    }

    /**
     * Defaults to false when the response has no payResult key, which a caller cannot tell apart
     * from an explicit false.
     */
    public boolean isPayResult() {
        return payResult;
    }

    public String getClazzId() {
        return clazzId;
    }

    public String getClazzNo() {
        return clazzNo;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public int getAliPay() {
        return aliPay;
    }

    public int getWxPay() {
        return wxPay;
    }

    public String getAliAppletsAppId() {
        return aliAppletsAppId;
    }

    public String getWxOriginalId() {
        return wxOriginalId;
    }

    public String getAliAppletsPath() {
        return aliAppletsPath;
    }

    public String getWxAppletsPath() {
        return wxAppletsPath;
    }
}
