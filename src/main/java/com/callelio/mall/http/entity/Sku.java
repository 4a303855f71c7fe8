/*
 * Holds one SKU record parsed by Gson, in one flat class whose field comments cover listing,
 * order, group-buy, coupon and live-room data. Annotated fields take a primary JSON name plus
 * alternates, so snake_case, camelCase and lowercase spellings of a value all land in the same
 * field. When the object is serialized with Gson, only the primary name is written. Gson builds
 * instances through the no-argument constructor, which stamps systemTime and seeds a few defaults
 * before matching keys overwrite them; the two-argument constructor sets only id and warehouseId.
 * The accessors do no validation or conversion.
 */
package com.callelio.mall.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization covers the two ArrayList fields, so serializing an instance succeeds only if
 * TieredResult and CouponResult elements are serializable too.
 */
public class Sku implements Serializable {
  //  sku的唯一标识
    @SerializedName(alternate = { "sku_id","id","skuId" }, value = "skuid")
    private String id;
    /**
     * Has no annotation, so with Gson's default naming it is read and written under the key title,
     * with no alternate spelling.
     */
    private String title;
    /**
     * Starts as an empty string when the no-argument constructor builds the object. A response
     * that omits this key leaves it empty rather than null; the two-argument constructor leaves it
     * null.
     */
    private String description;
    /**
     * Epoch milliseconds taken when the no-argument constructor runs. Gson sets fields after
     * construction, so a systemTime key in the JSON replaces the stamp. Objects built by the
     * two-argument constructor start at 0.
     */
    private long systemTime;

    //sku的仓库id
  @SerializedName(alternate = { "wareroom_id","wareroomId" }, value = "wareroomid")
  private String warehouseId;
  //sku的仓库名字
  @SerializedName(alternate = { "wareroom_name","wareroomName" }, value = "wareroomname")
  private String warehouseName;

    //sku的缩略图
    @SerializedName(alternate = { "images","imageUrl" }, value = "url")
    private String images;

    //sku的名字
    @SerializedName(alternate = { "sku_name","skuName" }, value = "skuname")
    private String name;

    //sku商品名字
    @SerializedName(alternate = { "product_name","productName" }, value = "name")
    private String productName;

    //sku的实际库存
    @SerializedName(alternate = { "actual_stocks","actualStocks" }, value = "actualstocks")
    private int actualStocks;

    //sku的购买数量
    @SerializedName(alternate = { "item_count","itemCount" }, value = "itemcount")
    private int buyCount;

    //sku的起购数量
    @SerializedName(alternate = { "count_start","countStart" }, value = "countstart")
    private int purchase;

    //sku的已售数量
    @SerializedName(alternate = { "sale_num","saleNum" }, value = "salenum")
    private int saleNum;

    //sku的价格
    @SerializedName(alternate = { "price","hierarchical_group_price","hierarchicalGroupPrice" }, value = "mprice")
    private String price;

    //sku的拼团或者活动价格
    private String finalPrice;

    //价格更新时间
  @SerializedName(alternate = {"price_time", "priceTime"}, value = "pricetime")
  private String priceUpdatedAt;

    //sku的原价
    private String oldPrice;

    //sku的价格单位
    @SerializedName(alternate = { "price_unit","priceUnit" }, value = "priceunit")
    private String priceUnit;

    //sku的商品一级分类
    @SerializedName(alternate = { "product_category_name","productCategoryName" }, value = "category")
    private String category;

    //sku的商品类别
    @SerializedName(alternate = { "product_type","productType" }, value = "type")
    private int productType;

    //sku划线价格
  private String singlePrice;
  //sku多规格划线起始价格
  private String singleStartPrice;
  //sku多规格划线结束价格
  private String singleEndPrice;

    //sku计量单位
    @SerializedName(alternate = { "product_unit","productUnit" }, value = "productunit")
    private String productUnit;

    /**
     * Read and written under the key check and false by default. Apart from its accessors, only
     * toString reads it here.
     */
    private boolean check;

    //sku的运营角标
    @SerializedName(alternate = { "operation_status","operationStatus" }, value = "operationstatus")
    private int badge;

