// Stand-in for the mall backend: its in-memory state (catalogue, accounts, carts, orders, wallets) seeded from mall-data.json.
package com.callelio.mall.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static com.callelio.mall.server.MallServer.dec;
import static com.callelio.mall.server.MallServer.num;
import static com.callelio.mall.server.MallServer.str;

/**
 * Everything the server knows. Tests read it through {@link #account(String)} and the public fields of
 * {@link Account}, {@link Order}, {@link CartItem} and {@link Trade}; the public methods stand in for the back office
 * (warehouse, finance, after-sale staff, publisher), e.g. {@link #ship(String)} sends an order out. Lock on this object
 * when reading while the server runs.
 */
public class MallState {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    final JsonObject data;
    String baseUrl = "";
    /** The last SMS code made for each phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The type each phone's last SMS code was sent for (1 register, 2 login, 3 password, 4 wallet password, 29 bank card). */
    final Map<String, Integer> smsTypes = new HashMap<>();
    /** Accounts by phone. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, JsonObject> skus = new LinkedHashMap<>();
    final Map<String, JsonObject> products = new HashMap<>();
    /** Category id to its node; "parent" holds the id of its parent. */
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> modules = new HashMap<>();
    final Map<String, JsonObject> coupons = new HashMap<>();
    /** The lives, seeded ones and those created by anchors. */
    public final List<JsonObject> lives = new ArrayList<>();
    /** Published app packages by path ("apk/NAME.apk"), served as they are. */
    final Map<String, byte[]> packages = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    public static class Account {
        public long id;
        public String phone, password, walletPassword = "", nickname = "", avatar = "", storeName = "", shopAddress = "";
        public String bd = "", createdAt = "", openid = "", unionid = "";
        public BigDecimal balance = BigDecimal.ZERO, give = BigDecimal.ZERO;
        public int anytimeLive, reserveLive, operateType = 1;
        public boolean popupsShown;
        public final List<String> cityPartners = new ArrayList<>();
        public final List<CartItem> cart = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        /** Wallet ledger, oldest first. */
        public final List<Trade> ledger = new ArrayList<>();
        /** Address entities as the app reads them. */
        public final List<JsonObject> addresses = new ArrayList<>();
        /** BankInfo entities: id, bankName, cardNo, bankUser, bankAddress. */
        public final List<JsonObject> bankCards = new ArrayList<>();
        /** InvoiceResult entities. */
        public final List<JsonObject> invoices = new ArrayList<>();
        /** TransferResult entities (uploaded transfer vouchers, waiting for review). */
        public final List<JsonObject> transfers = new ArrayList<>();
        /** Recharges asked for: id, number, amount, give, payType, needInvoice, paid. */
        public final List<JsonObject> recharges = new ArrayList<>();
        /** The user's coupons: seed coupon id to status (0 unused, 1 used, 2 expired). */
        public final Map<String, Integer> coupons = new LinkedHashMap<>();
        /** Favourite SKU ids with the time they were added. */
        public final Map<String, String> favourites = new LinkedHashMap<>();
        public final List<String> searches = new ArrayList<>(), seen = new ArrayList<>(), pushTokens = new ArrayList<>();
        public final List<String> attention = new ArrayList<>(), authRemarks = new ArrayList<>();
        public final Set<String> appointments = new LinkedHashSet<>(), follows = new LinkedHashSet<>();
        /** Real-name material by kind ("idCard", "business", "supperCode"): RealNameAuth entities. */
        public final Map<String, JsonObject> auth = new HashMap<>();
        /**
         * Back-office results app/remind has still to show, once: checked transfers (TransferVoucher entities), weighed
         * orders owing or refunded a difference (Order), ladder refunds (Ladder), granted coupons (coupon id).
         */
        public final List<Object> notices = new ArrayList<>();

        public BigDecimal canWithdraw() {
            return balance.subtract(give).max(BigDecimal.ZERO);
        }
    }

    public static class CartItem {
        public String id, skuId, wareroomId, supplierId = "", routeCityId = "";
        public int num;
        public boolean checked = true;
    }

