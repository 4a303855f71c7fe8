/*
 * Builds each server call as a configured Volley request without sending it. GET methods pass
 * their arguments as ApiParams to get or getUrl, and POST methods pass a JSON string to post.
 * Every method ends in init, which applies the same cache and retry rules. Two GETs use full
 * external URLs through getUrl instead of the server address. The caller receives an ApiRequest
 * typed only by the method's declared return type and must still queue it for anything to be sent.
 */
package com.callelio.mall.http;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.callelio.mall.base.Constant;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.http.entity.AreaResult;
import com.callelio.mall.http.entity.AvailableAddressResult;
import com.callelio.mall.http.entity.AvailableTransfer;
import com.callelio.mall.http.entity.BankResult;
import com.callelio.mall.http.entity.BannerSkuResult;
import com.callelio.mall.http.entity.BatchMediaList;
import com.callelio.mall.http.entity.CalcAmountResult;
import com.callelio.mall.http.entity.CartDetailResult;
import com.callelio.mall.http.entity.CartResult;
import com.callelio.mall.http.entity.CategoryResult;
import com.callelio.mall.http.entity.CityKeyResult;
import com.callelio.mall.http.entity.CityPartnerResult;
import com.callelio.mall.http.entity.CollectionList;
import com.callelio.mall.http.entity.CopyCodeResult;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.DeliveryPlanResult;
import com.callelio.mall.http.entity.EntranceResult;
import com.callelio.mall.http.entity.GroupBuyBarrage;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.InvoiceList;
import com.callelio.mall.http.entity.LiveGroup;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.http.entity.LiveList;
import com.callelio.mall.http.entity.LiveResult;
import com.callelio.mall.http.entity.LogisticsResult;
import com.callelio.mall.http.entity.ModuleResult;
import com.callelio.mall.http.entity.ModuleRow;
import com.callelio.mall.http.entity.ModuleUnit;
import com.callelio.mall.http.entity.OrderCancelMsg;
import com.callelio.mall.http.entity.OrderInfo;
import com.callelio.mall.http.entity.OrderInfoList;
import com.callelio.mall.http.entity.OrderOverview;
import com.callelio.mall.http.entity.OrderReturnMsg;
import com.callelio.mall.http.entity.OrderStatus;
import com.callelio.mall.http.entity.OverSoldResult;
import com.callelio.mall.http.entity.PopupResult;
import com.callelio.mall.http.entity.PreOrderResult;
import com.callelio.mall.http.entity.PrePayResult;
import com.callelio.mall.http.entity.PreWithdraw;
import com.callelio.mall.http.entity.ProductInfo;
import com.callelio.mall.http.entity.QuarantineList;
import com.callelio.mall.http.entity.RealNameAuthResult;
import com.callelio.mall.http.entity.RechargeDiscount;
import com.callelio.mall.http.entity.RechargeResult;
import com.callelio.mall.http.entity.ReviewInfo;
import com.callelio.mall.http.entity.ReviewResult;
import com.callelio.mall.http.entity.SearchHistoryResult;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuCheck;
import com.callelio.mall.http.entity.SkuList;
import com.callelio.mall.http.entity.TabItem;
import com.callelio.mall.http.entity.TabResult;
import com.callelio.mall.http.entity.TradeResult;
import com.callelio.mall.http.entity.TransferBankInfo;
import com.callelio.mall.http.entity.TransferList;
import com.callelio.mall.http.entity.UpgradeEntity;
import com.callelio.mall.http.entity.UploadImgToken;
import com.callelio.mall.http.entity.User;
import com.callelio.mall.http.entity.UserInfo;
import com.callelio.mall.http.entity.WalletResult;
import com.callelio.mall.http.entity.Warehouse;
import com.callelio.mall.http.entity.WxAccessToken;
import com.callelio.mall.http.entity.WxUserInfo;

import java.util.ArrayList;

