// Stand-in for the mall backend: the HTTP server (JDK HttpServer + Gson), its envelope, login/mall checks and entity shapes.
package com.callelio.mall.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * A small working replacement of the mall backend, seeded from the class-path file "/mall-data.json".
 * <pre>
 *   MallServer server = MallServer.start();      // 127.0.0.1, a free port
 *   PreferenceConfigUtil.getInstance().setServerAddress(server.baseUrl());   // "http://127.0.0.1:PORT/"
 *   server.smsCode("13800138000");               // the last SMS code sent to a phone (null if none)
 *   server.state().account("13800138000")        // cart, orders, ledger, addresses, favourites... (MallState)
 *   server.stop();
 * </pre>
 * Seeded shop account: phone 13800138000, login password "123456", wallet password "123456", user id
 * 100086001, wallet 5000.00 (200.00 of it given, not withdrawable), bound to city partner "1" (东莞城市合伙人,
 * invitation code DG001; partner "2" has code GZ002), one default address, coupons C1 (满500减20),
 * C2 (满1000减50), C3 (expired). Passwords are kept as the app sends them: lowercase hex
 * MD5(password + last 4 digits of the phone) for login, MD5(password + last 4 digits of the user id) for the
 * wallet; they are compared ignoring case.
 * <p>
 * Envelope {"errno":200,"errmsg":"","data":...}, always HTTP 200 with application/json; charset=utf-8.
 * errno 600: a forced upgrade (MallState.release) is newer than the "versionCode" header; errno 125: a token is
 * needed and the "token" header is missing or unknown; 499: no (known) city partner in
 * the "cpId" header where goods, carts, orders or wallets are concerned; 4xx: refused input, with a message.
 * Paths: app/&lt;Api method name&gt; plus the white-listed paths (see MallRoutes). GET /img/NAME.png answers a
 * plain coloured picture and GET /page/NAME a small web page, so no image or page ever comes from another host;
 * GET /apk/NAME.apk answers the package MallState.release published.
 */
