/*
 * Holds the request payloads the HTTP layer posts, one static nested class per body shape. Fields
 * are set only through constructors and are read back by reflection when serialised. Where a class
 * has several constructors, each chains to one that fills the final fields, then sets the optional
 * non-final fields of its own form. The fields of the other form therefore stay null. Primitive
 * int fields cannot be null, so they are always present in the body, at 0 when the caller passes
 * 0; only reference fields can drop out. Sku is the only class with a getter.
 */
package com.callelio.mall.http;

import com.callelio.mall.http.entity.InvoiceInfo;
import com.callelio.mall.http.entity.PreOrderBody;

import java.util.ArrayList;

/**
 * 通用请求体: each nested class is turned into the JSON body of a POST with Gson, so the field
 * names are the JSON keys (null fields are left out).
 */
public class UniversalRequestBody {

    /**
     * Pairs an anchor id with a free-text reason, and either key drops out of the body when its
     * value is null.
     */
    public static class AnchorFollow {
        private final String anchorId;
        private final String reason;

        public AnchorFollow(String anchorId, String reason) {
            this.anchorId = anchorId;
            this.reason = reason;
        }
    }

    /**
     * All four values are passed through as strings with no checking here, so a missing one is
     * left out of the body rather than rejected.
     */
    public static class BankCard {
        private final String bankUser;
        private final String bankNo;
        private final String bankAddress;
        private final String code;

        public BankCard(String bankUser, String bankNo, String bankAddress, String code) {
            this.bankUser = bankUser;
            this.bankNo = bankNo;
            this.bankAddress = bankAddress;
            this.code = code;
        }
    }

    /**
     * The body is {"code": ...}, or {} when code is null.
     */
    public static class BindCityPartner {
        private final String code;

        public BindCityPartner(String code) {
            this.code = code;
        }
    }

    /**
     * type, couponId and payType are always 0, null and 0 in the present callers.
     */
    public static class CheckPriceStock {
        private final String orderId;
        private final String addressId;
        /**
         * Not final, because only the six-argument constructor assigns it; through the
         * five-argument constructor it stays null.
         */
        private ArrayList<PreOrderBody> skuList;
        private final int type;
        private final String couponId;
        private final int payType;

        public CheckPriceStock(String orderId, String addressId, ArrayList<PreOrderBody> skuList, int type, String couponId, int payType) {
            // Java requires this(...) to come first, so the final fields are assigned once in the
            // chained constructor and the list is added afterwards.
            this(orderId, addressId, type, couponId, payType);
            this.skuList = skuList;
        }

        public CheckPriceStock(String orderId, String addressId, int type, String couponId, int payType) {
            this.orderId = orderId;
            this.addressId = addressId;
            this.type = type;
            this.couponId = couponId;
            this.payType = payType;
        }
    }

    /**
     * The two constructors fill separate fields. City(name) leaves addressId and skuIds null,
     * while City(addressId, skuIds) leaves name null, so each body carries only its own keys.
     */
    public static class City {
        private String name;
        private String addressId;
        private String[] skuIds;

        public City(String name) {
            this.name = name;
        }

        public City(String addressId, String[] skuIds) {
            this.addressId = addressId;
            this.skuIds = skuIds;
        }
    }

    /**
     * The body is {"id": ...}, or {} when id is null.
     */
    public static class Id {
        private final String id;

        public Id(String id) {
            this.id = id;
        }
    }

    /**
     * avatarUrl and nickname go out under exactly these names, so renaming a field here changes
     * the JSON key the server receives.
     */
    public static class Info {
        private final String avatarUrl;
        private final String nickname;

        public Info(String avatarUrl, String nickname) {
            this.avatarUrl = avatarUrl;
            this.nickname = nickname;
        }
    }

    /**
     * LiveBook reuses this constructor, and its body holds these seven keys plus noticeTime, since
     * Gson writes inherited fields too.
     */
    public static class LiveAnytime {
        private final String title;
        private final String liveHighlights;
        private final String description;
        private final String cover;
        /**
         * The caller's list objects are stored as they are, with no copy, so changes made to them
         * before serialisation show up in the body.
         */
        private final ArrayList<String> skuIds;
        private final ArrayList<String> wareroomIds;
        /**
         * Sent as the caller gives it; LiveBook always passes 1.
         */
        private final int type;

        public LiveAnytime(String title, String liveHighlights, String description, String cover,
                           ArrayList<String> skuIds, ArrayList<String> wareroomIds, int type) {
            this.title = title;
            this.liveHighlights = liveHighlights;
            this.description = description;
            this.cover = cover;
            this.skuIds = skuIds;
            this.wareroomIds = wareroomIds;
            this.type = type;
        }
    }

