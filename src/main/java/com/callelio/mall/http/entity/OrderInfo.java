/*
 * Models one order as the server sends it: ids and times, item lines, money amounts, payment
 * options, cancel, return and delivery states, and the receiver's contact details. Gson fills the
 * fields, and most keys are accepted in several spellings (all-lowercase, snake_case and
 * camelCase), so one class can read any of them. Setters and getters only store and return values,
 * with no checks or conversions, so every status code and amount reaches callers exactly as
 * received. Money amounts stay strings, so any arithmetic on them needs parsing first.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an order also needs every Sku in skuList to be serializable.
 */
public class OrderInfo implements Serializable {
    /**
     * Starts empty, so the list is non-null when the key is missing; the initializer runs because
     * the class has an implicit no-argument constructor.
     */
    private ArrayList<Sku> skuList = new ArrayList<>(); //商品列表
    /**
     * When reading, Gson accepts the value key or any alternate, and if a response carries more
     * than one of them, the one that comes last in the JSON wins; when writing, it uses only the
     * value key, here orderid.
     */
    @SerializedName(value = "orderid", alternate = {"id", "order_id", "orderId"})
    private String orderId; //订单id
    @SerializedName(value = "ordernumber", alternate = {"order_number", "orderNumber"})
    private String orderNumber; //订单编号
    @SerializedName(value = "createdat", alternate = {"created_at", "createdAt"})
    private String createdAt; //订单创建时间
    /**
     * Defaults to an empty string, so an order with no cancel time yields "" rather than null when
     * the key is absent.
     */
    @SerializedName(value = "cancelat", alternate = {"cancel_at", "cancelAt"})
    private String cancelAt =""; //订单取消时间
    @SerializedName(value = "dvyat", alternate = {"dvy_at", "dvyAt"})
    private String  dvyAt; //订单发货时间
    /**
     * Although named sendAt, it is filled from expectedtime and its spellings, so it holds the
     * expected delivery time.
     */
    @SerializedName(value = "expectedtime", alternate = {"expected_time", "expectedTime"})
    private String  sendAt; //预计送货时间
    /**
     * Reads productnum, product_nums or count; PreOrderResult keeps count as a field of its own.
     */
    @SerializedName(value = "productnum", alternate = {"product_nums", "count"})
    private int productNum; //商品数量
    /**
     * Only the kinds key fills this field.
     */
    @SerializedName("kinds")
    private int productKid;  //订单内商品种类之和
    /**
     * Named refundAmount but read from returnamount and its spellings.
     */
    @SerializedName(value = "returnamount", alternate = {"return_amount", "returnAmount"})
    private String refundAmount; //退款金额
    /**
     * Accepts five spellings, including the order_pay_money forms that carry an order prefix.
     */
    @SerializedName(value = "paymoney", alternate = {"order_pay_money", "orderPayMoney", "pay_money", "payMoney"})
    private String payMoney; //支付金额
    @SerializedName(value = "payamount", alternate = {"pay_amount", "payAmount"})
    private String payAmount; //待支付金额
    /**
     * agioAmount takes order_pay_amount and orderPayAmount as alternates, while payAmount above
     * takes pay_amount; these are two different fields despite the similar keys.
     */
    @SerializedName(value = "agioamount", alternate = {"order_pay_amount", "orderPayAmount"})
    private String agioAmount; //还需支付或优惠金额
    /**
     * walletMoney and walletRefund each take keys from two families: wallet_pay_amount or
     * order_wallet_money, and order_back_wallet_money or backWalletAmount.
     */
    @SerializedName(value = "walletpayamount", alternate = {"wallet_pay_amount", "walletPayAmount", "order_wallet_money", "orderWalletMoney"})
    private String walletMoney; //钱包使用金额
    @SerializedName(value = "orderbackwalletmoney", alternate = {"order_back_wallet_money", "orderBackWalletMoney", "backWalletAmount"})
    private String walletRefund; //钱包返还金额
    @SerializedName(value = "usercouponid", alternate = {"user_coupon_id", "userCouponId"})
    private String couponId; //优惠券id
    /**
     * Defaults to an empty string, as cancelAt does, so a missing coupon name reads as "".
     */
    @SerializedName(value = "couponname", alternate = {"coupon_name", "couponName"})
    private String couponName = ""; //优惠券名称
    @SerializedName(value = "couponamount", alternate = {"coupon_amount", "couponAmount"})
    private String couponAmount; //优惠券抵扣的金额
    /**
     * Per its note, 0 marks a normal order and 1 a freight top-up product; other values pass
     * through unchecked.
     */
    @SerializedName(value = "producttype", alternate = {"product_type", "productType"})
    private int productType; //0 默认 1 补运费商品
    /**
     * transferStatus is filled only from the isTransfer key, while payTypeLock below is filled
     * from transferstatus and its spellings; changing either annotation changes which JSON value
     * each getter returns.
     */
    @SerializedName("isTransfer")
    private int transferStatus; //转账状态 0 不需要转账  1 待转账 2 已审核 3 申请转账中 4 审核拒绝 5 已转账
    @SerializedName(value = "transferstatus", alternate = {"transfer_status", "transferStatus"})
    private int payTypeLock; //订单支付方式是否可以修改  1不可修改 0 可修改
    /**
     * Codes 0 to 9 name the payment channels listed in the note; nothing here checks that range.
     */
    @SerializedName(value = "paytype", alternate = {"pay_type", "payType"})
    private int payType;  //订单支付方式 线下支付:0  余额支付:1 微信H5支付:2 微信公众号支付:3  微信全渠道支付:4
                                   // 微信小程序支付:5 支付宝app支付:6 支付宝老网页版:7 支付宝网页转官方SDK:8 支付宝小程序:9
    private int wxPay;  //可支付方式 1可以 0不可以
    /**
     * wxPay and aliPay have no annotation, so their keys come from Gson's naming policy applied to
     * the field names; each is a 1/0 flag for whether that channel may be offered.
     */
    private int aliPay; //可支付方式 1可以 0不可以
    /**
     * aliAppletsAppId with aliAppletsPath, like wxOriginalId with wxAppletsPath, pairs an app id
     * with a page path for opening a mini-program to pay; the paths come from the aliPath and
     * wxPath keys.
     */
    private String aliAppletsAppId; //跳转支付宝小程序的appId
    private String wxOriginalId; //微信appId
    @SerializedName("aliPath")
    private String aliAppletsPath; //支付宝小程序跳转路径
    @SerializedName("wxPath")
    private String wxAppletsPath; //微信小程序跳转路径
    /**
     * Negative codes mean no action is allowed (-1) or the request was refused (-2), while 0 to 2
     * track a cancel from none to done.
     */
    @SerializedName(value = "cancelstatus", alternate = {"cancel_status", "cancelStatus"})
    private int cancelStatus; //-1 不能操作  -2 已拒绝  0 未取消 1取消中 2已取消
    @SerializedName(value = "returnstatus", alternate = {"return_status", "returnStatus"})
    private int returnStatus;  //0 未退货   1已退货  2退货中
    private String remarks; //订单留言
    /**
     * mobile, addressName and address default to empty strings, so a missing receiver field reads
     * as "" rather than null.
     */
    private String mobile =""; //收货人手机号
    @SerializedName(value = "addrname",alternate = {"addr_name","addrName","addressName"})
    private String addressName =""; //收货人姓名
    private String address = ""; //收货地址
    /**
     * Stored as a 1/0 int here, while PreOrderResult keeps needInvoice as a boolean.
     */
    @SerializedName(value = "isinvoice",alternate = {"is_invoice","isInvoice"})
    private int needInvoice; //是否需要发票 1需要 0不需要
    /**
     * Per its note, this one field holds either a discount or an amount still owed.
     */
    @SerializedName(value = "lessorupamount", alternate = {"less_or_up_amount", "lessOrUpAmount"})
    private String lessOrUpAmount; //优惠或欠款金额
    /**
     * Named as a refund but read from hierarchicalgrouplessamount and its spellings, the tiered
     * group-buy discount.
     */
    @SerializedName(value = "hierarchicalgrouplessamount", alternate = {"hierarchical_group_less_amount", "hierarchicalGroupLessAmount"})
    private String groupBuyRefundAmount; //团购优惠金额
    @SerializedName(value = "freightamount", alternate = {"freight_amount", "freightAmount"})
    private String freightAmount; //运费
    @SerializedName(value = "totalamount", alternate = {"total_amount", "totalAmount"})
    private String totalAmount; //订单总金额
    /**
     * 0 means fully shipped and 1 partly shipped; OrderAgioOrRefund and OrderStatus use the same
     * coding.
     */
    @SerializedName(value = "deliverstatus", alternate = {"deliver_status", "deliverStatus"})
    private int deliverStatus;  //物流状态 0已发货 1部分发货
    /**
     * status has no annotation, and it uses -1 for cancelled beside 0 to 3 for the normal flow.
     */
    private int status; //订单状态 0待付款 1待发货 2待收货 3已完成 -1已取消
    /**
     * Here 0 means receipt may be confirmed and 1 that it may not, the reverse of 1/0 flags such
     * as wxPay.
     */
    private int confirmOrderStatus; //能否确认收货 0可以 1不可以
    private String feeView; //包邮积分额度说明
    /**
     * Filled from the arrivalDateView key and kept as text; no date parsing happens.
     */
    @SerializedName("arrivalDateView")
    private String arrivalDate; //到货日期

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAgioAmount(String agioAmount) {
        this.agioAmount = agioAmount;
    }