public class MallServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Who may call a path: anyone, a logged-in user, or a logged-in user with a city partner chosen. */
    enum Level { OPEN, USER, MALL }

    interface Handler {
        Object handle(Req r);
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private MallState state;
    private final Map<String, Level> levels = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();

    private MallServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reset();
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static MallServer start() {
        try {
            return new MallServer();
        } catch (IOException e) {
            throw new IllegalStateException("mall server did not start", e);
        }
    }

    /** Drops all state and starts again from the seed data. */
    public synchronized void reset() throws IOException {
        java.io.InputStream seed = MallServer.class.getResourceAsStream("/mall-data.json");
        if (seed == null) throw new IOException("mall-data.json is not on the class path");
        state = new MallState(JsonParser.parseReader(new java.io.InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject());
        state.baseUrl = baseUrl();
        handlers.clear();
        levels.clear();
        new MallRoutes(this, state);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public MallState state() {
        return state;
    }

    /** The last SMS code the server made for this phone, or null. */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void on(String path, Level level, Handler handler) {
        levels.put(path, level);
        handlers.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try (ex) {
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", picture(path));
                return;
            }
            if (path.startsWith("page/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + path.substring(5)
                        + "</h3><p>城市合伙人商城</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] apk = state.packages.get(path);
            if (apk != null) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            JsonObject env = new JsonObject();
            int status = 200;
            try {
                Handler handler = handlers.get(path);
                if (handler == null) {
                    status = 404;
                    throw new Refused(404, "接口不存在：" + path);
                }
                Req r = new Req(path, ex);
                Object data;
                synchronized (state) {
                    JsonObject up = state.data.getAsJsonObject("upgrade");
                    if (num(up, "isConstraint") == 1 && !path.equals("app/version/newest")
                            && Integer.parseInt("0" + r.header("versionCode")) < num(up, "versionCode"))
                        throw new Refused(600, "请升级到最新版本");
                    Level level = levels.get(path);
                    if (level != Level.OPEN) {
                        r.acc = state.byToken(r.header("token"));
                        if (r.acc == null) throw new Refused(125, "请先登录");
                        if (level == Level.MALL && !r.acc.cityPartners.contains(r.cpId))
                            throw new Refused(499, "请先选择商城");
                    }
                    data = handler.handle(r);
                }
                env.addProperty("errno", 200);
                env.addProperty("errmsg", "");
                env.add("data", json(data));
            } catch (Refused e) {
                env.addProperty("errno", e.errno);
                env.addProperty("errmsg", e.getMessage());
                env.add("data", JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                e.printStackTrace();
                env.addProperty("errno", 500);
                env.addProperty("errmsg", "服务器异常：" + e);
                env.add("data", JsonNull.INSTANCE);
            }
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One solid colour per name, so pictures tell things apart. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A refused request: its errno and the message the app shows. */
    static class Refused extends RuntimeException {
        final int errno;

        Refused(int errno, String message) {
            super(message);
            this.errno = errno;
        }
    }

    /** One request: query parameters, the JSON body (an object, an array, or the raw text), headers. */
    static class Req {
        final String path;
        final Map<String, String> query = new HashMap<>();
        final JsonElement body;
        final HttpExchange ex;
        final String cpId;
        MallState.Account acc;

        Req(String path, HttpExchange ex) throws IOException {
            this.path = path;
            this.ex = ex;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
                }
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement parsed;
            try {
                parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                parsed = new JsonPrimitive(text);
            }
            body = parsed;
            cpId = header("cpId");
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** The first non-empty value of a header (OkHttp may send a header twice). */
        String header(String name) {
            List<String> values = ex.getRequestHeaders().get(name);
            if (values != null) for (String v : values) if (v != null && !v.isEmpty()) return v;
            return "";
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        int qi(String name, int def) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A string member of the body object ("" when absent or null). */
        String b(String name) {
            return str(obj(), name);
        }

        int bi(String name, int def) {
            JsonElement e = obj().get(name);
            try {
                return e == null || e.isJsonNull() ? def : e.getAsInt();
            } catch (RuntimeException ex) {
                return def;
            }
        }

        /** The body itself when it is an array, else the named array member (or an empty array). */
        JsonArray list(String name) {
            if (body.isJsonArray()) return body.getAsJsonArray();
            JsonElement e = obj().get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** Refuses a required value that is empty. */
        String need(String value, String message) {
            if (value == null || value.isEmpty()) throw new Refused(400, message);
            return value;
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() || str(o, name).isEmpty() ? 0 : e.getAsInt();
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal dec(String s) {
        try {
            return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Java value to JSON: money as "0.00" strings, collections as arrays. */
    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof BigDecimal d) return new JsonPrimitive(money(d));
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object o : c) a.add(json(o));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /**
     * The JSON keys of each entity the app reads, with their types: none = string, n = number, b = boolean,
     * l = list, other = nested entity. Keys are the ones the app's entity classes read (their SerializedName
     * value or field name); "Paged" is the current/pages/records page wrapper, which has no entity class of its own.
     */
    static final Map<String, String> SHAPES = Map.ofEntries(
            Map.entry("Address", "id addrName adCode locationName locationAddress address addressText mobile provinceId"
                    + " provinceName cityId cityName districtId districtName logistics status:n isDefault:n unloadId"
                    + " isUnload:n receiptType:n lat lng"),
            Map.entry("AreaResult", "id name cityList:l areList:l"),
            Map.entry("AvailableTransfer", "clazzId orderNumber payMoney orderStatus:n checked:b"),
            Map.entry("AvailableAddress", "id address"),
            Map.entry("AvailableAddressResult", "records:l"),
            Map.entry("BankInfo", "id bankName cardNo checked:b bankUser bankAddress"),
            Map.entry("BannerResult", "id source:n category:n imageUrl resource:n title status:n startAt endAt url"
                    + " startColor endColor"),
            Map.entry("BannerSkuResult", "bannerList:l cityPartnerList:l live:LiveInfo key value"),
            Map.entry("BatchMedia", "fileType:n annexType:n annexUrl videoCover"),
            Map.entry("BatchMediaResult", "name list:l"),
            Map.entry("CalcAmountResult", "totalAmount couponAmount couponName arrivalDateView startMoneyPrefix"
                    + " startMoneyMid startMoneySuffix list:l"),
            Map.entry("CartDetail", "totalAmount couponAmount amountNameView couponName skuList:l"),
            Map.entry("CartDetailResult", "totalAmount couponAmount kindDto1:CartDetail kindDto2:CartDetail"
                    + " kindDto3:CartDetail kindDto4:CartDetail kindDto5:CartDetail kindDto6:CartDetail"),
            Map.entry("CartResult", "address countRange couponAmount userAddrId totalAmount cartList:l startMoneyPrefix"
                    + " startMoneyMid startMoneySuffix price singlePrice"),
            Map.entry("CategoryResult", "id categoryName iconUrl picUrl subCategory:l select:b"),
            Map.entry("CityKeyResult", "id areaName"),
            Map.entry("CityPartner", "id title phone"),
            Map.entry("CityPartnerResult", "id title customerServicePhone list:l"),
            Map.entry("CopyCodeResult", "title productType:n productPrice priceUnit productUnit productCount:n"
                    + " waitSupplementCount:n totalWeight payMoney couponAmount:n lessOrUpAmount:n preCopyCodeStatus:n"
                    + " presaleTips skuStocksList:l"),
            Map.entry("CouponResult", "id name describe startTime endTime couponTimeView status:n type:n selected:n explain"),
            Map.entry("DeliveryPlanResult", "supplierId routeCityId address userAddrId deliveryCity actualStocks:n isSale:n"
                    + " arrivalDateView transferFee freightFee shelfLife productionDate batchImageList:l routeChargeList:l"
                    + " singleStartPrice singleEndPrice advantageType:n advantageMsg price oldPrice productTypeView"
                    + " skuTieredList:l couponsList:l current:b weight:n"),
            Map.entry("EntranceResult", "activityComment activityName iconUrl isNeedLogin:b targetUrl"),
            Map.entry("GroupBuyBarrage", "groupPrefix groupMid:n groupSuffix list:l"),
            Map.entry("Img", "imageUrl"),
            Map.entry("InvoiceResult", "id category:n clazzId rechargeNumber invoiceStatus:n status:n createdAt"
                    + " transferAmount realTransferAmount expressNo imgList:l"),
            Map.entry("KeyValue", "name value"),
            Map.entry("LiveGroup", "type:n typeName searchCount"),
            Map.entry("LiveInfo", "liveid roomId:n status:n anchorId anchorAvatar anchorName cover title tips phone"
                    + " playbackUrl liveHighlights description noticeTime productSkusList:l couponList:l liveViewNums"
                    + " subscribeNum:n likeNum isFans:b linkMic:b isAppoint:b"),
            Map.entry("LiveResult", "now:l preview:l"),
            Map.entry("LogisticsResult", "title content company phone plate send arrival remark"),
            Map.entry("ModuleItem", "id imageUrl hotCoordinate sequence:n"),
            Map.entry("ModuleResult", "id wareroomId category:n moduleList:l skuPage:SkuList"),
            Map.entry("ModuleRow", "modulesId moduleName iconImg imageUrl aspectRatio:n detailList:l"),
            Map.entry("ModuleUnit", "id moduleName category:n dataRule:n pageUrl skuId wareroomId categoryId subCategoryId"),
            Map.entry("NoneFixed", "isVirtual:n boxNum singleWeight"),
            Map.entry("OrderAgioOrRefund", "orderItemList:l orderId orderNumber lessOrUpAmount deliverStatus:n"),
            Map.entry("OrderLadderList", "orderNumber itemList:l"),
            Map.entry("OrderLadderRefund", "title totalLessAmount orderList:l"),
            Map.entry("OrderCancelMsg", "status:n cancelAmount cancelRemark auditRemark"),
            Map.entry("OrderInfo", "skuList:l orderid ordernumber createdat cancelat dvyat expectedtime productnum:n kinds:n"
                    + " returnamount paymoney payamount agioamount walletpayamount orderbackwalletmoney usercouponid"
                    + " couponname couponamount producttype:n isTransfer:n transferstatus:n paytype:n wxPay:n aliPay:n"
                    + " aliAppletsAppId wxOriginalId aliPath wxPath cancelstatus:n returnstatus:n remarks mobile addrname"
                    + " address isinvoice:n lessorupamount hierarchicalgrouplessamount freightamount totalamount"
                    + " deliverstatus:n status:n confirmOrderStatus:n feeView arrivalDateView logistics"),
            Map.entry("OrderOverview", "status1:n status4:n status5:n"),
            Map.entry("OrderReturnMsg", "return_address audit_remark status:n stockList:l"),
            Map.entry("OrderStatus", "status:n deliverStatus:n lessOrUpAmount totalAmount productNums:n"),
            Map.entry("OverSoldResult", "status:n content coupon:l"),
            Map.entry("Paged", "current:n pages:n records:l"),
            Map.entry("PopupResult", "authList:RealNameAuth transferVouchers:l waitPayOrBackMoneyOrderList:l"
                    + " couponListPopUps:l popupsList:l ladderGroupList:l"),
            Map.entry("PreOrderResult", "orderId orderNo price count:n kinds:n payType:n aliPay:n wxPay:n payTypeLock:n"
                    + " needInvoice:b"),
            Map.entry("PrePayResult", "payResult:b appid noncestr package partnerid prepayid timestamp sign clazzId"
                    + " clazzNo payMoney url aliPay:n wxPay:n aliAppletsAppId aliPath wxOriginalId wxPath"),
            Map.entry("PreWithdraw", "bankCard:BankInfo userWallet:WalletResult"),
            Map.entry("ProductInfo", "afterSaleFree productIntroductionView productAttributeView productBusinessView"
                    + " productBusinessExplainView attrValueList:l categoryName categoryImgList:l brandUrlList:l"
                    + " skuAttList:l imgList:l skuid"),
            Map.entry("QuarantineResult", "category:n createdAt productName skuName imgList:l"),
            Map.entry("RealNameAuth", "isAuth:n imageUrl authTip supervisionCode"),
            Map.entry("RealNameAuthResult", "idCard:RealNameAuth business:RealNameAuth supperCode:RealNameAuth authList:l"),
            Map.entry("RechargeDiscount", "id transferAmount transferAmountDisplay giveAmount giveAmountDisplay describe"),
            Map.entry("RechargeResult", "result:b transactionAmount amountReceived walletBalance"),
            Map.entry("RemindResult", "title imgUrl detailUrl startTime endTime isNeedLogin:b"),
            Map.entry("ReturnGoods", "title box_num single_weight price_unit"),
            Map.entry("ReviewInfo", "id category:n title coverImage startColor endColor labelName readingCount videoUrl"
                    + " videoDuration description details createdAt"),
            Map.entry("SearchHistoryResult", "searchList:l seenList:l buyList:l"),
            Map.entry("Sku", "skuid title description systemTime:n wareroomid wareroomname url skuname name"
                    + " actualstocks:n itemcount:n countstart:n salenum:n mprice finalPrice pricetime oldPrice priceunit"
                    + " category type:n singlePrice singleStartPrice singleEndPrice productunit check:b operationstatus:n"
                    + " buyAndOpt:n status:n warehousestatus:n warehouseStatusTip productimage actualamount realamount"
                    + " totalweight hierarchicalgrouplessamount paymoney oversoldreturnamount waitsupplement:n"
                    + " hierarchicalgroupstatus:n productcount:n productprice expressinfo productstatus:n"
                    + " ladderGroupLessAmount isExplaining:b liveStatus:n liveViewNums liveId roomId:n anchorId addressId"
                    + " supplierId routeCityId arrivalDateView totalFee fee feeUnit feeView singleSkuAmount"
                    + " singleSkuRealAmount skuTotalAmount quantitynum:n countRange coupontype:n couponname couponTypeName"
                    + " couponamount skuTieredlist:l couponslist:l favoritesstatus:n properties productTypeView weight"
                    + " skuSuffix skuMid skuPrefix result_type:n recommandreason suggestion suggestioncolor"
                    + " backgroundcolor selectedStatus:n groupType:n groupid groupTitle groupstarttime:n groupendtime:n"
                    + " groupstatus:n groupStatusName directions shipReceiptTimeDirections groupProgress:n"
                    + " groupingdirections"),
            Map.entry("SkuCheck", "totalAmount totalMoney time result_type:b list:l"),
            Map.entry("SkuImg", "sku_id url videoCover category:n"),
            Map.entry("SkuList", "list:l bannerList:l moduleId moduleName total:n size:n current:n pages:n skuCount:n"),
            Map.entry("SkuResult", "categoryname datalist:l checked:b"),
            Map.entry("TabItem", "tabName iconUrl activeIconUrl sequence:n"),
            Map.entry("TabResult", "id categoryName iconUrl picUrl"),
            Map.entry("TieredResult", "start:n end:n price"),
            Map.entry("TradeInfo", "date list:l"),
            Map.entry("TransferBankInfo", "bankAccount accountName bankName"),
            Map.entry("TransferResult", "createdAt category:n bankCategory:n status:n clazzId rechargeNumber"
                    + " transferAmount reviewRemark imgList:l"),
            Map.entry("TransferVoucher", "category:n status:n type:n typeAmount clazzId rechargeNumber realTransferAmount"),
            Map.entry("UpgradeEntity", "versionCode:n versionName isConstraint:n size upgradeInfo apkUrl"),
            Map.entry("UploadImgToken", "AccessKeyId AccessKeySecret Expiration SecurityToken StatusCode:n"),
            Map.entry("User", "id:n phone nickname isSetAttentionCategory:n avatarurl type:n name address reservelive:n"
                    + " anytimelive:n registration bdphone wallet created_at firstOrderTime lastTimeOrder orderCount"
                    + " orderTotalMoney"),
            Map.entry("UserInfo", "token userInfo:User order:UserOrder cityPartnerList:l"),
            Map.entry("UserOrder", "firstOrderTime lastTimeOrder orderCount orderTotalMoney"),
            Map.entry("WalletResult", "userWalletId walletBalance canWithdrawAmount giveAmount type:n status:n"
                    + " transactionAmount time oldPassword isExist:n isInvoice:n remark orderNumber describe flag:n question"),
            Map.entry("Warehouse", "id name"));

    /** A plain JSON object from key/value pairs. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], json(keyValues[i + 1]));
        return o;
    }

    /** A complete entity filled from those members of a data object that the shape has. */
    static JsonObject fill(String shape, JsonObject source) {
        JsonObject o = ent(shape);
        source.entrySet().forEach(e -> {
            if (o.has(e.getKey())) o.add(e.getKey(), e.getValue());
        });
        return o;
    }

    /** A complete entity: every key of the shape with an empty value of its type, then the given key/values. */
    static JsonObject ent(String shape, Object... keyValues) {
        JsonObject o = new JsonObject();
        for (String f : SHAPES.get(shape).split(" ")) {
            int c = f.indexOf(':');
            String key = c < 0 ? f : f.substring(0, c), type = c < 0 ? "" : f.substring(c + 1);
            switch (type) {
                case "" -> o.addProperty(key, "");
                case "n" -> o.addProperty(key, 0);
                case "b" -> o.addProperty(key, false);
                case "l" -> o.add(key, new JsonArray());
                default -> o.add(key, ent(type));
            }
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            if (!o.has(key)) throw new IllegalArgumentException(shape + " has no key " + key);
            if (keyValues[i + 1] != null) o.add(key, json(keyValues[i + 1]));
        }
        return o;
    }
}
