/*
 * Splits a cart into six CartDetail groups, one per supply kind as the field comments name them,
 * alongside an overall paid total and discount. No group field has an initial value, so any group
 * left unset is null and callers must check each one before reading it.
 */
package com.callelio.mall.http.entity;

public class CartDetailResult {
    /**
     * 实付总额
     */
    private String totalAmount;
    /**
     * 优惠金额
     */
    private String couponAmount;
    /**
     * 美团组
     */
    private CartDetail kindDto1;
    /**
     * 自营组
     */
    private CartDetail kindDto2;
    /**
     * 第三方供应组
     */
    private CartDetail kindDto3;
    /**
     * 国内美团组
     */
    private CartDetail kindDto4;
    /**
     * 国内自营组
     */
    private CartDetail kindDto5;
    /**
     * 总经处理组
     */
    private CartDetail kindDto6;

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setKindDto1(CartDetail kindDto1) {
        this.kindDto1 = kindDto1;
    }

    public void setKindDto2(CartDetail kindDto2) {
        this.kindDto2 = kindDto2;
    }

    public void setKindDto3(CartDetail kindDto3) {
        this.kindDto3 = kindDto3;
    }

    public void setKindDto4(CartDetail kindDto4) {
        this.kindDto4 = kindDto4;
    }

    public void setKindDto5(CartDetail kindDto5) {
        this.kindDto5 = kindDto5;
    }

    public void setKindDto6(CartDetail kindDto6) {
        this.kindDto6 = kindDto6;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * The overall total is stored on its own and is not recomputed from the six group totals; if
     * the groups change, this value does not follow.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    /**
     * Each kindDtoN getter returns its own field directly. No method iterates or merges the
     * groups, so code that handles all six must call the six getters itself.
     */
    public CartDetail getKindDto1() {
        return kindDto1;
    }

    public CartDetail getKindDto2() {
        return kindDto2;
    }

    public CartDetail getKindDto3() {
        return kindDto3;
    }

    public CartDetail getKindDto4() {
        return kindDto4;
    }

    public CartDetail getKindDto5() {
        return kindDto5;
    }

    public CartDetail getKindDto6() {
        return kindDto6;
    }
}