    /**
     * status: 1 to pay, 4 paid / to ship, 5 shipped / to receive, 8 received, -1 closed, 10 closed as all oversold.
     * deliverStatus: 0, 1 goods short awaiting replenishment, 2 a difference owed (agio). returnStatus (the order
     * answer): 0 none, 1 returning, 2 refused; returnReview (app/orderReturn): 1 under review, 3 approved, 2 refused.
     */
    public static class Order {
        public String id, number, addressId = "", remark = "", createdAt, cancelAt = "", paidAt = "", sendAt = "";
        public String couponId = "", returnRemark = "";
        public int status = 1, payType, needInvoice, buckleWallet, isTransfer, deliverStatus, returnStatus, returnReview;
        public BigDecimal goods = BigDecimal.ZERO, freight = BigDecimal.ZERO, coupon = BigDecimal.ZERO;
        public BigDecimal walletPaid = BigDecimal.ZERO, transferPaid = BigDecimal.ZERO;
        /** Weighing's change of the amount; the difference still owed; what went back to the wallet. */
        public BigDecimal weighed = BigDecimal.ZERO, agio = BigDecimal.ZERO, refund = BigDecimal.ZERO;
        public final List<Line> lines = new ArrayList<>();
        /** Coupons granted for its oversold goods. */
        public final List<String> overSoldCoupons = new ArrayList<>();

        public BigDecimal total() {
            return goods.add(freight).subtract(coupon).max(BigDecimal.ZERO);
        }

        public BigDecimal paid() {
            return walletPaid.add(transferPaid);
        }
    }

    public static class Line {
        public String skuId, wareroomId, supplierId, routeCityId;
        public int num, overSold, waitSupplement;
        public BigDecimal price, amount;
        /** The ladder refund of the line once its group buy closed (null before). */
        public BigDecimal ladderLess;
        /** The weight of each box of a line sold by weight, once weighed. */
        public final List<BigDecimal> boxes = new ArrayList<>();
    }

    /** A shop's ladder refund: its paid lines of a SKU priced again at the tier of the group's pooled quantity. */
    public static class Ladder {
        public String skuId;
        public BigDecimal price, total = BigDecimal.ZERO;
        public final List<Order> orders = new ArrayList<>();
    }

    /** type: 1 recharge, 2 withdraw, 3 order payment, 6 refund; flag 1 credit, -1 debit. */
    public static class Trade {
        public String id, time, describe, orderNumber = "";
        public int type, flag, status = 1;
        public BigDecimal amount, balance;
    }