    public void setAliAppletsAppId(String aliAppletsAppId) {
        this.aliAppletsAppId = aliAppletsAppId;
    }

    public void setAliAppletsPath(String aliAppletsPath) {
        this.aliAppletsPath = aliAppletsPath;
    }

    public void setAliPay(int aliPay) {
        this.aliPay = aliPay;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setCancelAt(String cancelAt) {
        this.cancelAt = cancelAt;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public void setConfirmOrderStatus(int confirmOrderStatus) {
        this.confirmOrderStatus = confirmOrderStatus;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setDvyAt(String dvyAt) {
        this.dvyAt = dvyAt;
    }

    public void setFeeView(String feeView) {
        this.feeView = feeView;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setGroupBuyRefundAmount(String groupBuyRefundAmount) {
        this.groupBuyRefundAmount = groupBuyRefundAmount;
    }

    public void setLessOrUpAmount(String lessOrUpAmount) {
        this.lessOrUpAmount = lessOrUpAmount;
    }

    /**
     * Writes the logistics field declared at the end of the class; Java allows a field to be used
     * above its declaration.
     */
    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeedInvoice(int needInvoice) {
        this.needInvoice = needInvoice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayTypeLock(int payTypeLock) {
        this.payTypeLock = payTypeLock;
    }

    public void setProductKid(int productKid) {
        this.productKid = productKid;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public void setSendAt(String sendAt) {
        this.sendAt = sendAt;
    }

    public void setSkuList(ArrayList<Sku> skuList) {
        this.skuList = skuList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    public void setWalletMoney(String walletMoney) {
        this.walletMoney = walletMoney;
    }

    public void setWalletRefund(String walletRefund) {
        this.walletRefund = walletRefund;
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

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCancelAt() {
        return cancelAt;
    }

    public String getDvyAt() {
        return dvyAt;
    }

    public String getSendAt() {
        return sendAt;
    }

    public int getProductNum() {
        return productNum;
    }

    public int getProductKid() {
        return productKid;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getAgioAmount() {
        return agioAmount;
    }

    public String getWalletMoney() {
        return walletMoney;
    }

    public String getWalletRefund() {
        return walletRefund;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public ArrayList<Sku> getSkuList() {
        return skuList;
    }

    public int getProductType() {
        return productType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getLessOrUpAmount() {
        return lessOrUpAmount;
    }

    public String getGroupBuyRefundAmount() {
        return groupBuyRefundAmount;
    }

    public int getStatus() {
        return status;
    }

    public int getConfirmOrderStatus() {
        return confirmOrderStatus;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getNeedInvoice() {
        return needInvoice;
    }

    public int getTransferStatus() {
        return transferStatus;
    }

    public int getPayTypeLock() {
        return payTypeLock;
    }

    public int getPayType() {
        return payType;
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

    public int getCancelStatus() {
        return cancelStatus;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public String getFeeView() {
        return feeView;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    /**
     * Declared after the accessors but initialised like the other fields, so it defaults to an
     * empty string when the key is absent.
     */
    private String logistics = ""; //物流信息
}