    /**
     * Same shape as AnchorFollow but keyed by liveId; a null reason is left out.
     */
    public static class LiveReserve {
        private final String liveId;
        private final String reason;

        public LiveReserve(String liveId, String reason) {
            this.liveId = liveId;
            this.reason = reason;
        }
    }

    /**
     * password (MD5 of password + the phone's last four digits, as at register) or code (an SMS
     * code of type 2); the other one is null.
     */
    public static class Login {
        private final String mobile;
        private final String password;
        private final String code;

        public Login(String mobile, String password, String code) {
            this.mobile = mobile;
            this.password = password;
            this.code = code;
        }
    }

    /**
     * Pairs an order id with an address id, and either one is omitted when null.
     */
    public static class OrderAddress {
        private final String orderId;
        private final String addressId;

        public OrderAddress(String orderId, String addressId) {
            this.orderId = orderId;
            this.addressId = addressId;
        }
    }

    /**
     * status 4 with reasonId -1 cancels; status 0 with reasonId 8 confirms receipt.
     */
    public static class OrderEdit {
        /**
         * For example, new OrderEdit(id, 4, -1, null) gives
         * {"orderId":id,"status":4,"reasonId":-1}. The ints are always present and desc only
         * appears when non-null.
         */
        private final String orderId;
        private final int status;
        private final int reasonId;
        private final String desc;

        public OrderEdit(String orderId, int status, int reasonId, String desc) {
            this.orderId = orderId;
            this.status = status;
            this.reasonId = reasonId;
            this.desc = desc;
        }
    }

    /**
     * amount and skus travel as strings, not numbers, so the amount text is sent exactly as the
     * caller formatted it. couponId or payPassword drop out when null, while payType and paidType
     * are always sent.
     */
    public static class Pay {
        private final String orderId;
        private final int payType;
        private final String couponId;
        private final String payPassword;
        private final int paidType;
        private final String amount;
        private final String skus;

        public Pay(String orderId, int payType, String couponId, String payPassword, int paidType, String amount, String skus) {
            this.orderId = orderId;
            this.payType = payType;
            this.couponId = couponId;
            this.payPassword = payPassword;
            this.paidType = paidType;
            this.amount = amount;
            this.skus = skus;
        }
    }

    /**
     * needInvoice and buckleWallet are plain ints, so 0 is sent rather than omitted. skuList uses
     * PreOrderBody, the same element type as CheckPriceStock, whereas PreOrderAmount uses Sku.
     */
    public static class PreOrder {
        private final String addressId;
        private final int needInvoice;
        private final int buckleWallet;
        private final String remarks;
        private final ArrayList<PreOrderBody> skuList;

        public PreOrder(String addressId, int needInvoice, int buckleWallet, String remarks, ArrayList<PreOrderBody> skuList) {
            this.addressId = addressId;
            this.needInvoice = needInvoice;
            this.buckleWallet = buckleWallet;
            this.remarks = remarks;
            this.skuList = skuList;
        }
    }

    /**
     * Sends Sku entries for an address. Each Sku carries only the optional keys that the
     * constructor which built it filled in.
     */
    public static class PreOrderAmount {
        private final String addressId;
        private final ArrayList<Sku> skuList;

        public PreOrderAmount(String addressId, ArrayList<Sku> skuList) {
            this.addressId = addressId;
            this.skuList = skuList;
        }
    }

    /**
     * operateType is always sent; shopName and shopAddress drop out when null.
     */
    public static class Profile {
        private final int operateType;
        private final String shopName;
        private final String shopAddress;

        public Profile(int operateType, String shopName, String shopAddress) {
            this.operateType = operateType;
            this.shopName = shopName;
            this.shopAddress = shopAddress;
        }
    }

    /**
     * type 1 registers the push token, type 2 (logout) unregisters it.
     */
    public static class PushToken {
        private final int type;
        /**
         * A null token leaves only {"type": ...} in the body.
         */
        private final String pushToken;

        public PushToken(int type, String pushToken) {
            this.type = type;
            this.pushToken = pushToken;
        }
    }

    /**
     * Uses the same three keys as Login, and here nothing in the class makes any of them optional.
     */
    public static class Pwd {
        private final String mobile;
        private final String password;
        private final String code;

        public Pwd(String mobile, String password, String code) {
            this.mobile = mobile;
            this.password = password;
            this.code = code;
        }
    }

    public static class PwdCheck {
        private final String password;

        public PwdCheck(String password) {
            this.password = password;
        }
    }

    /**
     * No hashing happens in this class; whatever form the caller passes for either password is
     * what gets sent.
     */
    public static class PwdReset {
        private final String oldPassword;
        private final String password;

