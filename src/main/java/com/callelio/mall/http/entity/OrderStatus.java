/*
 * Carries a short order summary: the order state, the delivery state, the amount owed, the total
 * and the item count, with no item lines. It is not Serializable and has no Gson annotations, so
 * any JSON keys follow the naming policy applied to the field names.
 */
package com.callelio.mall.http.entity;

public class OrderStatus {
    private int status; //订单状态 0待付款 1待发货 2待收货 3已完成 -1已取消
    private int deliverStatus;  //物流状态 0已发货 1部分发货
    /**
     * A string here, while OrderAgioOrRefund keeps the same-named amount as a float.
     */
    private String lessOrUpAmount; //欠款金额
    private String totalAmount;  //订单总金额
    private int productNums; //所有商品种类之和
    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setLessOrUpAmount(String lessOrUpAmount) {
        this.lessOrUpAmount = lessOrUpAmount;
    }

    public void setProductNums(int productNums) {
        this.productNums = productNums;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getStatus() {
        return status;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public String getLessOrUpAmount() {
        return lessOrUpAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getProductNums() {
        return productNums;
    }
}
