/*
 * Describes one banner slide: the source role, a navigation target class, an integer jump
 * category, an image URL or a native image number, a title, a status, start and end times, a URL
 * and two colours. Nothing here interprets these values; the class only stores them. One
 * constructor sets everything except id and the two colours. The other sets only the image URL, so
 * the remaining fields keep their defaults.
 */
package com.callelio.mall.http.entity;

public class BannerResult {

    /**
     * 业务Id
     */
    private String id;
    /**
     * 身份来源(1: 用户  2: 师傅  3: 客服)
     */
    private int source;
    /**
     * 判断条件
     */
    private Class target;
    /**
     * 跳转类型(1: 首页   2: 个人中心   3: 个人资料   4: 我的积分   5: 我的订单   6: 设备报修   7: 我的设备   8: 抽奖   9: 联系客服   10: 充值记录   11: 添加设备   12: 开通月卡   13: 开通月卡记录   14: 月度账单   15: 我的故障申报   16: 设备保养   17: 优惠券商品   18: 在线购物   19: 设备详情   20: 购买详情   21: 维修详情   22: 我的轮播   23: app外跳   96: app分享  97: app原生   98: 小程序分享   99: 小程序原生)
     */
    private int category;
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * app原生图
     */
    private int resource;
    /**
     * 标题名称
     */
    private String title;
    /**
     * 状态(-1: 删除   0: 正常   1: 不用)
     */
    private int status;
    /**
     * 开始时间
     */
    private String startAt;
    /**
     * 结束时间
     */
    private String endAt;
    /**
     * app
     */
    private String url;
    /**
     * 开始滚动颜色
     */
    private String startColor;
    /**
     * 终止滚动颜色
     */
    private String endColor;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * target is a raw java.lang.Class, so any class can be stored, and nothing checks it.
     */
    public void setTarget(Class target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public int getSource() {
        return source;
    }

    public Class getTarget() {
        return target;
    }

    /**
     * Returns the jump-type code listed on the field, e.g. 9 means contacting customer service and
     * 23 means leaving the app, per that list; nothing checks that the value is in the list.
     */
    public int getCategory() {
        return category;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * resource is an int kept apart from imageUrl, so a slide can carry a native image number and
     * an image URL at the same time.
     */
    public int getResource() {
        return resource;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Documented as -1 deleted, 0 normal and 1 unused; the default 0 therefore reads as normal.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Start and end times are plain strings, so any comparison against the current time must parse
     * them first.
     */
    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getUrl() {
        return url;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }

    /**
     * Leaves id, startColor and endColor null; every other field comes from the arguments.
     */
    public BannerResult(int source, Class target, int category, String imageUrl, int resource, String title, int status, String startAt, String endAt, String url) {
        this.source = source;
        this.target = target;
        this.category = category;
        this.imageUrl = imageUrl;
        this.resource = resource;
        this.title = title;
        this.status = status;
        this.startAt = startAt;
        this.endAt = endAt;
        this.url = url;
    }

    /**
     * Sets only imageUrl. Every int field stays 0 and every other reference stays null, so code
     * reading status sees 0, the value documented as normal.
     */
    public BannerResult(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