/**
 * Api接口
 * <p>
 * URL = Constant.SERVER_ADDRESS + path. The paths of OkHttpStack's white list are fixed; every
 * other path is "app/" + the method name. A method taking a String json POSTs it as the body
 * ("{}" when empty; clearSearchHistory sends "{}"); every other method is a GET whose query keys
 * are the parameter names (null or empty strings are left out).
 */
public class Api {

    /**
     * These are full URLs outside SERVER_ADDRESS, so the methods using them call getUrl directly
     * and skip the server prefix.
     */
    private static final String WX_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private static final String WX_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * T is inferred from the caller's declared return type and erased at run time, so nothing here
     * checks that the server's reply matches it. Example: get("app/banner", null) requests
     * SERVER_ADDRESS + "app/banner".
     */
    private static <T> ApiRequest<T> get(String path, ApiParams params) {
        return getUrl(Constant.SERVER_ADDRESS + path, params);
    }

    private static <T> ApiRequest<T> getUrl(String url, ApiParams params) {
        // ApiRequest requests the constructor's url, so the query goes on before it is built.
        String query = params == null ? "" : params.getParamString();
        // A null params object and an empty query string both leave the URL bare, with no trailing
        // "?"; otherwise the result is url + "?" + query.
        return init(new ApiRequest<>(Request.Method.GET, query.isEmpty() ? url : url + "?" + query, null));
    }

    private static <T> ApiRequest<T> post(String path, String json) {
        // The URL carries no query string; the whole payload goes in the body.
        ApiRequest<T> request = new ApiRequest<>(Request.Method.POST, Constant.SERVER_ADDRESS + path, null);
        // TextUtils.isEmpty is true for null as well as "", which is how a null json such as
        // clearSearchHistory's becomes the "{}" body.
        request.setRequestParams(new ApiParams().put(TextUtils.isEmpty(json) ? "{}" : json));
        return init(request);
    }

    private static <T> ApiRequest<T> init(ApiRequest<T> request) {
        // No cache (a cached copy would come back as a success), and no retry so that a POST is
        // never sent twice.
        request.setShouldCache(false);
        // Volley reads these as timeout in milliseconds, retry count and backoff multiplier. With
        // 0 retries there is exactly one attempt, so a silent server produces a timeout error
        // after 15000 ms rather than a second send.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        return request;
    }

    public static ApiRequest<WxAccessToken> getWxAccessToken(String code) {
        // The code from the OAuth sign-in goes to the external token URL along with the fixed app
        // id and grant type. The reply type is the raw token object, not an HttpResponse wrapper.
        return getUrl(WX_ACCESS_TOKEN, new ApiParams().put("appid", "YOUR_WECHAT_APP_ID").put("code", code)
                .put("grant_type", "authorization_code"));
    }

    public static ApiRequest<WxUserInfo> getWxUserInfo(String accessToken, String openid) {
        // This takes the access token and openid from getWxAccessToken's reply. Like that call,
        // its reply is not wrapped in HttpResponse.
        return getUrl(WX_USER_INFO, new ApiParams().put("access_token", accessToken).put("openid", openid));
    }

    public static ApiRequest<HttpResponse<UserInfo>> login(String json) {
        // The three sign-in calls all reply with UserInfo; they differ only in path and in the
        // JSON the caller builds.
        return post("app/signIn", json);
    }

    public static ApiRequest<HttpResponse<UserInfo>> quickLogin(String json) {
        return post("app/quickSignIn", json);
    }

    public static ApiRequest<HttpResponse<UserInfo>> quickLoginWx(String json) {
        return post("app/wechatSignIn", json);
    }

    public static ApiRequest<HttpResponse<String>> register(String json) {
        // register, verifyCode and changePwd read the reply's data as a plain String.
        return post("app/registered", json);
    }

    public static ApiRequest<HttpResponse<String>> verifyCode(String json) {
        return post("app/sendSms", json);
    }

    public static ApiRequest<HttpResponse<String>> changePwd(String json) {
        // The path is under user/ rather than app/. Paths are literal strings, so renaming a
        // method never moves its URL; only editing the string does.
        return post("user/editPwd", json);
    }

