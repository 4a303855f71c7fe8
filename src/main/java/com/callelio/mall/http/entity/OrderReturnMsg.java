/*
 * Holds the state of a return request: the review status, the return address, the review note and
 * the goods being returned as ReturnGoods entries, with the goods list starting empty rather than
 * null.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderReturnMsg implements Serializable {
    /**
     * Only the snake_case keys return_address and audit_remark fill address and remark; no other
     * spelling is accepted.
     */
    @SerializedName("return_address")
    private String address; //退货地址
    /**
     * Because it is read from audit_remark, remark carries the reviewer's note even though its own
     * note calls it the return description.
     */
    @SerializedName("audit_remark")
    private String remark; //退货说明
    private int status; //申请状态0申请中1审核通过2审核拒绝
    private ArrayList<ReturnGoods> stockList = new ArrayList<>(); //退货商品列表

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockList(ArrayList<ReturnGoods> stockList) {
        this.stockList = stockList;
    }

    public int getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public ArrayList<ReturnGoods> getStockList() {
        return stockList;
    }
}
