/*
 * Carries the state of a customer's cancel request: the review status, the refund amount, the
 * customer's reason and the reviewer's note. Like OrderStatus, it is not Serializable.
 */
package com.callelio.mall.http.entity;

public class OrderCancelMsg {
    private int status; //申请状态0申请中1审核通过2审核拒绝
    private String cancelAmount; //退款金额
    private String cancelRemark; //退款说明实际是 客户取消申请说明
    private String auditRemark; //审核说明

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public void setCancelAmount(String cancelAmount) {
        this.cancelAmount = cancelAmount;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getCancelAmount() {
        return cancelAmount;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public String getAuditRemark() {
        return auditRemark;
    }
}