    /**
     * Has no annotation, so it uses the key buyAndOpt and is 0 when the key is absent.
     */
    private int buyAndOpt;

    /**
     * Has no annotation, so it uses the key status. It is separate from productStatus,
     * warehouseStatus and the group statuses, which each have their own keys.
     */
    private int status;

    //sku的仓库状态
    @SerializedName(alternate = { "warehouse_status","warehouseStatus" }, value = "warehousestatus")
    private int warehouseStatus;

    /**
     * Text shown alongside warehouseStatus. Unlike warehouseStatus it has no snake_case alias, so
     * only the exact key warehouseStatusTip fills it.
     */
    private String warehouseStatusTip;

    //sku商品照片
    @SerializedName(alternate = { "product_image","productImage" }, value = "productimage")
    private String productImage;

    //sku的实际支付的金额
    @SerializedName(alternate = { "actual_amount","actualAmount" }, value = "actualamount")
    private String actualAmount;

    //sku的成交金额
    @SerializedName(alternate = { "real_amount","realAmount" }, value = "realamount")
    private String realAmount;

    //订单里面使用的商品重量
    @SerializedName(alternate = { "total_weight","totalWeight" }, value = "totalweight")
    private String totalWeight;

    //订单里面使用的未达成价格
    @SerializedName(alternate = { "hierarchical_group_less_amount","hierarchicalGroupLessAmount" }, value = "hierarchicalgrouplessamount")
    private String groupBuyRefundAmount;

    //支付金额
    @SerializedName(alternate = { "pay_money","payMoney" }, value = "paymoney")
    private String payMoney;

    //超卖退款金额
    @SerializedName(alternate = { "over_sold_return_amount","overSoldReturnAmount" }, value = "oversoldreturnamount")
    private String overSoldAmount;

    //待补货数量
    @SerializedName(alternate = { "wait_supplement_count","waitSupplementCount" }, value = "waitsupplement")
    private int waitSupplement;

    //阶梯团状态
    @SerializedName(alternate = { "hierarchical_group_status","hierarchicalGroupStatus" }, value = "hierarchicalgroupstatus")
    private int groupStatus;

    //sku商品件数
    @SerializedName(alternate = { "product_count","productCount" }, value = "productcount")
    private int productCount;

    //sku商品支付价格
    @SerializedName(alternate = { "product_price","productPrice" }, value = "productprice")
    private String productPrice;

    /**
     * Accepts expressinfo, express_info or expressInfo and is kept as raw text; nothing here
     * parses its contents.
     */
    @SerializedName(alternate = { "express_info","expressInfo" }, value = "expressinfo")
    private String expressInfo;

    //sku的商品状态
    @SerializedName(alternate = { "product_status","productStatus" }, value = "productstatus")
    private int productStatus;

    //阶梯价格未达成后需要退款的金额
    private String ladderGroupLessAmount;


    //当前sku正在直播间是否正在讲解
    private boolean isExplaining;
    //直播状态
    private int liveStatus;
    //直播间观看人数
    private String liveViewNums;
    //直播id
    private String liveId;

    //直播间id
    private int roomId;
    /**
     * Read only from anchorId. It sits with roomId and liveId for live-room data but is stored
     * independently, so nothing here keeps the three consistent.
     */
    private String anchorId;

    /**
     * addressId and supplierId use their field names as keys. They are kept as text, so ids with
     * leading zeros or non-digits pass through unchanged.
     */
    private String addressId;
    private String supplierId;

    /**
     * Has no annotation, so only the key routeCityId fills it; it is stored as a string id like
     * addressId.
     */
    private String routeCityId;
    /**
     * The JSON key is arrivalDateView, not arrivalDate, and no alternate is declared. A response
     * that uses arrivalDate therefore leaves this null, and Gson writes it back under
     * arrivalDateView.
     */
    @SerializedName("arrivalDateView")
    private String arrivalDate;