    public static ApiRequest<HttpResponse<User>> userMessage() {
        // GETs with no parameters pass null, which getUrl turns into the bare URL.
        return get("app/userMessage", null);
    }

    public static ApiRequest<HttpResponse<String>> updateUserInfo(String json) {
        return post("app/updateUserInfo", json);
    }

    public static ApiRequest<HttpResponse<String>> updateProfile(String json) {
        return post("app/updateProfile", json);
    }

    public static ApiRequest<HttpResponse<UploadImgToken>> uploadImgToken() {
        return get("app/uploadImgToken", null);
    }

    public static ApiRequest<HttpResponse<RealNameAuthResult>> getAuthInfo() {
        return get("app/getAuthInfo", null);
    }

    public static ApiRequest<HttpResponse<Object>> realNameAuth(String json) {
        // The reply data is typed as Object, so no specific shape is assumed for it.
        return post("app/realNameAuth", json);
    }

    public static ApiRequest<HttpResponse<String>> devicePushToken(String json) {
        return post("app/devicePushToken", json);
    }

    public static ApiRequest<HttpResponse<CityPartnerResult>> bindCityPartner(String json) {
        // This is the other path under user/ instead of app/.
        return post("user/bindCityPartner", json);
    }

    public static ApiRequest<HttpResponse<BannerSkuResult>> banner() {
        return get("app/banner", null);
    }

    public static ApiRequest<HttpResponse<ArrayList<ModuleResult>>> template() {
        // List replies declare ArrayList inside HttpResponse, so the data is expected as a JSON
        // array.
        return get("app/template", null);
    }

    public static ApiRequest<HttpResponse<ArrayList<TabResult>>> floatTab() {
        return get("app/floatTab", null);
    }

    public static ApiRequest<HttpResponse<ModuleRow>> floatButton() {
        return get("app/floatButton", null);
    }

    public static ApiRequest<HttpResponse<ModuleUnit>> module(String moduleId, int type) {
        // moduleId goes in as a String and type as an int; both are sent under those exact key
        // names.
        return get("app/module", new ApiParams().put("moduleId", moduleId).put("type", type));
    }

    public static ApiRequest<HttpResponse<PopupResult>> remind() {
        return get("app/remind", null);
    }

    public static ApiRequest<HttpResponse<ArrayList<TabItem>>> tabData() {
        return get("app/tabData", null);
    }

    public static ApiRequest<HttpResponse<ArrayList<EntranceResult>>> entranceList() {
        return get("app/entranceList", null);
    }

    public static ApiRequest<HttpResponse<CityKeyResult>> cityKey(String json) {
        return post("app/cityKey", json);
    }

    public static ApiRequest<HttpResponse<ModuleUnit>> preBannerModule(String moduleId) {
        return get("app/preBannerModule", new ApiParams().put("moduleId", moduleId));
    }