        public PwdReset(String oldPassword, String password) {
            this.oldPassword = oldPassword;
            this.password = password;
        }
    }

    public static class QuickLogin {
        private final String token;

        public QuickLogin(String token) {
            this.token = token;
        }
    }

    /**
     * transferAmount is text and id is a string, while needInvoice and payType are ints that are
     * always present.
     */
    public static class Recharge {
        private final int needInvoice;
        private final int payType;
        private final String transferAmount;
        private final String id;

        public Recharge(int needInvoice, int payType, String transferAmount, String id) {
            this.needInvoice = needInvoice;
            this.payType = payType;
            this.transferAmount = transferAmount;
            this.id = id;
        }
    }

    /**
     * password is whatever the caller has already derived, and Login's password must be built the
     * same way to match. A null recommendCode or city is omitted.
     */
    public static class Register {
        private final String mobile;
        private final String password;
        private final String code;
        private final String recommendCode;
        private final String city;

        public Register(String mobile, String password, String code, String recommendCode, String city) {
            this.mobile = mobile;
            this.password = password;
            this.code = code;
            this.recommendCode = recommendCode;
            this.city = city;
        }
    }

    public static class Sku {
        private final String skuId;
        private final String wareroomId;
        private final int num;
        /**
         * These three stay null unless one of the longer constructors sets them, so a plain Sku
         * body has only skuId, wareroomId and num.
         */
        private String supplierId;
        private String routeCityId;
        private String cartId;

        public Sku(String skuId, String wareroomId, int num) {
            this.skuId = skuId;
            this.wareroomId = wareroomId;
            this.num = num;
        }

        /**
         * For example, Sku("s1", "w1", 2, "p", "c") sets supplierId "p" and routeCityId "c",
         * leaving cartId null.
         */
        public Sku(String skuId, String wareroomId, int num, String supplierId, String routeCityId) {
            this(skuId, wareroomId, num);
            this.supplierId = supplierId;
            this.routeCityId = routeCityId;
        }

        /**
         * cartId comes before num here, and that type order (String, String, String, int) is what
         * tells this overload apart from the five-argument one. Sku("s1", "w1", "c9", 2) sets only
         * cartId.
         */
        public Sku(String skuId, String wareroomId, String cartId, int num) {
            this(skuId, wareroomId, num);
            this.cartId = cartId;
        }

        /**
         * The only getter in these payload classes; the other fields are only read by the
         * serialiser.
         */
        public String getSkuId() {
            return skuId;
        }
    }

    public static class SkuCheck {
        private final int type;
        private final ArrayList<Sku> skuList;

        /**
         * type is an int and always sent; the list's Sku entries are serialised with whichever
         * optional keys each one has.
         */
        public SkuCheck(int type, ArrayList<Sku> skuList) {
            this.type = type;
            this.skuList = skuList;
        }
    }

    /**
     * type: 1 register, 2 login (also binding a WeChat user's phone), 3 login password, 4 wallet
     * password, 29 bind bank card.
     */
    public static class Sms {
        private final String mobile;
        private final int type;

        public Sms(String mobile, int type) {
            this.mobile = mobile;
            this.type = type;
        }
    }

    public static class Transfer {
        private final String transferOrder;
        /**
         * cardId is numeric here, unlike the string ids elsewhere in this class, and it is always
         * sent, even as 0.
         */
        private final int cardId;
        private final int transferType;
        /**
         * Stored without copying; a null list drops the key entirely rather than sending an empty
         * array.
         */
        private final ArrayList<String> imgList;
        private final String number;
        private final String remark;

        public Transfer(String transferOrder, int cardId, int transferType, ArrayList<String> imgList, String number, String remark) {
            this.transferOrder = transferOrder;
            this.cardId = cardId;
            this.transferType = transferType;
            this.imgList = imgList;
            this.number = number;
            this.remark = remark;
        }
    }

    public static class TransferAdd {
        private final int flag;
        private final String orderId;

        /**
         * flag is always present as an int; orderId drops out when null.
         */
        public TransferAdd(int flag, String orderId) {
            this.flag = flag;
            this.orderId = orderId;
        }
    }

    public static class UpdateOrder {
        private final String orderId;
        private final int payType;
        private final int payStatus;
        private final int changeOrder;

        /**
         * The three ints are always sent, so a caller cannot leave any of them out by passing 0.
         */
        public UpdateOrder(String orderId, int payType, int payStatus, int changeOrder) {
            this.orderId = orderId;
            this.payType = payType;
            this.payStatus = payStatus;
            this.changeOrder = changeOrder;
        }
    }