    /**
     * totalFee, fee, feeUnit and feeView are four strings with no annotation, stored separately.
     * No method here combines them, so a display string such as feeView is exactly what was
     * received or set.
     */
    private String totalFee;
    private String fee;
    private String feeUnit;
    private String feeView;


    //备用sku单价(以实际支付为准)
    private String singleSkuAmount;
    /**
     * Reads the key singleSkuRealAmount and sits beside singleSkuAmount; as the neighbouring
     * comments say, these backup amounts defer to the actually paid values.
     */
    private String singleSkuRealAmount;
  //备用sku总价(以实际支付为准)
  private String skuTotalAmount;
  //备用sku件数(以实际支付为准)
  @SerializedName(alternate = { "num","quantity" }, value = "quantitynum")
  private int quantity;
  //当前sku明细的已购件数或者运费显示
  private String countRange;

  //优惠卷属性
  //普通卷或者专属卷
  @SerializedName(alternate = { "coupon_type","couponType" }, value = "coupontype")
  private int couponType;
  //普通卷或者专属卷名字
  @SerializedName(alternate = { "coupon_name","couponName" }, value = "couponname")
  private String couponName;
  /**
   * Unlike couponType and couponName it has no alias, so only the exact key couponTypeName fills
   * it.
   */
  private String couponTypeName;
  //优惠卷面值
  @SerializedName(alternate = { "coupon_amount","couponAmount" }, value = "couponamount")
  private String couponAmount;

  //sku阶梯团属性
  //sku的阶梯团购列表
  @SerializedName(alternate = { "skuTiered_list","skuTieredList" }, value = "skuTieredlist")
  private ArrayList<TieredResult> tieredList=new ArrayList<>();

  //sku的优惠卷列表
  @SerializedName(alternate = { "coupons_list","couponsList","skuCouponList" }, value = "couponslist")
  private ArrayList<CouponResult> couponList=new ArrayList<>();



  /**
   * The no-argument constructor sets this to -1. After parsing, -1 means that favoritesstatus,
   * favorites_status and favoritesStatus were all absent, or that the server sent -1. A parsed 0
   * is a real value, and the two-argument constructor leaves the field at 0.
   */
  @SerializedName(alternate = { "favorites_status","favoritesStatus" }, value = "favoritesstatus")
  private int favoritesStatus;
  /**
   * Kept as one unparsed string under the key properties; any structure inside it is left to
   * callers.
   */
  private String properties;
  /**
   * Starts as an empty string with the no-argument constructor, like description, and is null with
   * the two-argument constructor.
   */
  private String productTypeView;
  /**
   * Has no annotation, so it uses the key weight. It is stored separately from totalWeight, which
   * reads total_weight and its spellings.
   */
  private String weight;

  /**
   * skuSuffix, skuMid and skuPrefix are stored separately and never joined here; toString lists
   * them in the order prefix, mid, suffix.
   */
  private String skuSuffix;
  private String skuMid;
  private String skuPrefix;
  /**
   * Read from result_type, while the plain JSON key type goes to productType. For example,
   * {"type":2,"result_type":5} gives productType 2 and type 5.
   */
  @SerializedName("result_type")
  private int type;
  /**
   * Accepts recommandreason, recommand_reason and recommandReason as spelled; a key spelled
   * recommendReason does not reach this field.
   */
  @SerializedName(alternate = { "recommand_reason","recommandReason" }, value = "recommandreason")
  private String recommendReason;
  /**
   * Has no annotation, so only the key suggestion fills it, unlike suggestionColor beside it,
   * which has aliases.
   */
  private String suggestion;
  /**
   * Colours stay as strings, both here and in backgroundColor. Nothing here turns them into colour
   * values, so a malformed value shows up only where a caller parses it.
   */
  @SerializedName(alternate = { "suggestion_color","suggestionColor" }, value = "suggestioncolor")
  private String suggestionColor;
  @SerializedName(alternate = { "background_color","backgroundColor" }, value = "backgroundcolor")
  private String backgroundColor;

  /**
   * Has no annotation, so it uses the key selectedStatus and is 0 when absent. It is separate from
   * the boolean check.
   */
  private int selectedStatus;