    public static ApiRequest<HttpResponse<SkuList>> productList(String keyword, int pageNum, int pageSize) {
        // Paged lists take pageNum and pageSize last and send them under those names. The query is
        // fixed when the request is built, so each new page needs a new request.
        return get("app/productList", new ApiParams().put("keyword", keyword).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<SkuList>> productTypeList(int type, int pageNum, int pageSize) {
        // This is like productList, but the filter is an int type instead of a keyword.
        return get("app/productTypeList", new ApiParams().put("type", type).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<SkuList>> productCategoryList(String categoryId, int pageNum, int pageSize) {
        // categoryId is sent as given; callers must pass the id, not a display name.
        return get("app/productCategoryList", new ApiParams().put("categoryId", categoryId).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<SkuList>> moduleSkusList(String moduleId, int type, int pageNum, int pageSize) {
        return get("app/moduleSkusList", new ApiParams().put("moduleId", moduleId).put("type", type).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<SkuList>> categoryBannerList(String moduleId, int pageNum, int pageSize) {
        return get("app/categoryBannerList", new ApiParams().put("moduleId", moduleId).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<SkuList>> groupRecommend(String id, String subId, int type) {
        // id and subId are both Strings, so swapping the two arguments still compiles and sends
        // the wrong filter.
        return get("app/groupRecommend", new ApiParams().put("id", id).put("subId", subId).put("type", type));
    }

    public static ApiRequest<HttpResponse<SkuList>> skuRecommend(String skuId, int pageNum, int pageSize) {
        return get("app/skuRecommend", new ApiParams().put("skuId", skuId).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<ProductInfo>> productSku(String productId, String skuId) {
        return get("app/productSku", new ApiParams().put("productId", productId).put("skuId", skuId));
    }

    public static ApiRequest<HttpResponse<DeliveryPlanResult>> productSkuRoute(String skuId, String wareroomId, String addressId, String cityCode, String areaCode) {
        // All five arguments are Strings, so a misordered call compiles without error; check the
        // order against the keys here.
        return get("app/productSkuRoute", new ApiParams().put("skuId", skuId).put("wareroomId", wareroomId).put("addressId", addressId).put("cityCode", cityCode).put("areaCode", areaCode));
    }

    public static ApiRequest<HttpResponse<GroupBuyBarrage>> productSkuBarrage(String productId, String skuId) {
        return get("app/productSkuBarrage", new ApiParams().put("productId", productId).put("skuId", skuId));
    }

    public static ApiRequest<HttpResponse<String>> productRichText(String productId, String skuId) {
        return get("app/productRichText", new ApiParams().put("productId", productId).put("skuId", skuId));
    }

    public static ApiRequest<HttpResponse<String>> dict(String id) {
        return get("app/dict", new ApiParams().put("id", id));
    }

    public static ApiRequest<HttpResponse<BatchMediaList>> batchMedia(String skuId, String supplierId, int pageNum, int pageSize) {
        // skuId and supplierId come first, followed by the usual paging pair.
        return get("app/batchMedia", new ApiParams().put("skuId", skuId).put("supplierId", supplierId).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<SkuCheck>> checkSkuPriceAndStock(String json) {
        // These two are POSTs even though they return data, because their input travels as a JSON
        // body.
        return post("app/checkSkuPriceAndStock", json);
    }

    public static ApiRequest<HttpResponse<CalcAmountResult>> calcSkuAmount(String json) {
        return post("app/calcSkuAmount", json);
    }

    public static ApiRequest<HttpResponse<ArrayList<CategoryResult>>> categoryList(String parentId, String categoryId) {
        return get("app/categoryList", new ApiParams().put("parentId", parentId).put("categoryId", categoryId));
    }

    public static ApiRequest<HttpResponse<SkuList>> categorySkuList(String parentId, String categoryId, int sortType, String sort, int pageNum, int pageSize) {
        // sortType (int) and sort (String) are separate keys, and both are sent with every call.
        return get("app/categorySkuList", new ApiParams().put("parentId", parentId).put("categoryId", categoryId).put("sortType", sortType).put("sort", sort).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<SkuList>> categorySkus(String categoryId, int sortType, String sort, int pageNum, int pageSize) {
        return get("app/categorySkus", new ApiParams().put("categoryId", categoryId).put("sortType", sortType).put("sort", sort).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<Boolean>> categoryUpdate() {
        // The reply data is a Boolean.
        return get("app/categoryUpdate", null);
    }

    public static ApiRequest<HttpResponse<ArrayList<CategoryResult>>> attentionList() {
        return get("app/attentionList", null);
    }

    public static ApiRequest<HttpResponse<String>> selectAttention(String json) {
        // The path has an extra app/category/ segment, unlike its neighbours.
        return post("app/category/selectAttention", json);
    }

    public static ApiRequest<HttpResponse<SearchHistoryResult>> getSearchHistory() {
        return get("app/getSearchHistory", null);
    }

    public static ApiRequest<HttpResponse<String>> clearSearchHistory() {
        // A null json becomes a "{}" body in post.
        return post("app/clearSearchHistory", null);
    }

    public static ApiRequest<HttpResponse<String>> addCart(String json) {
        return post("app/addCart", json);
    }

    public static ApiRequest<HttpResponse<CartResult>> cartList(String ids) {
        // All ids travel as one query value in a single string.
        return get("app/cartList", new ApiParams().put("ids", ids));
    }

    public static ApiRequest<HttpResponse<CartResult>> editCart(String json) {
        return post("app/editCart", json);
    }

    public static ApiRequest<HttpResponse<CartResult>> cartSync(String json) {
        return post("app/cartSync", json);
    }

    public static ApiRequest<HttpResponse<String>> delCart(String json) {
        return post("app/delCart", json);
    }

    public static ApiRequest<HttpResponse<CartDetailResult>> cartDetail(String json) {
        return post("app/cartDetail", json);
    }

    public static ApiRequest<HttpResponse<Integer>> cartBadge() {
        // The reply data is an Integer.
        return get("app/cartBadge", null);
    }

    public static ApiRequest<HttpResponse<PreOrderResult>> preOrder(String json) {
        return post("app/preOrder", json);
    }

    public static ApiRequest<HttpResponse<OrderInfoList>> orderList(int status, int pageNum, int pageSize) {
        // status is an int filter sent alongside the paging pair.
        return get("app/orderList", new ApiParams().put("status", status).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<OrderInfo>> orderDetail(String orderId) {
        return get("app/orderDetail", new ApiParams().put("orderId", orderId));
    }

    public static ApiRequest<HttpResponse<OrderInfo>> billDetail(String id) {
        return get("app/billDetail", new ApiParams().put("id", id));
    }

    public static ApiRequest<HttpResponse<OrderCancelMsg>> orderCancel(String orderId) {
        // This is a GET keyed only by orderId; init's zero-retry policy applies to GETs as well.
        return get("app/orderCancel", new ApiParams().put("orderId", orderId));
    }

    public static ApiRequest<HttpResponse<OrderReturnMsg>> orderReturn(String orderId) {
        return get("app/orderReturn", new ApiParams().put("orderId", orderId));
    }

    public static ApiRequest<HttpResponse<ArrayList<Sku>>> orderSkus(String orderId) {
        return get("app/orderSkus", new ApiParams().put("orderId", orderId));
    }

    public static ApiRequest<HttpResponse<String>> editOrder(String json) {
        return post("app/editOrder", json);
    }

    public static ApiRequest<HttpResponse<String>> updateUnpaidOrder(String json) {
        return post("app/updateUnpaidOrder", json);
    }

    public static ApiRequest<HttpResponse<OrderStatus>> checkOrderStatus(String orderId) {
        // A single call per request: each new status check needs a fresh request object.
        return get("app/checkOrderStatus", new ApiParams().put("orderId", orderId));
    }

    public static ApiRequest<HttpResponse<OverSoldResult>> overSold(String id) {
        return get("app/overSold", new ApiParams().put("id", id));
    }

    public static ApiRequest<HttpResponse<OrderOverview>> orderOverview() {
        return get("app/orderOverview", null);
    }

    public static ApiRequest<HttpResponse<ArrayList<LogisticsResult>>> logisticsInfo(String orderId) {
        return get("app/logisticsInfo", new ApiParams().put("orderId", orderId));
    }

    public static ApiRequest<HttpResponse<ArrayList<CopyCodeResult>>> checkoutInfo(String orderId, String skuId) {
        return get("app/checkoutInfo", new ApiParams().put("orderId", orderId).put("skuId", skuId));
    }

    public static ApiRequest<HttpResponse<String>> changeAddress(String json) {
        return post("app/changeAddress", json);
    }

    public static ApiRequest<HttpResponse<PrePayResult>> pay(String json) {
        // pay and recharge both reply with PrePayResult; payType reads the same type through a GET
        // keyed by an int.
        return post("app/pay", json);
    }

    public static ApiRequest<HttpResponse<PrePayResult>> payType(int type) {
        return get("app/payType", new ApiParams().put("type", type));
    }

    public static ApiRequest<HttpResponse<ArrayList<CouponResult>>> availableCoupon(String id) {
        return get("app/availableCoupon", new ApiParams().put("id", id));
    }

    public static ApiRequest<HttpResponse<String>> checkWalletPwd(String json) {
        // This is sent as POST, so the password travels in the body rather than in the URL query.
        return post("app/checkWalletPwd", json);
    }

    public static ApiRequest<HttpResponse<String>> transferOrder(String json) {
        return post("app/transferOrder", json);
    }

    public static ApiRequest<HttpResponse<WalletResult>> wallet() {
        return get("app/wallet", null);
    }

    public static ApiRequest<HttpResponse<ArrayList<Address>>> addressList() {
        return get("app/addressList", null);
    }

    public static ApiRequest<HttpResponse<Address>> getAddress(String addressId) {
        return get("app/getAddress", new ApiParams().put("addressId", addressId));
    }

    public static ApiRequest<HttpResponse<TradeResult>> walletTrade(int pageNum, int pageSize) {
        return get("app/walletTrade", new ApiParams().put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<String>> walletPwd(String json) {
        // walletPwd and walletPwdReset also carry their data in the JSON body.
        return post("app/walletPwd", json);
    }

    public static ApiRequest<HttpResponse<String>> walletPwdReset(String json) {
        return post("app/walletPwdReset", json);
    }

    public static ApiRequest<HttpResponse<ArrayList<RechargeDiscount>>> rechargeDiscount() {
        return get("app/rechargeDiscount", null);
    }

    public static ApiRequest<HttpResponse<PrePayResult>> recharge(String json) {
        return post("app/recharge", json);
    }

    public static ApiRequest<HttpResponse<RechargeResult>> rechargeResult(String clazzId) {
        // The key name is clazzId, exactly as the parameter is spelled.
        return get("app/rechargeResult", new ApiParams().put("clazzId", clazzId));
    }

    public static ApiRequest<HttpResponse<BankResult>> bankList(int pageNum, int pageSize) {
        return get("app/bankList", new ApiParams().put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<String>> bindBank(String json) {
        // bindBank and unbindBank both POST their JSON and read the reply data as a String.
        return post("app/bindBank", json);
    }

    public static ApiRequest<HttpResponse<String>> unbindBank(String json) {
        return post("app/unbindBank", json);
    }

    public static ApiRequest<HttpResponse<PreWithdraw>> preWithdraw() {
        return get("app/preWithdraw", null);
    }

    public static ApiRequest<HttpResponse<String>> withdraw(String json) {
        // withdraw is a POST; with no retries it is sent at most once per request.
        return post("app/withdraw", json);
    }

    public static ApiRequest<HttpResponse<TransferList>> transferList(int pageNum, int pageSize) {
        return get("app/transferList", new ApiParams().put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<TransferBankInfo>> transferBankInfo(int transferType) {
        // transferType is an int sent as the only query key.
        return get("app/transferBankInfo", new ApiParams().put("transferType", transferType));
    }

    public static ApiRequest<HttpResponse<ArrayList<AvailableTransfer>>> availableTransferOrder() {
        return get("app/availableTransferOrder", null);
    }

    public static ApiRequest<HttpResponse<String>> uploadTransferInfo(String json) {
        return post("app/uploadTransferInfo", json);
    }

    public static ApiRequest<HttpResponse<ArrayList<CouponResult>>> couponList(int type) {
        // couponList filters by an int type and has no paging.
        return get("app/couponList", new ApiParams().put("type", type));
    }

    public static ApiRequest<HttpResponse<InvoiceList>> invoiceList(int pageNum, int pageSize) {
        return get("app/invoiceList", new ApiParams().put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<InvoiceList>> waitInvoiceList(int pageNum, int pageSize) {
        // This shares InvoiceList and paging with invoiceList; only the path differs.
        return get("app/waitInvoiceList", new ApiParams().put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<CollectionList>> favoriteList(int sort, int pageNum, int pageSize) {
        // sort is an int here, unlike the String sort of the category lists.
        return get("app/favoriteList", new ApiParams().put("sort", sort).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<String>> addFavorite(String json) {
        return post("app/addFavorite", json);
    }

    public static ApiRequest<HttpResponse<String>> delFavorite(String json) {
        return post("app/delFavorite", json);
    }

    public static ApiRequest<HttpResponse<QuarantineList>> quarantineList(int pageNum, int pageSize) {
        return get("app/quarantineList", new ApiParams().put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<LiveResult>> live() {
        // This GET has no parameters; liveList and liveAnchor take an int type plus paging.
        return get("app/live", null);
    }

    public static ApiRequest<HttpResponse<LiveList>> liveList(int type, int pageNum, int pageSize) {
        return get("app/liveList", new ApiParams().put("type", type).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<LiveInfo>> liveDetail(String liveId) {
        return get("app/liveDetail", new ApiParams().put("liveId", liveId));
    }

    public static ApiRequest<HttpResponse<String>> liveAppointment(String json) {
        // liveAppointment and liveFollow POST their JSON and read the reply data as a String.
        return post("app/liveAppointment", json);
    }

    public static ApiRequest<HttpResponse<String>> liveFollow(String json) {
        return post("app/liveFollow", json);
    }

    public static ApiRequest<HttpResponse<LiveList>> liveAnchor(int type, int pageNum, int pageSize) {
        return get("app/liveAnchor", new ApiParams().put("type", type).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<ArrayList<LiveGroup>>> liveSearch(String keyword) {
        // The reply is a list of LiveGroup; liveSearchByType narrows the search to one int type
        // with paging.
        return get("app/liveSearch", new ApiParams().put("keyword", keyword));
    }

    public static ApiRequest<HttpResponse<LiveList>> liveSearchByType(String keyword, int type, int pageNum, int pageSize) {
        return get("app/liveSearchByType", new ApiParams().put("keyword", keyword).put("type", type).put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<LiveInfo>> createLive(String json) {
        // The reply data is a LiveInfo, the same type liveDetail returns.
        return post("app/createLive", json);
    }

    public static ApiRequest<HttpResponse<ArrayList<Warehouse>>> warehouse() {
        return get("app/warehouse", null);
    }

    public static ApiRequest<HttpResponse<ReviewResult>> reviewList(int pageNum, int pageSize) {
        return get("app/reviewList", new ApiParams().put("pageNum", pageNum).put("pageSize", pageSize));
    }

    public static ApiRequest<HttpResponse<ReviewInfo>> reviewDetail(String id, int category) {
        return get("app/reviewDetail", new ApiParams().put("id", id).put("category", category));
    }

    public static ApiRequest<HttpResponse<UpgradeEntity>> checkUpgrade() {
        // The path has an extra version/ segment instead of the app/ + name form.
        return get("app/version/newest", null);
    }

    public static ApiRequest<HttpResponse<ArrayList<AreaResult>>> areaList(String warehouseIds, String orderId) {
        // warehouseIds is a single string value; orderId is its own key.
        return get("app/areaList", new ApiParams().put("warehouseIds", warehouseIds).put("orderId", orderId));
    }

    public static ApiRequest<HttpResponse<ArrayList<AreaResult>>> cpAreaList() {
        return get("app/cpAreaList", null);
    }

    public static ApiRequest<HttpResponse<String>> editAddress(String json) {
        return post("app/editAddress", json);
    }

    public static ApiRequest<HttpResponse<String>> delAddress(String json) {
        return post("app/delAddress", json);
    }

    public static ApiRequest<HttpResponse<AvailableAddressResult>> availableAddress(String districtId) {
        // districtId is the only key sent.
        return get("app/availableAddress", new ApiParams().put("districtId", districtId));
    }

    public static ApiRequest<HttpResponse<String>> invoicing(String json) {
        // This is the last POST; like the rest, an empty json becomes "{}".
        return post("app/invoicing", json);
    }
}
