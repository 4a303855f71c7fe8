/*
 * Profile of one account: id, phone, nickname, store details, flags, wallet balance and order
 * totals, read by Gson. Most fields accept one primary JSON key plus alternates, so the class
 * parses responses that spell keys in lowercase, snake_case or camelCase. Flags and types are
 * ints, while money and counts stay strings as received. The four order fields use the same keys
 * as UserOrder.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * A long, so ids beyond int range parse without overflow; a missing id leaves 0.
     */
    private long id;
    private String phone;
    private String nickname;
    /**
     * No annotation, so only the key isSetAttentionCategory fills it; an int that defaults to 0.
     */
    private int isSetAttentionCategory;
    /**
     * Gson writes avatarurl and accepts avatar_url or avatarUrl on reading; if several appear in
     * one object, the one read last wins.
     */
    @SerializedName(value = "avatarurl", alternate = {"avatar_url", "avatarUrl"})
    private String avatar;
    /**
     * Any of type, manage_type or manageType fills it, and a missing key leaves 0.
     */
    @SerializedName(value = "type", alternate = {"manage_type", "manageType"})
    private int manageType;
    /**
     * The primary key is name, so a plain name field in the JSON lands in storeName, not in
     * nickname.
     */
    @SerializedName(value = "name", alternate = {"store_name", "storeName"})
    private String storeName;
    private String address;
    /**
     * reservelive and anytimelive below are int flags read under three spellings each; absent keys
     * leave 0.
     */
    @SerializedName(value = "reservelive", alternate = {"is_live", "isLive"})
    private int reserveLive;
    @SerializedName(value = "anytimelive", alternate = {"is_anytime_live", "isAnytimeLive"})
    private int anytimeLive;
    private String registration;
    /**
     * Read from bdphone, bd_phone or bdPhone; getBd returns it under the shorter name.
     */
    @SerializedName(value = "bdphone", alternate = {"bd_phone", "bdPhone"})
    private String bd;
    /**
     * Kept as a String, so the amount is passed on as sent, with no rounding or parsing here.
     */
    @SerializedName(value = "wallet", alternate = {"wallet_balance", "walletBalance"})
    private String walletAmount;
    /**
     * Only created_at is accepted, unlike the annotated fields above that take alternates.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("firstOrderTime")
    private String firstOrderAt;
    @SerializedName("lastTimeOrder")
    private String latestOrderAt;
    /**
     * orderCount and orderTotalMoney are strings, so counts and sums keep their JSON text; these
     * four mappings match UserOrder's.
     */
    @SerializedName("orderCount")
    private String totalOrderNum;
    @SerializedName("orderTotalMoney")
    private String totalOrderAmount;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnytimeLive(int anytimeLive) {
        this.anytimeLive = anytimeLive;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBd(String bd) {
        this.bd = bd;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFirstOrderAt(String firstOrderAt) {
        this.firstOrderAt = firstOrderAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsSetAttentionCategory(int isSetAttentionCategory) {
        this.isSetAttentionCategory = isSetAttentionCategory;
    }

    public void setLatestOrderAt(String latestOrderAt) {
        this.latestOrderAt = latestOrderAt;
    }

    public void setManageType(int manageType) {
        this.manageType = manageType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public void setReserveLive(int reserveLive) {
        this.reserveLive = reserveLive;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalOrderAmount(String totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public void setTotalOrderNum(String totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIsSetAttentionCategory() {
        return isSetAttentionCategory;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getManageType() {
        return manageType;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAddress() {
        return address;
    }

    public int getReserveLive() {
        return reserveLive;
    }

    public int getAnytimeLive() {
        return anytimeLive;
    }

    public String getRegistration() {
        return registration;
    }

    public String getBd() {
        return bd;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFirstOrderAt() {
        return firstOrderAt;
    }

    public String getLatestOrderAt() {
        return latestOrderAt;
    }

    public String getTotalOrderNum() {
        return totalOrderNum;
    }

    public String getTotalOrderAmount() {
        return totalOrderAmount;
    }
}