    public static class Withdraw {
        private final String bankId;
        private final String amount;
        private final String password;

        /**
         * amount is text, and password is sent exactly as given, with no transformation here.
         */
        public Withdraw(String bankId, String amount, String password) {
            this.bankId = bankId;
            this.amount = amount;
            this.password = password;
        }
    }

    public static class WxLogin {
        private final String mobile;
        private final String code;
        private final String openid;
        private final String unionid;
        private final String nickname;
        private final String avatar;

        /**
         * Any of the six may be null, and each null one is simply omitted from the body.
         */
        public WxLogin(String mobile, String code, String openid, String unionid, String nickname, String avatar) {
            this.mobile = mobile;
            this.code = code;
            this.openid = openid;
            this.unionid = unionid;
            this.nickname = nickname;
            this.avatar = avatar;
        }
    }

    /**
     * An address to save; a null id adds a new one. The first constructor is the region form, the
     * second the map or pick-up form.
     */
    public static class Address {
        private final String id;
        private final String addrName;
        private final String mobile;
        /**
         * These non-final fields each belong to one public form. Province, city and district ids
         * and names plus logistics come from the region form; lat through locationAddress come
         * from the map form. Whichever form is not used leaves its fields null.
         */
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String districtId;
        private String districtName;
        private String logistics;
        private String lat;
        private String lng;
        private String adCode;
        private String locationName;
        private String locationAddress;
        private final String address;
        private final String unloadId;
        private final int isDefault;
        private final int receiptType;

        public Address(String id, String addrName, String mobile, String provinceId, String provinceName,
                       String cityId, String cityName, String districtId, String districtName, String address,
                       String logistics, int isDefault, String unloadId, int receiptType) {
            // The two public forms take the shared arguments in different orders (receiptType is
            // fourth in the map form but last in the region form). Both hand them on in the
            // private constructor's order.
            this(id, addrName, mobile, address, unloadId, isDefault, receiptType);
            this.provinceId = provinceId;
            this.provinceName = provinceName;
            this.cityId = cityId;
            this.cityName = cityName;
            this.districtId = districtId;
            this.districtName = districtName;
            this.logistics = logistics;
        }

        public Address(String id, String addrName, String mobile, int receiptType, String lat, String lng,
                       String adCode, String locationName, String locationAddress, String unloadId,
                       String address, int isDefault) {
            this(id, addrName, mobile, address, unloadId, isDefault, receiptType);
            this.lat = lat;
            this.lng = lng;
            this.adCode = adCode;
            this.locationName = locationName;
            this.locationAddress = locationAddress;
        }

        /**
         * Private, so every Address is built through one of the two public forms. This constructor
         * alone assigns the final fields, which is why both forms call it first.
         */
        private Address(String id, String addrName, String mobile, String address, String unloadId,
                        int isDefault, int receiptType) {
            this.id = id;
            this.addrName = addrName;
            this.mobile = mobile;
            this.address = address;
            this.unloadId = unloadId;
            this.isDefault = isDefault;
            this.receiptType = receiptType;
        }
    }

    /**
     * Asks for the invoice of the transfer voucher id to be mailed with these details.
     */
    public static class Invoicing {
        private final String id;
        /**
         * Serialised as a nested JSON object built from InvoiceInfo's own fields, or left out when
         * null.
         */
        private final InvoiceInfo invoiceInfo;

        public Invoicing(String id, InvoiceInfo invoiceInfo) {
            this.id = id;
            this.invoiceInfo = invoiceInfo;
        }
    }

    /**
     * A live announced for noticeTime ("yyyy-MM-dd HH:mm"), sent with type 1.
     */
    public static class LiveBook extends LiveAnytime {
        /**
         * Sent verbatim as text; nothing here parses it or checks its format.
         */
        private final String noticeTime;

        public LiveBook(String title, String liveHighlights, String description, String cover,
                        ArrayList<String> skuIds, ArrayList<String> wareroomIds, String noticeTime) {
            // Fixing type at 1 means every LiveBook body has "type":1 alongside noticeTime.
            super(title, liveHighlights, description, cover, skuIds, wareroomIds, 1);
            this.noticeTime = noticeTime;
        }
    }

    /**
     * One real-name item: type 1 business licence and 2 ID card with imageUrl, 3 the supervision
     * code.
     */
    public static class RealName {
        private final int type;
        private final String imageUrl;
        private final String supervisionCode;

        /**
         * No check ties type to which of imageUrl and supervisionCode is set; whichever is null is
         * omitted.
         */
        public RealName(int type, String imageUrl, String supervisionCode) {
            this.type = type;
            this.imageUrl = imageUrl;
            this.supervisionCode = supervisionCode;
        }
    }
}