    //拼团属性
    //拼团类型
    private int groupType;

    //商品拼团id
    @SerializedName(alternate = { "hierarchical_group_id","groupId" }, value = "groupid")
    private String groupBuyId;


   //自定义流程标题
    @SerializedName("groupTitle")
    private String groupBuyTitle;

    //开始时间
    @SerializedName(alternate = { "hierarchical_group_start_time","groupStartTime" }, value = "groupstarttime")
    private long groupBuyStartTime;

    //截止时间
    @SerializedName(alternate = { "hierarchical_group_end_time","groupEndTime" }, value = "groupendtime")
    private long groupBuyEndTime;

    //状态
    @SerializedName(alternate = { "is_hierarchical_group","groupStatus" }, value = "groupstatus")
    private int groupBuyStatus;

    //状态名称
    @SerializedName("groupStatusName")
   private String groupBuyStatusName;
    //流程标题
    @SerializedName(value = "directions")
    private String groupBuyProcessTitle;

    //流程描述
    @SerializedName(alternate = { "ship_receipt_time_directions","shipReceiptTimeDirections","shipreceipttimedirections " }, value = "shipreceipttimedirections")
    private String groupBuyProcessDescribe;

   //拼团进度
    private int groupProgress;

    //拼团规则
    @SerializedName(alternate = { "grouping_directions","groupingDirections" }, value = "groupingdirections")
    private String groupBuyDescribe;

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setActualStocks(int actualStocks) {
        this.actualStocks = actualStocks;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Sets the field Gson maps to arrivalDateView, so a value set here is serialized under that
     * key.
     */
    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setBuyAndOpt(int buyAndOpt) {
        this.buyAndOpt = buyAndOpt;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCountRange(String countRange) {
        this.countRange = countRange;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * Stores the given list itself, not a copy. Passing null replaces the empty list created by
     * the field initializer, so getCouponList can then return null.
     */
    public void setCouponList(ArrayList<CouponResult> couponList) {
        this.couponList = couponList;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes the isExplaining field. The bean-style setter name drops the is prefix, but Gson
     * still uses the field name isExplaining as the key.
     */
    public void setExplaining(boolean explaining) {
        isExplaining = explaining;
    }

    public void setExpressInfo(String expressInfo) {
        this.expressInfo = expressInfo;
    }

    public void setFavoritesStatus(int favoritesStatus) {
        this.favoritesStatus = favoritesStatus;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeUnit(String feeUnit) {
        this.feeUnit = feeUnit;
    }

    public void setFeeView(String feeView) {
        this.feeView = feeView;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setGroupBuyDescribe(String groupBuyDescribe) {
        this.groupBuyDescribe = groupBuyDescribe;
    }

    public void setGroupBuyEndTime(long groupBuyEndTime) {
        this.groupBuyEndTime = groupBuyEndTime;
    }

    public void setGroupBuyId(String groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public void setGroupBuyProcessDescribe(String groupBuyProcessDescribe) {
        this.groupBuyProcessDescribe = groupBuyProcessDescribe;
    }

    public void setGroupBuyProcessTitle(String groupBuyProcessTitle) {
        this.groupBuyProcessTitle = groupBuyProcessTitle;
    }

    public void setGroupBuyRefundAmount(String groupBuyRefundAmount) {
        this.groupBuyRefundAmount = groupBuyRefundAmount;
    }

    public void setGroupBuyStartTime(long groupBuyStartTime) {
        this.groupBuyStartTime = groupBuyStartTime;
    }

    /**
     * This field, not groupStatus, receives a JSON key named groupStatus, because that spelling is
     * one of its alternates. The groupStatus field reads hierarchicalgroupstatus and its spellings
     * instead.
     */
    public void setGroupBuyStatus(int groupBuyStatus) {
        this.groupBuyStatus = groupBuyStatus;
    }

    public void setGroupBuyStatusName(String groupBuyStatusName) {
        this.groupBuyStatusName = groupBuyStatusName;
    }

    public void setGroupBuyTitle(String groupBuyTitle) {
        this.groupBuyTitle = groupBuyTitle;
    }

    public void setGroupProgress(int groupProgress) {
        this.groupProgress = groupProgress;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Sets the identifier that Gson reads from skuid, sku_id, id or skuId; the two-argument
     * constructor sets the same field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLadderGroupLessAmount(String ladderGroupLessAmount) {
        this.ladderGroupLessAmount = ladderGroupLessAmount;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveViewNums(String liveViewNums) {
        this.liveViewNums = liveViewNums;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setOverSoldAmount(String overSoldAmount) {
        this.overSoldAmount = overSoldAmount;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Price is text. Gson fills it from mprice, price, hierarchical_group_price or
     * hierarchicalGroupPrice and writes it back as mprice.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setPriceUpdatedAt(String priceUpdatedAt) {
        this.priceUpdatedAt = priceUpdatedAt;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    /**
     * productName is what Gson fills from the key name, while the name field reads skuname,
     * sku_name or skuName. For example, {"name":"A","skuName":"B"} gives productName A and name B.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductTypeView(String productTypeView) {
        this.productTypeView = productTypeView;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    /**
     * Gson reads quantity from quantitynum, num or quantity, so a response that uses the key
     * quantity still reaches this field although the primary name is quantitynum.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRouteCityId(String routeCityId) {
        this.routeCityId = routeCityId;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    public void setSingleEndPrice(String singleEndPrice) {
        this.singleEndPrice = singleEndPrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public void setSingleSkuAmount(String singleSkuAmount) {
        this.singleSkuAmount = singleSkuAmount;
    }

    public void setSingleSkuRealAmount(String singleSkuRealAmount) {
        this.singleSkuRealAmount = singleSkuRealAmount;
    }

    public void setSingleStartPrice(String singleStartPrice) {
        this.singleStartPrice = singleStartPrice;
    }

    public void setSkuMid(String skuMid) {
        this.skuMid = skuMid;
    }

    public void setSkuPrefix(String skuPrefix) {
        this.skuPrefix = skuPrefix;
    }

    public void setSkuSuffix(String skuSuffix) {
        this.skuSuffix = skuSuffix;
    }

    public void setSkuTotalAmount(String skuTotalAmount) {
        this.skuTotalAmount = skuTotalAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setSuggestionColor(String suggestionColor) {
        this.suggestionColor = suggestionColor;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Stores the given list reference as is; null here makes getTieredList return null.
     */
    public void setTieredList(ArrayList<TieredResult> tieredList) {
        this.tieredList = tieredList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWaitSupplement(int waitSupplement) {
        this.waitSupplement = waitSupplement;
    }

    /**
     * Sets the same field as the two-argument constructor. Gson fills it from wareroomid,
     * wareroom_id or wareroomId, not from a key named warehouseId.
     */
    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setWarehouseStatus(int warehouseStatus) {
        this.warehouseStatus = warehouseStatus;
    }

    public void setWarehouseStatusTip(String warehouseStatusTip) {
        this.warehouseStatusTip = warehouseStatusTip;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Sets only id and warehouseId and skips the defaults of the no-argument constructor.
     * systemTime is 0, description and productTypeView are null and favoritesStatus is 0, while
     * both lists are still empty from their field initializers.
     */
    public Sku(String id, String warehouseId) {
        this.id = id;
        this.warehouseId = warehouseId;
    }

    /**
     * Concatenates many fields through their getters in a fixed order. Concatenation prints null
     * fields as null, and the two lists print through ArrayList.toString, which calls each
     * element's toString.
     */
    @Override
    public String toString() {
        return "Sku(systemTime=" + this.getSystemTime() + ", images=" + this.getImages() + ", actualStocks=" + this.getActualStocks() + ", buyCount=" + this.getBuyCount() + ", saleNum=" + this.getSaleNum() + ", badge=" + this.getBadge() + ", price=" + this.getPrice() + ", oldPrice=" + this.getOldPrice() + ", purchase=" + this.getPurchase() + ", buyAndOpt=" + this.getBuyAndOpt() + ", status=" + this.getStatus() + ", weight=" + this.getWeight() + ", singlePrice=" + this.getSinglePrice() + ", singleStartPrice=" + this.getSingleStartPrice() + ", singleEndPrice=" + this.getSingleEndPrice() + ", title=" + this.getTitle() + ", productName=" + this.getProductName() + ", name=" + this.getName() + ", id=" + this.getId() + ", productUnit=" + this.getProductUnit() + ", priceUnit=" + this.getPriceUnit() + ", category=" + this.getCategory() + ", productType=" + this.getProductType() + ", productTypeView=" + this.getProductTypeView() + ", favoritesStatus=" + this.getFavoritesStatus() + ", properties=" + this.getProperties() + ", description=" + this.getDescription() + ", warehouseName=" + this.getWarehouseName() + ", warehouseId=" + this.getWarehouseId() + ", warehouseStatus=" + this.getWarehouseStatus() + ", warehouseStatusTip=" + this.getWarehouseStatusTip() + ", priceUpdatedAt=" + this.getPriceUpdatedAt() + ", recommendReason=" + this.getRecommendReason() + ", suggestion=" + this.getSuggestion() + ", suggestionColor=" + this.getSuggestionColor() + ", backgroundColor=" + this.getBackgroundColor() + ", couponType=" + this.getCouponType() + ", couponTypeName=" + this.getCouponTypeName() + ", couponAmount=" + this.getCouponAmount() + ", couponName=" + this.getCouponName() + ", couponList=" + this.getCouponList() + ", tieredList=" + this.getTieredList() + ", productImage=" + this.getProductImage() + ", actualAmount=" + this.getActualAmount() + ", realAmount=" + this.getRealAmount() + ", payMoney=" + this.getPayMoney() + ", totalWeight=" + this.getTotalWeight() + ", groupBuyRefundAmount=" + this.getGroupBuyRefundAmount() + ", groupStatus=" + this.getGroupStatus() + ", productCount=" + this.getProductCount() + ", productPrice=" + this.getProductPrice() + ", expressInfo=" + this.getExpressInfo() + ", productStatus=" + this.getProductStatus() + ", ladderGroupLessAmount=" + this.getLadderGroupLessAmount() + ", finalPrice=" + this.getFinalPrice() + ", singleSkuAmount=" + this.getSingleSkuAmount() + ", singleSkuRealAmount=" + this.getSingleSkuRealAmount() + ", skuTotalAmount=" + this.getSkuTotalAmount() + ", quantity=" + this.getQuantity() + ", countRange=" + this.getCountRange() + ", selectedStatus=" + this.getSelectedStatus() + ", check=" + this.isCheck() + ", type=" + this.getType() + ", waitSupplement=" + this.getWaitSupplement() + ", overSoldAmount=" + this.getOverSoldAmount() + ", groupType=" + this.getGroupType() + ", groupBuyId=" + this.getGroupBuyId() + ", groupBuyStatus=" + this.getGroupBuyStatus() + ", groupBuyStatusName=" + this.getGroupBuyStatusName() + ", groupBuyTitle=" + this.getGroupBuyTitle() + ", groupBuyDescribe=" + this.getGroupBuyDescribe() + ", groupBuyStartTime=" + this.getGroupBuyStartTime() + ", groupBuyEndTime=" + this.getGroupBuyEndTime() + ", groupBuyProcessTitle=" + this.getGroupBuyProcessTitle() + ", groupBuyProcessDescribe=" + this.getGroupBuyProcessDescribe() + ", groupProgress=" + this.getGroupProgress() + ", skuPrefix=" + this.getSkuPrefix() + ", skuMid=" + this.getSkuMid() + ", skuSuffix=" + this.getSkuSuffix() + ", isExplaining=" + this.isExplaining() + ", liveStatus=" + this.getLiveStatus() + ", liveViewNums=" + this.getLiveViewNums() + ", liveId=" + this.getLiveId() + ", roomId=" + this.getRoomId() + ", anchorId=" + this.getAnchorId() + ", addressId=" + this.getAddressId() + ", supplierId=" + this.getSupplierId() + ", routeCityId=" + this.getRouteCityId() + ", arrivalDate=" + this.getArrivalDate() + ", feeView=" + this.getFeeView() + ", totalFee=" + this.getTotalFee() + ", fee=" + this.getFee() + ", feeUnit=" + this.getFeeUnit() + ")";
    }

    /**
     * Gson calls this constructor when parsing, so the values set here are defaults that any
     * matching JSON key overwrites afterwards.
     */
    public Sku() {
        // Stamps local creation time in epoch milliseconds, so objects parsed one after another
        // can carry slightly different stamps.
        this.systemTime = System.currentTimeMillis();
        // Uses empty strings rather than null, here and for productTypeView, so reading these from
        // a response that lacks the keys gives "".
        this.description = "";
        this.productTypeView = "";
        // -1 stands apart from 0, which a response can send.
        this.favoritesStatus = -1;
    }

    /**
     * Returns the construction time unless setSystemTime or a systemTime key replaced it.
     */
    public long getSystemTime() {
        return this.systemTime;
    }

    public String getImages() {
        return this.images;
    }

    public int getActualStocks() {
        return this.actualStocks;
    }

    public int getBuyCount() {
        return this.buyCount;
    }

    public int getSaleNum() {
        return this.saleNum;
    }

    public int getBadge() {
        return this.badge;
    }

    /**
     * Returns the stored text exactly as received; no numeric parsing or formatting happens here.
     */
    public String getPrice() {
        return this.price;
    }

    public String getOldPrice() {
        return this.oldPrice;
    }

    public int getPurchase() {
        return this.purchase;
    }

    public int getBuyAndOpt() {
        return this.buyAndOpt;
    }

    public int getStatus() {
        return this.status;
    }

    public String getWeight() {
        return this.weight;
    }

    public String getSinglePrice() {
        return this.singlePrice;
    }

    public String getSingleStartPrice() {
        return this.singleStartPrice;
    }

    public String getSingleEndPrice() {
        return this.singleEndPrice;
    }

    public String getTitle() {
        return this.title;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getName() {
        return this.name;
    }

    public String getId() {
        return this.id;
    }

    public String getProductUnit() {
        return this.productUnit;
    }

    public String getPriceUnit() {
        return this.priceUnit;
    }

    public String getCategory() {
        return this.category;
    }

    public int getProductType() {
        return this.productType;
    }

    public String getProductTypeView() {
        return this.productTypeView;
    }

    /**
     * Returns -1 when the object came from the no-argument constructor and no favorites key was
     * parsed.
     */
    public int getFavoritesStatus() {
        return this.favoritesStatus;
    }

    public String getProperties() {
        return this.properties;
    }

    public String getDescription() {
        return this.description;
    }

    public String getWarehouseName() {
        return this.warehouseName;
    }

    public String getWarehouseId() {
        return this.warehouseId;
    }

    public int getWarehouseStatus() {
        return this.warehouseStatus;
    }

    public String getWarehouseStatusTip() {
        return this.warehouseStatusTip;
    }

    public String getPriceUpdatedAt() {
        return this.priceUpdatedAt;
    }

    public String getRecommendReason() {
        return this.recommendReason;
    }

    public String getSuggestion() {
        return this.suggestion;
    }

    public String getSuggestionColor() {
        return this.suggestionColor;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getCouponType() {
        return this.couponType;
    }

    public String getCouponTypeName() {
        return this.couponTypeName;
    }

    public String getCouponAmount() {
        return this.couponAmount;
    }

    public String getCouponName() {
        return this.couponName;
    }

    /**
     * Returns the live list, so adding to it changes this Sku. It is empty unless a response or
     * setCouponList supplied one, and it can be null after setCouponList(null).
     */
    public ArrayList<CouponResult> getCouponList() {
        return this.couponList;
    }

    /**
     * Like getCouponList, returns the stored list reference, empty by default.
     */
    public ArrayList<TieredResult> getTieredList() {
        return this.tieredList;
    }

    public String getProductImage() {
        return this.productImage;
    }

    public String getActualAmount() {
        return this.actualAmount;
    }

    public String getRealAmount() {
        return this.realAmount;
    }

    public String getPayMoney() {
        return this.payMoney;
    }

    public String getTotalWeight() {
        return this.totalWeight;
    }

    public String getGroupBuyRefundAmount() {
        return this.groupBuyRefundAmount;
    }

    /**
     * Status read from the hierarchical_group_status family of keys. It is distinct from
     * getGroupBuyStatus, which is what a groupStatus key fills.
     */
    public int getGroupStatus() {
        return this.groupStatus;
    }

    public int getProductCount() {
        return this.productCount;
    }

    public String getProductPrice() {
        return this.productPrice;
    }

    public String getExpressInfo() {
        return this.expressInfo;
    }

    public int getProductStatus() {
        return this.productStatus;
    }

    public String getLadderGroupLessAmount() {
        return this.ladderGroupLessAmount;
    }

    /**
     * finalPrice has no annotation, so only the key finalPrice fills it. It is not derived from
     * price or the tiered list here.
     */
    public String getFinalPrice() {
        return this.finalPrice;
    }

    public String getSingleSkuAmount() {
        return this.singleSkuAmount;
    }

    public String getSingleSkuRealAmount() {
        return this.singleSkuRealAmount;
    }

    public String getSkuTotalAmount() {
        return this.skuTotalAmount;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String getCountRange() {
        return this.countRange;
    }

    public int getSelectedStatus() {
        return this.selectedStatus;
    }

    public boolean isCheck() {
        return this.check;
    }

    public int getType() {
        return this.type;
    }

    public int getWaitSupplement() {
        return this.waitSupplement;
    }

    public String getOverSoldAmount() {
        return this.overSoldAmount;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public String getGroupBuyId() {
        return this.groupBuyId;
    }

    /**
     * Value from groupstatus, is_hierarchical_group or groupStatus, stored as an int.
     */
    public int getGroupBuyStatus() {
        return this.groupBuyStatus;
    }

    public String getGroupBuyStatusName() {
        return this.groupBuyStatusName;
    }

    public String getGroupBuyTitle() {
        return this.groupBuyTitle;
    }

    public String getGroupBuyDescribe() {
        return this.groupBuyDescribe;
    }

    public long getGroupBuyStartTime() {
        return this.groupBuyStartTime;
    }

    public long getGroupBuyEndTime() {
        return this.groupBuyEndTime;
    }

    public String getGroupBuyProcessTitle() {
        return this.groupBuyProcessTitle;
    }

    public String getGroupBuyProcessDescribe() {
        return this.groupBuyProcessDescribe;
    }

    public int getGroupProgress() {
        return this.groupProgress;
    }

    public String getSkuPrefix() {
        return this.skuPrefix;
    }

    public String getSkuMid() {
        return this.skuMid;
    }

    public String getSkuSuffix() {
        return this.skuSuffix;
    }

    /**
     * A getter named like the field; false unless the isExplaining key or setExplaining set it.
     */
    public boolean isExplaining() {
        return this.isExplaining;
    }

    public int getLiveStatus() {
        return this.liveStatus;
    }

    public String getLiveViewNums() {
        return this.liveViewNums;
    }

    public String getLiveId() {
        return this.liveId;
    }

    /**
     * roomId is an int while liveId and anchorId are strings, so a non-numeric roomId in the JSON
     * makes Gson's int parsing fail.
     */
    public int getRoomId() {
        return this.roomId;
    }

    public String getAnchorId() {
        return this.anchorId;
    }

    public String getAddressId() {
        return this.addressId;
    }

    public String getSupplierId() {
        return this.supplierId;
    }

    public String getRouteCityId() {
        return this.routeCityId;
    }

    /**
     * Returns what Gson read from arrivalDateView or what setArrivalDate stored.
     */
    public String getArrivalDate() {
        return this.arrivalDate;
    }

    public String getFeeView() {
        return this.feeView;
    }

    public String getTotalFee() {
        return this.totalFee;
    }

    public String getFee() {
        return this.fee;
    }

    public String getFeeUnit() {
        return this.feeUnit;
    }
}
