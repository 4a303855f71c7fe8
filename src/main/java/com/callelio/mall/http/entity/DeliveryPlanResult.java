/*
 * Carries delivery-plan data for a product: supplier and route ids, target address, stock and sale
 * flag, arrival date, fees, shelf life and batch images. It also carries fields for the advantage,
 * SKU-delivery and evaluation groups marked inline. routeChargeList holds further
 * DeliveryPlanResult objects, so one response can nest per-route charge entries of the same shape.
 * Gson fills the fields by name, with type, name and arrivalDate read from the keys in their
 * annotations. Any field a given response lacks keeps its initial value.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeliveryPlanResult {
    private String supplierId;
    private String routeCityId;
    /**
     * Several text fields start as empty strings, so a response that omits them gives an empty
     * string from the getter rather than null. supplierId, routeCityId, userAddrId, name, price,
     * oldPrice and the single start and end prices have no such default and stay null.
     */
    private String address = "";
    private String userAddrId;
    private String deliveryCity = "";
    /**
     * Int fields default to 0 when absent, so a missing isSale reads the same as a zero value.
     */
    private int actualStocks;
    private int isSale;
    /**
     * Read from arrivalDateView and written back under that key.
     */
    @SerializedName("arrivalDateView")
    private String arrivalDate = "";
    private String transferFee = "";
    private String freightFee = "";
    private String shelfLife = "";
    private String productionDate = "";
    /**
     * Has no initializer, so getBatchImageList, like getSkuTieredList and getCouponsList, returns
     * null until a response or setter supplies a list.
     */
    private ArrayList<BatchMedia> batchImageList;
    /**
     * Each nested entry is a full DeliveryPlanResult, so fields a route entry does not carry keep
     * the defaults shown here. This list starts empty rather than null.
     */
    private ArrayList<DeliveryPlanResult> routeChargeList = new ArrayList<>();
    private String singleStartPrice;
    private String singleEndPrice;
    //advantage
    @SerializedName("advantageType")
    private int type;
    @SerializedName("advantageMsg")
    private String name;

    //sKuDelivery
    private String price;
    private String oldPrice;
    private String productTypeView = "";
    private ArrayList<TieredResult> skuTieredList;
    private ArrayList<CouponResult> couponsList;

    //evaluate
    private boolean current;
    private float weight;


    public void setActualStocks(int actualStocks) {
        this.actualStocks = actualStocks;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setBatchImageList(ArrayList<BatchMedia> batchImageList) {
        this.batchImageList = batchImageList;
    }

    public void setCouponsList(ArrayList<CouponResult> couponsList) {
        this.couponsList = couponsList;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public void setFreightFee(String freightFee) {
        this.freightFee = freightFee;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductTypeView(String productTypeView) {
        this.productTypeView = productTypeView;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    /**
     * Replaces the nested list; a null argument makes getRouteChargeList return null.
     */
    public void setRouteChargeList(ArrayList<DeliveryPlanResult> routeChargeList) {
        this.routeChargeList = routeChargeList;
    }

    public void setRouteCityId(String routeCityId) {
        this.routeCityId = routeCityId;
    }

    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    public void setSingleEndPrice(String singleEndPrice) {
        this.singleEndPrice = singleEndPrice;
    }

    public void setSingleStartPrice(String singleStartPrice) {
        this.singleStartPrice = singleStartPrice;
    }

    public void setSkuTieredList(ArrayList<TieredResult> skuTieredList) {
        this.skuTieredList = skuTieredList;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAddrId(String userAddrId) {
        this.userAddrId = userAddrId;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public boolean isCurrent() {
        return current;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getRouteCityId() {
        return routeCityId;
    }

    public String getAddress() {
        return address;
    }

    public String getUserAddrId() {
        return userAddrId;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public int getActualStocks() {
        return actualStocks;
    }

    public int getIsSale() {
        return isSale;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public String getFreightFee() {
        return freightFee;
    }

    public String getShelfLife() {
        return shelfLife;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public ArrayList<BatchMedia> getBatchImageList() {
        return batchImageList;
    }

    public ArrayList<DeliveryPlanResult> getRouteChargeList() {
        return routeChargeList;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getProductTypeView() {
        return productTypeView;
    }

    public ArrayList<TieredResult> getSkuTieredList() {
        return skuTieredList;
    }

    public ArrayList<CouponResult> getCouponsList() {
        return couponsList;
    }

    public float getWeight() {
        return weight;
    }

    public String getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }


    public String getSingleStartPrice() {
        return singleStartPrice;
    }

    public String getSingleEndPrice() {
        return singleEndPrice;
    }


}
