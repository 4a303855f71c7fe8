/*
 * Describes one live-stream room with its anchor, display text, audience and like counts, follow
 * and appointment flags, and the products and coupons offered in it. Gson binds JSON keys to
 * fields, renaming several through annotations, and the id accepts three key spellings. The only
 * constructor takes id, roomId and anchorId. An instance built by hand therefore starts with just
 * those three set, and the rest are filled through setters.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播间，商品，优惠券
 */
public class LiveInfo implements Serializable {

    /**
     * Deserialization accepts liveid, id or liveId for this field, and serialization writes
     * liveid. If a response carries more than one of these keys, Gson keeps the value it read
     * last.
     */
    @SerializedName(alternate = {"id", "liveId"}, value = "liveid")
    private String id;
    private int roomId;
    private int status;
    private String anchorId;
    private String anchorAvatar;
    private String anchorName;
    private String cover;
    private String title;
    private String tips;
    private String phone;

    private String playbackUrl;
    /**
     * The Java names tag, describe and timestamp map to liveHighlights, description and
     * noticeTime. timestamp is kept as the string received, not as a parsed time.
     */
    @SerializedName("liveHighlights")
    private String tag;
    @SerializedName("description")
    private String describe;
    @SerializedName("noticeTime")
    private String timestamp;
    /**
     * The product and coupon lists come from productSkusList and couponList and start as empty
     * lists when the constructor runs.
     */
    @SerializedName("productSkusList")
    private ArrayList<Sku> goods = new ArrayList<>();
    @SerializedName("couponList")
    private ArrayList<CouponResult> coupon = new ArrayList<>();

    /**
     * audienceNum and likeNum are strings, while appointmentNum, read from subscribeNum, is an
     * int. Only appointmentNum can be used in arithmetic without parsing.
     */
    @SerializedName("liveViewNums")
    private String audienceNum;
    @SerializedName("subscribeNum")
    private int appointmentNum;
    private String likeNum;
    /**
     * These flags come from isFans and isAppoint, and a missing key leaves false. The is-prefixed
     * fields are written by setFollow and setAppointment and read by isFollow and isAppointment.
     */
    @SerializedName("isFans")
    private boolean isFollow;
    private boolean linkMic;
    @SerializedName("isAppoint")
    private boolean isAppointment;

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAppointment(boolean appointment) {
        isAppointment = appointment;
    }

    public void setAppointmentNum(int appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public void setAudienceNum(String audienceNum) {
        this.audienceNum = audienceNum;
    }

    public void setCoupon(ArrayList<CouponResult> coupon) {
        this.coupon = coupon;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setGoods(ArrayList<Sku> goods) {
        this.goods = goods;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setLinkMic(boolean linkMic) {
        this.linkMic = linkMic;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAudienceNum() {
        return audienceNum;
    }

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isLinkMic() {
        return linkMic;
    }

    public boolean isAppointment() {
        return isAppointment;
    }

    /**
     * Sets only the three identifying values. Every other field keeps its Java default or its
     * empty-list initializer, ready for the setters.
     */
    public LiveInfo(String id, int roomId, String anchorId) {
        this.id = id;
        this.roomId = roomId;
        this.anchorId = anchorId;
    }


    public ArrayList<Sku> getGoods() {
        return goods;
    }

    public ArrayList<CouponResult> getCoupon() {
        return coupon;
    }
}