    MallState(JsonObject data) {
        this.data = data;
        for (JsonElement c : data.getAsJsonArray("categories")) addCategory(c.getAsJsonObject(), "");
        for (JsonElement p : data.getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject();
            products.put(str(product, "id"), product);
            for (JsonElement s : product.getAsJsonArray("skus")) {
                s.getAsJsonObject().addProperty("product", str(product, "id"));
                skus.put(str(s.getAsJsonObject(), "id"), s.getAsJsonObject());
            }
        }
        for (JsonElement m : data.getAsJsonArray("modules")) modules.put(str(m.getAsJsonObject(), "id"), m.getAsJsonObject());
        for (JsonElement c : data.getAsJsonArray("coupons")) coupons.put(str(c.getAsJsonObject(), "id"), c.getAsJsonObject());
        for (JsonElement l : data.getAsJsonArray("lives")) lives.add(l.getAsJsonObject());
        JsonObject seed = data.getAsJsonObject("account");
        Account a = new Account();
        a.id = seed.get("id").getAsLong();
        a.phone = str(seed, "phone");
        a.password = str(seed, "password");
        a.walletPassword = str(seed, "walletPassword");
        a.nickname = str(seed, "nickname");
        a.storeName = str(seed, "storeName");
        a.shopAddress = str(seed, "shopAddress");
        a.bd = str(seed, "bd");
        a.createdAt = str(seed, "createdAt");
        a.give = dec(str(seed, "give"));
        a.anytimeLive = num(seed, "anytimeLive");
        a.reserveLive = num(seed, "reserveLive");
        for (JsonElement e : seed.getAsJsonArray("cityPartners")) a.cityPartners.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("coupons")) a.coupons.put(e.getAsString(), 0);
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject addr = MallServer.ent("Address");
            e.getAsJsonObject().entrySet().forEach(en -> addr.add(en.getKey(), en.getValue()));
            addr.addProperty("id", nextId("A"));
            addressText(addr);
            a.addresses.add(addr);
        }
        trade(a, 1, 1, dec(str(seed, "balance")), "开户充值", "");
        accounts.put(a.phone, a);
    }

    private void addCategory(JsonObject c, String parent) {
        c.addProperty("parent", parent);
        categories.put(str(c, "id"), c);
        if (c.has("sub")) for (JsonElement s : c.getAsJsonArray("sub")) addCategory(s.getAsJsonObject(), str(c, "id"));
    }

    /** The account of a phone number (null if none). */
    public Account account(String phone) {
        return accounts.get(phone);
    }

    Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    String login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return token;
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    String sms(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        smsTypes.put(phone, type);
        return code;
    }

    /** Checks and uses up the SMS code sent to a phone for that type. */
    void checkSms(String phone, String code, int type) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone)) || !Integer.valueOf(type).equals(smsTypes.get(phone)))
            throw new MallServer.Refused(410, "验证码错误");
        smsCodes.remove(phone);
    }

    String img(String name) {
        return name == null || name.isEmpty() ? "" : baseUrl + "img/" + name + ".png";
    }

    JsonObject sku(String id) {
        JsonObject s = skus.get(id);
        if (s == null) throw new MallServer.Refused(404, "商品不存在");
        return s;
    }

    JsonObject productOf(JsonObject sku) {
        return products.get(str(sku, "product"));
    }

    /** Unit price for a quantity: the tier whose [start, end] holds it (end 0 = no upper bound), else the base price. */
    BigDecimal unitPrice(JsonObject sku, int num) {
        for (JsonElement t : sku.getAsJsonArray("tiers")) {
            JsonArray tier = t.getAsJsonArray();
            int start = tier.get(0).getAsInt(), end = tier.get(1).getAsInt();
            if (num >= start && (end == 0 || num <= end)) return dec(tier.get(2).getAsString());
        }
        return dec(str(sku, "price"));
    }

    /** A price per box as the price per weight unit (data "weightUnit") that the SKU's weight holds. */
    BigDecimal perWeight(JsonObject sku, BigDecimal price) {
        BigDecimal weight = dec(str(sku, "weight"));
        return weight.signum() <= 0 ? price : price.divide(weight, 2, java.math.RoundingMode.HALF_UP);
    }

    int stock(JsonObject sku) {
        return num(sku, "stock");
    }

    void addStock(JsonObject sku, int delta) {
        sku.addProperty("stock", stock(sku) + delta);
        if (delta < 0) sku.addProperty("sales", num(sku, "sales") - delta);
    }

    /** True when the category (any level) is the SKU's own category or one of its ancestors. */
    boolean inCategory(JsonObject sku, String categoryId) {
        for (String c = str(productOf(sku), "category"); !c.isEmpty(); c = str(categories.get(c), "parent")) {
            if (c.equals(categoryId)) return true;
        }
        return false;
    }

    /** Records a wallet movement and applies it to the balance. */
    Trade trade(Account a, int type, int flag, BigDecimal amount, String describe, String orderNumber) {
        if (flag < 0 && amount.compareTo(a.balance) > 0) throw new MallServer.Refused(430, "钱包余额不足");
        a.balance = flag < 0 ? a.balance.subtract(amount) : a.balance.add(amount);
        if (flag < 0 && a.give.compareTo(a.balance) > 0) a.give = a.balance;
        Trade t = new Trade();
        t.id = nextId("T");
        t.time = now();
        t.type = type;
        t.flag = flag;
        t.amount = amount;
        t.balance = a.balance;
        t.describe = describe;
        t.orderNumber = orderNumber;
        a.ledger.add(t);
        return t;
    }

    Order order(Account a, String id) {
        for (Order o : a.orders) if (o.id.equals(id) || o.number.equals(id)) return o;
        throw new MallServer.Refused(404, "订单不存在");
    }

    JsonObject address(Account a, String id) {
        for (JsonObject addr : a.addresses) if (str(addr, "id").equals(id)) return addr;
        return null;
    }

    JsonObject defaultAddress(Account a) {
        for (JsonObject addr : a.addresses) if (num(addr, "isDefault") == 1) return addr;
        return a.addresses.isEmpty() ? null : a.addresses.get(0);
    }

    static void addressText(JsonObject addr) {
        String text = str(addr, "provinceName") + str(addr, "cityName") + str(addr, "districtName") + str(addr, "address");
        addr.addProperty("addressText", text.isEmpty() ? str(addr, "locationAddress") + str(addr, "locationName") : text);
    }

    /** The warehouse sends a paid order out: status 4 -> 5; boxes sold by weight not yet weighed keep their nominal weight. */
    public synchronized void ship(String orderId) {
        for (Account a : accounts.values()) {
            for (Order o : a.orders) {
                if (o.id.equals(orderId) && o.status == 4) {
                    boolean unweighed = false;
                    for (Line l : o.lines) unweighed |= byWeight(l) && l.boxes.isEmpty();
                    if (unweighed) weigh(orderId);
                    o.status = 5;
                    o.sendAt = now();
                }
            }
        }
    }

    private Account owner(String orderId) {
        for (Account a : accounts.values()) for (Order o : a.orders) if (o.id.equals(orderId)) return a;
        throw new IllegalArgumentException("no order " + orderId);
    }

    boolean byWeight(Line l) {
        return num(productOf(sku(l.skuId)), "type") == 0;
    }

    /** A weighed line's amount: its unit price per nominal box weight times the weight of its boxes. */
    BigDecimal weighedAmount(Line l) {
        BigDecimal weight = BigDecimal.ZERO;
        for (BigDecimal b : l.boxes) weight = weight.add(b);
        return l.price.multiply(weight).divide(dec(str(sku(l.skuId), "weight")), 2, java.math.RoundingMode.HALF_UP);
    }

    private void refund(Account a, Order o, BigDecimal amount, String describe) {
        trade(a, 6, 1, amount, describe, o.number);
        o.refund = o.refund.add(amount);
    }

    /**
     * The warehouse weighs the boxes of a paid order's lines sold by weight (product type 0), in line order; a box
     * without a given weight keeps its SKU's nominal weight. A dearer order then owes the difference (deliverStatus 2,
     * paid through app/pay), a cheaper one gets it back in the wallet; app/remind lists either.
     */
    public synchronized void weigh(String orderId, String... boxWeights) {
        Account a = owner(orderId);
        Order o = order(a, orderId);
        int next = 0;
        BigDecimal diff = BigDecimal.ZERO;
        for (Line l : o.lines) {
            if (!byWeight(l)) continue;
            l.boxes.clear();
            for (int i = 0; i < l.num; i++) {
                l.boxes.add(next < boxWeights.length ? dec(boxWeights[next++]) : dec(str(sku(l.skuId), "weight")));
            }
            diff = diff.add(weighedAmount(l).subtract(l.amount));
        }
        o.weighed = diff;
        if (diff.signum() > 0) {
            o.agio = diff;
            o.deliverStatus = 2;
        } else if (diff.signum() < 0) {
            refund(a, o, diff.negate(), "称重退差价");
        }
        if (diff.signum() != 0) a.notices.add(o);
    }

    /**
     * The finance staff check the transfer voucher uploaded for an order or recharge id (or several order ids joined
     * with ","). Approved: the orders are paid with the transferred amount (a shortfall is owed as a difference, a
     * surplus goes back to the wallet, on the last order), or the recharge and its gift are credited; refused: nothing
     * is paid. app/remind then lists the checked voucher.
     */
    public synchronized void reviewTransfer(String clazzId, boolean approved, String remark) {
        for (Account a : accounts.values()) {
            for (JsonObject t : a.transfers) {
                if (!str(t, "clazzId").equals(clazzId) || num(t, "status") != 0) continue;
                t.addProperty("status", approved ? 1 : 2);
                t.addProperty("reviewRemark", remark);
                BigDecimal amount = dec(str(t, "transferAmount")), typeAmount = amount;
                int type = 0;
                if (approved && num(t, "category") == 1) {
                    // One voucher may pay several orders: each is paid its total, the last one takes the difference.
                    Order o = null;
                    BigDecimal diff = amount.negate();
                    for (String id : clazzId.split(",")) {
                        o = order(a, id);
                        o.status = 4;
                        o.paidAt = now();
                        o.transferPaid = o.total();
                        diff = diff.add(o.total());
                    }
                    o.transferPaid = o.total().subtract(diff);
                    type = diff.signum() > 0 ? 1 : diff.signum() < 0 ? 2 : 0;
                    if (type != 0) typeAmount = diff.abs();
                    if (type == 1) {
                        o.agio = diff;
                        o.deliverStatus = 2;
                    } else if (type == 2) {
                        refund(a, o, typeAmount, "转账多付退回");
                    }
                } else if (approved) {
                    for (JsonObject c : a.recharges) {
                        if (!str(c, "id").equals(clazzId)) continue;
                        c.addProperty("paid", true);
                        trade(a, 1, 1, amount.add(dec(str(c, "give"))), "转账充值", str(c, "number"));
                        a.give = a.give.add(dec(str(c, "give")));
                    }
                }
                a.notices.add(MallServer.ent("TransferVoucher", "category", num(t, "category"), "status", approved ? 1 : 2,
                        "type", type, "typeAmount", typeAmount, "clazzId", clazzId, "rechargeNumber", str(t, "rechargeNumber"),
                        "realTransferAmount", amount));
                return;
            }
        }
        throw new IllegalArgumentException("no transfer voucher waiting for " + clazzId);
    }

    /**
     * The warehouse finds num of a paid order's SKU oversold: their amount goes back to the wallet, the coupon is
     * granted in compensation (app/overSold answers both), and an order left with nothing to send closes (status 10).
     */
    public synchronized void overSell(String orderId, String skuId, int num, String couponId) {
        Account a = owner(orderId);
        Order o = order(a, orderId);
        boolean left = false;
        for (Line l : o.lines) {
            if (l.skuId.equals(skuId)) {
                int n = Math.min(num, l.num - l.overSold);
                l.overSold += n;
                refund(a, o, l.price.multiply(BigDecimal.valueOf(n)), "缺货退款");
            }
            left |= l.overSold < l.num;
        }
        a.coupons.put(couponId, 0);
        o.overSoldCoupons.add(couponId);
        if (!left) o.status = 10;
    }

    /** The warehouse is short of num of a paid order's SKU: they wait for replenishment (deliverStatus 1). */
    public synchronized void shortShip(String orderId, String skuId, int num) {
        Order o = order(owner(orderId), orderId);
        for (Line l : o.lines) if (l.skuId.equals(skuId)) l.waitSupplement = Math.min(num, l.num);
        o.deliverStatus = 1;
    }

    /**
     * A group buy of a SKU closes: the paid lines of it pool their quantities, each is priced again at the tier of the
     * pooled quantity, and the difference goes back to each shop's wallet; app/remind lists each shop's refund.
     */
    public synchronized void ladderRefund(String skuId) {
        int pooled = 0;
        for (Account a : accounts.values()) {
            for (Order o : a.orders) for (Line l : o.lines) if (l.skuId.equals(skuId) && o.status >= 4 && l.ladderLess == null) pooled += l.num;
        }
        BigDecimal price = unitPrice(sku(skuId), pooled);
        for (Account a : accounts.values()) {
            Ladder g = new Ladder();
            g.skuId = skuId;
            g.price = price;
            for (Order o : a.orders) {
                for (Line l : o.lines) {
                    if (!l.skuId.equals(skuId) || o.status < 4 || l.ladderLess != null) continue;
                    l.ladderLess = l.price.subtract(price).max(BigDecimal.ZERO).multiply(BigDecimal.valueOf(l.num));
                    if (l.ladderLess.signum() == 0) continue;
                    trade(a, 6, 1, l.ladderLess, "拼单返现", o.number);
                    g.total = g.total.add(l.ladderLess);
                    if (!g.orders.contains(o)) g.orders.add(o);
                }
            }
            if (g.total.signum() > 0) a.notices.add(g);
        }
    }

    /** The mall grants a shop a coupon; app/remind shows it once. */
    public synchronized void grantCoupon(String phone, String couponId) {
        account(phone).coupons.put(couponId, 0);
        account(phone).notices.add(couponId);
    }

    /** After-sale staff record the return a shop asked them for, on a received order: under review. */
    public synchronized void requestReturn(String orderId) {
        Order o = order(owner(orderId), orderId);
        o.returnStatus = 1;
        o.returnReview = 1;
    }

    /** After-sale staff approve the return (the warehouse waits for the goods) or refuse it with a remark. */
    public synchronized void reviewReturn(String orderId, boolean approved, String remark) {
        Order o = order(owner(orderId), orderId);
        o.returnStatus = approved ? 1 : 2;
        o.returnReview = approved ? 3 : 2;
        o.returnRemark = remark;
    }

    /** The staff decide on the real-name material ("idCard", "business", "supperCode") a shop submitted. */
    public synchronized void reviewAuth(String phone, String kind, boolean approved, String remark) {
        JsonObject auth = account(phone).auth.get(kind);
        auth.addProperty("isAuth", approved ? 2 : 3);
        auth.addProperty("authTip", approved ? "已通过" : "未通过：" + remark);
    }

    /**
     * The publisher releases a new app version: what app/version/newest answers from now on, with its package's size
     * and address (served by MallServer); a forced one refuses older apps with errno 600.
     */
    public synchronized void release(int versionCode, String versionName, String upgradeInfo, boolean forced) {
        JsonObject upgrade = data.getAsJsonObject("upgrade");
        upgrade.addProperty("versionCode", versionCode);
        upgrade.addProperty("versionName", versionName);
        upgrade.addProperty("upgradeInfo", upgradeInfo);
        upgrade.addProperty("isConstraint", forced ? 1 : 0);
        // The package itself: the stand-in can't build the new app, so it publishes one holding its version notes.
        java.io.ByteArrayOutputStream apk = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(apk)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
            zip.write((versionCode + " " + versionName + "\n" + upgradeInfo).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String path = "apk/" + versionName + ".apk";
        packages.put(path, apk.toByteArray());
        upgrade.addProperty("size", String.format("%.2fKB", apk.size() / 1024.0));
        upgrade.addProperty("apkUrl", baseUrl + path);
    }
}
