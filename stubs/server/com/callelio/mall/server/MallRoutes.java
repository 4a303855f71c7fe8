// Stand-in for the mall backend: every path the app's Api calls, answered from and applied to MallState.
package com.callelio.mall.server;

import com.callelio.mall.server.MallServer.Refused;
import com.callelio.mall.server.MallServer.Req;
import com.callelio.mall.server.MallState.Account;
import com.callelio.mall.server.MallState.CartItem;
import com.callelio.mall.server.MallState.Line;
import com.callelio.mall.server.MallState.Order;
import com.callelio.mall.server.MallState.Trade;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.callelio.mall.server.MallServer.Level.MALL;
import static com.callelio.mall.server.MallServer.Level.OPEN;
import static com.callelio.mall.server.MallServer.Level.USER;
import static com.callelio.mall.server.MallServer.dec;
import static com.callelio.mall.server.MallServer.ent;
import static com.callelio.mall.server.MallServer.fill;
import static com.callelio.mall.server.MallServer.num;
import static com.callelio.mall.server.MallServer.obj;
import static com.callelio.mall.server.MallServer.str;

/**
 * Paths: the white-listed ones (app/signIn, app/quickSignIn, app/wechatSignIn, app/registered, app/sendSms,
 * user/editPwd, user/bindCityPartner, app/category/selectAttention, app/version/newest) and "app/" + the Api
 * method name for the rest, with Api's query keys (pageNum/pageSize...) and UniversalRequestBody's JSON keys.
 * Order status: 1 to pay, 4 paid, 5 shipped, 8 received, -1 closed, 10 closed with all its goods oversold. editOrder
 * with reasonId 8 confirms receipt, any other editOrder (the app sends status 4, reasonId -1) cancels an unpaid
 * order. A payment with a wallet password pays from the wallet; WeChat (payType 1/3) and Alipay (2/4) only get pay
 * parameters and leave the order unpaid.
 */
class MallRoutes {
    /**
     * Shared state that every handler reads and changes; the routes keep no state of their own
     * apart from these two references.
     */
    private final MallState st;
    /**
     * The seed catalogue held by MallState; handlers read its arrays (categories, banners,
     * cityPartners and others), and reviewDetail also writes back into it.
     */
    private final JsonObject data;

    /**
     * Each group only registers its own paths through s.on and no two groups register the same
     * path, so the order of these calls changes nothing.
     */
    MallRoutes(MallServer server, MallState st) {
        this.st = st;
        this.data = st.data;
        account(server);
        home(server);
        catalogue(server);
        cart(server);
        orders(server);
        wallet(server);
        mine(server);
        live(server);
    }

    // ---------------------------------------------------------------- account

    private void account(MallServer s) {
        // An unknown number is refused with 404 before any check. A non-empty password is compared
        // case-insensitively; an empty one switches to SMS sign-in with a type 2 code. Either way
        // st.login supplies the token that goes into the UserInfo reply.
        s.on("app/signIn", OPEN, r -> {
            Account a = st.account(r.b("mobile"));
            if (a == null) throw new Refused(404, "该手机号未注册");
            if (!r.b("password").isEmpty()) {
                if (!r.b("password").equalsIgnoreCase(a.password)) throw new Refused(401, "账号或密码错误");
            } else {
                st.checkSms(a.phone, r.b("code"), 2);
            }
            return userInfo(a, st.login(a));
        });
        s.on("app/quickSignIn", OPEN, r -> {
            // Always refused with 401, whatever the body holds.
            throw new Refused(401, "本机号码一键登录不可用，请使用其他方式登录");
        });
        s.on("app/wechatSignIn", OPEN, r -> {
            // Three outcomes: an account already bound to this openid signs in at once; with no
            // mobile the reply is an empty UserInfo with no token; otherwise the type 2 SMS code
            // is checked and the phone's account, created when new, is bound to the openid and
            // signed in.
            String openid = r.need(r.b("openid"), "微信授权失败");
            for (Account a : st.accounts.values()) if (openid.equals(a.openid)) return userInfo(a, st.login(a));
            if (r.b("mobile").isEmpty()) return userInfo(null, "");
            st.checkSms(r.b("mobile"), r.b("code"), 2);
            Account a = st.account(r.b("mobile"));
            // A new account made here has an empty password, so signIn can only reach it through
            // the SMS branch, which an empty password selects.
            if (a == null) a = newAccount(r.b("mobile"), "");
            a.openid = openid;
            a.unionid = r.b("unionid");
            // Only empty fields take the WeChat nickname and avatar; a name or avatar the account
            // already has is kept.
            if (a.nickname.isEmpty()) a.nickname = r.b("nickname");
            if (a.avatar.isEmpty()) a.avatar = r.b("avatar");
            return userInfo(a, st.login(a));
        });
        s.on("app/registered", OPEN, r -> {
            // The steps run in this order: phone format (400), duplicate number (409), password
            // present, then the type 1 SMS code, so a wrong code or a taken number never creates
            // an account. No token comes back; the user signs in afterwards.
            String mobile = phone(r.b("mobile"));
            if (st.account(mobile) != null) throw new Refused(409, "该手机号已注册");
            r.need(r.b("password"), "请输入密码");
            st.checkSms(mobile, r.b("code"), 1);
            Account a = newAccount(mobile, r.b("password"));
            // Every city partner whose code matches the trimmed recommend code, ignoring case, is
            // bound; an unknown or empty code binds nothing and is not refused.
            for (JsonElement p : data.getAsJsonArray("cityPartners")) {
                if (str(p.getAsJsonObject(), "code").equalsIgnoreCase(r.b("recommendCode").trim()))
                    a.cityPartners.add(str(p.getAsJsonObject(), "id"));
            }
            return "注册成功";
        });
        s.on("app/sendSms", OPEN, r -> {
            String mobile = phone(r.b("mobile"));
            // Type 1 refuses numbers that already have an account; types 3, 4 and 29, the codes
            // editPwd, walletPwd and bindBank check, refuse numbers without one; any other type, 2
            // included, is sent to any well-formed number.
            int type = r.bi("type", 0);
            if (type == 1 && st.account(mobile) != null) throw new Refused(409, "该手机号已注册");
            if ((type == 3 || type == 4 || type == 29) && st.account(mobile) == null)
                throw new Refused(404, "该手机号未注册");
            st.sms(mobile, type);
            return "验证码已发送";
        });
        s.on("user/editPwd", OPEN, r -> {
            // Open route with no token: the account comes from the mobile and the type 3 SMS code
            // is the proof. The password is only replaced after checkSms returns.
            Account a = st.account(r.b("mobile"));
            if (a == null) throw new Refused(404, "该手机号未注册");
            r.need(r.b("password"), "请输入新密码");
            st.checkSms(a.phone, r.b("code"), 3);
            a.password = r.b("password");
            return "密码修改成功";
        });
        s.on("app/version/newest", OPEN, r -> fill("UpgradeEntity", data.getAsJsonObject("upgrade")));
        // Binding the same partner twice adds its id once. The reply carries the partner found
        // plus the full list of partners the account now has, in seed order.
        s.on("user/bindCityPartner", USER, r -> {
            String code = r.need(r.b("code").trim(), "请输入邀请码");
            for (JsonElement e : data.getAsJsonArray("cityPartners")) {
                JsonObject cp = e.getAsJsonObject();
                if (!str(cp, "code").equalsIgnoreCase(code)) continue;
                if (!r.acc.cityPartners.contains(str(cp, "id"))) r.acc.cityPartners.add(str(cp, "id"));
                return ent("CityPartnerResult", "id", str(cp, "id"), "title", str(cp, "title"),
                        "customerServicePhone", str(cp, "phone"), "list", partners(r.acc));
            }
            throw new Refused(404, "邀请码无效");
        });
        s.on("app/category/selectAttention", USER, r -> {
            // The picks are replaced, not merged: an empty ids list clears them all, and user()
            // then reports isSetAttentionCategory 0.
            r.acc.attention.clear();
            for (JsonElement e : r.list("ids")) r.acc.attention.add(e.getAsString());
            return "保存成功";
        });
        // Every seed category, with select true for those this account picked; iconUrl and picUrl
        // are the same image.
        s.on("app/attentionList", USER, r -> map(data.getAsJsonArray("categories"), c -> ent("CategoryResult",
                "id", str(c, "id"), "categoryName", str(c, "name"), "iconUrl", st.img(str(c, "img")),
                "picUrl", st.img(str(c, "img")), "select", r.acc.attention.contains(str(c, "id")))));
        s.on("app/userMessage", USER, r -> user(r.acc));
        s.on("app/updateUserInfo", USER, r -> {
            // Empty fields are skipped, so this route can change a name or avatar but never clear
            // one.
            if (!r.b("avatarUrl").isEmpty()) r.acc.avatar = r.b("avatarUrl");
            if (!r.b("nickname").isEmpty()) r.acc.nickname = r.b("nickname");
            return "修改成功";
        });
        s.on("app/updateProfile", USER, r -> {
            if (!r.b("shopName").isEmpty()) r.acc.storeName = r.b("shopName");
            if (!r.b("shopAddress").isEmpty()) r.acc.shopAddress = r.b("shopAddress");
            // operateType changes only for a positive value; 0, a negative or a missing one keeps
            // the old type.
            if (r.bi("operateType", 0) > 0) r.acc.operateType = r.bi("operateType", 0);
            return "修改成功";
        });
        // Random hex values for key id, secret and token, with an expiry one hour from now in
        // ISO-8601 form; none of these routes reads them back.
        s.on("app/uploadImgToken", USER, r -> ent("UploadImgToken", "AccessKeyId", "STS." + hex(),
                "AccessKeySecret", hex(), "Expiration", java.time.Instant.now().plusSeconds(3600).toString(),
                "SecurityToken", hex() + hex(), "StatusCode", 200));
        s.on("app/getAuthInfo", USER, r -> {
            // authList has one name and tip pair per kind submitted, in the fixed order business,
            // idCard, supperCode; kinds never submitted are left out of the list and come back
            // null in their own fields.
            List<JsonObject> list = new ArrayList<>();
            String[][] kinds = {{"business", "营业执照"}, {"idCard", "身份证"}, {"supperCode", "监管码"}};
            for (String[] kind : kinds) {
                JsonObject sent = r.acc.auth.get(kind[0]);
                if (sent != null) list.add(ent("KeyValue", "name", kind[1], "value", str(sent, "authTip")));
            }
            return ent("RealNameAuthResult", "idCard", r.acc.auth.get("idCard"), "business", r.acc.auth.get("business"),
                    "supperCode", r.acc.auth.get("supperCode"), "authList", list);
        });
        s.on("app/realNameAuth", USER, r -> {
            // Every submission is kept raw in authRemarks first, whatever its type, so even a
            // refused-looking one is recorded.
            r.acc.authRemarks.add(r.body.isJsonPrimitive() ? r.body.getAsString() : r.body.toString());
            // Types 1, 2 and 3 pick the kind; any other type stores nothing but still answers
            // success. A second submission of a kind replaces the first and resets its tip and
            // isAuth.
            String kind = switch (r.bi("type", 0)) {
                case 1 -> "business";
                case 2 -> "idCard";
                case 3 -> "supperCode";
                default -> "";
            };
            if (!kind.isEmpty()) r.acc.auth.put(kind, ent("RealNameAuth", "isAuth", 1, "imageUrl", r.b("imageUrl"),
                    "authTip", "审核中", "supervisionCode", r.b("supervisionCode")));
            return "提交成功";
        });
        s.on("app/devicePushToken", USER, r -> {
            // type 2 removes the account's tokens; type 1 registers the device's token as sent (may be empty)
            if (r.bi("type", 1) == 2) {
                r.acc.pushTokens.clear();
            } else if (!r.obj().has("pushToken") || r.obj().get("pushToken").isJsonNull()) {
                // Only an absent or JSON null pushToken is refused; an empty string passes and is
                // stored like any other token.
                throw new Refused(400, "推送标识为空");
            } else if (!r.acc.pushTokens.contains(r.b("pushToken"))) {
                // Duplicates are skipped, so each token appears once per account however often the
                // device registers.
                r.acc.pushTokens.add(r.b("pushToken"));
            }
            return "ok";
        });
    }

    private Account newAccount(String phone, String password) {
        Account a = new Account();
        // Ids follow the number of accounts: with 3 accounts stored the new one gets 100086000 + 3
        // + 1 = 100086004.
        a.id = 100086000L + st.accounts.size() + 1;
        a.phone = phone;
        a.password = password;
        // The default nickname is a fixed prefix plus the last four digits, so 13800138000 ends in
        // 8000.
        a.nickname = "用户" + phone.substring(phone.length() - 4);
        a.createdAt = MallState.now();
        // The map is keyed by phone, so callers check that the phone is free first, as registered
        // and wechatSignIn do.
        st.accounts.put(phone, a);
        return a;
    }

    private static String phone(String mobile) {
        // Exactly 11 digits starting with 1; spaces, a country code or any other form is refused
        // with 400. The input comes back unchanged.
        if (!mobile.matches("1\\d{10}")) throw new Refused(400, "请输入正确的手机号");
        return mobile;
    }

    private static String hex() {
        // 32 lowercase hex characters: a random UUID with its four dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private JsonObject userInfo(Account a, String token) {
        // A null account gives a bare UserInfo with no token, user or partners.
        if (a == null) return ent("UserInfo");
        JsonObject u = user(a);
        // The order summary strings are copied from the user object, so both parts of the reply
        // always agree.
        return ent("UserInfo", "token", token, "userInfo", u, "cityPartnerList", partners(a),
                "order", ent("UserOrder", "firstOrderTime", str(u, "firstOrderTime"), "lastTimeOrder",
                        str(u, "lastTimeOrder"), "orderCount", str(u, "orderCount"), "orderTotalMoney", str(u, "orderTotalMoney")));
    }

    private JsonObject user(Account a) {
        // Orders with status 4 or higher count as paid: 4, 5, 8, 9 and 10; unpaid (1) and closed
        // (-1) do not.
        List<Order> paid = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : a.orders) {
            if (o.status >= 4) {
                paid.add(o);
                // Example: paid orders of 120.00 and 80.50 give orderCount "2" and orderTotalMoney
                // 200.50; firstOrderTime and lastTimeOrder are the paidAt of the first and last
                // paid order in list order.
                sum = sum.add(o.total());
            }
        }
        return ent("User", "id", a.id, "phone", a.phone, "nickname", a.nickname,
                "isSetAttentionCategory", a.attention.isEmpty() ? 0 : 1, "avatarurl", a.avatar, "type", a.operateType,
                "name", a.storeName, "address", a.shopAddress, "reservelive", a.reserveLive, "anytimelive", a.anytimeLive,
                "registration", a.createdAt, "bdphone", a.bd, "wallet", a.balance, "created_at", a.createdAt,
                "firstOrderTime", paid.isEmpty() ? "" : paid.get(0).paidAt,
                "lastTimeOrder", paid.isEmpty() ? "" : paid.get(paid.size() - 1).paidAt,
                "orderCount", String.valueOf(paid.size()), "orderTotalMoney", sum);
    }

    private List<JsonObject> partners(Account a) {
        List<JsonObject> out = new ArrayList<>();
        // Output follows the seed's partner order, not the order of binding, and ids bound to the
        // account but missing from the seed are skipped.
        for (JsonElement e : data.getAsJsonArray("cityPartners")) {
            JsonObject cp = e.getAsJsonObject();
            if (a.cityPartners.contains(str(cp, "id")))
                out.add(ent("CityPartner", "id", str(cp, "id"), "title", str(cp, "title"), "phone", str(cp, "phone")));
        }
        return out;
    }

    // ---------------------------------------------------------------- home

    private void home(MallServer s) {
        s.on("app/banner", MALL, r -> {
            // live is the first show currently live (status 2), or null when none is.
            List<JsonObject> now = lives(r.acc, 2, "");
            return ent("BannerSkuResult", "bannerList", banners(""), "cityPartnerList", partners(r.acc),
                    "live", now.isEmpty() ? null : now.get(0));
        });
        // Each template entry becomes a module with its rows; only entries that name a module also
        // get a SKU page, paged by this request's pageNum and pageSize.
        s.on("app/template", MALL, r -> map(data.getAsJsonArray("template"), t -> ent("ModuleResult", "id", str(t, "id"),
                "wareroomId", str(t, "wareroomId"), "category", num(t, "category"), "moduleList", map(t.getAsJsonArray("rows"), this::row),
                "skuPage", t.has("module") ? modulePage(r, str(t, "module")) : null)));
        s.on("app/floatTab", MALL, r -> map(data.getAsJsonArray("floatTabs"),
                t -> ent("TabResult", "id", str(t, "id"), "categoryName", str(t, "name"))));
        s.on("app/floatButton", MALL, r -> row(data.getAsJsonObject("floatButton")));
        // Both paths return the same unit; an unknown moduleId is refused with 404.
        s.on("app/module", MALL, r -> unit(r.q("moduleId")));
        s.on("app/preBannerModule", MALL, r -> unit(r.q("moduleId")));
        s.on("app/remind", MALL, r -> {
            List<JsonObject> popups = new ArrayList<>();
            // The seed popups show once per account: the first call sets popupsShown and later
            // calls return none.
            if (!r.acc.popupsShown) {
                for (JsonElement e : data.getAsJsonArray("popups")) {
                    JsonObject p = e.getAsJsonObject();
                    popups.add(ent("RemindResult", "title", str(p, "title"), "imgUrl", st.img(str(p, "img")),
                            "detailUrl", st.baseUrl + str(p, "detailUrl"), "isNeedLogin", p.get("needLogin")));
                }
                r.acc.popupsShown = true;
            }
            List<JsonObject> vouchers = new ArrayList<>(), orders = new ArrayList<>(), ladders = new ArrayList<>(), coupons = new ArrayList<>();
            // The notice queue is sorted by the runtime type of each entry: JsonObject vouchers,
            // Order weigh or refund notes, Ladder refunds and String coupon ids.
            for (Object n : r.acc.notices) {
                if (n instanceof JsonObject voucher) vouchers.add(voucher);
                if (n instanceof Order o) orders.add(ent("OrderAgioOrRefund", "orderItemList", orderSkus(r.acc, o), "orderId", o.id,
                        "orderNumber", o.number, "lessOrUpAmount", o.weighed, "deliverStatus", o.deliverStatus));
                if (n instanceof MallState.Ladder g) ladders.add(ladder(r.acc, g));
                // A String notice is a coupon id; it appears only while that coupon is unused and
                // unexpired, since coupons(..., 0) lists only those, so a coupon used or expired
                // in between is dropped.
                if (n instanceof String id) for (JsonObject c : coupons(r.acc, 0)) if (str(c, "id").equals(id)) coupons.add(c);
            }
            // Clearing after the loop shows each notice exactly once.
            r.acc.notices.clear();
            return ent("PopupResult", "authList", r.acc.auth.get("idCard"), "popupsList", popups, "transferVouchers", vouchers,
                    "waitPayOrBackMoneyOrderList", orders, "ladderGroupList", ladders, "couponListPopUps", coupons);
        });
        s.on("app/tabData", MALL, r -> map(data.getAsJsonArray("tabs"), t -> ent("TabItem", "tabName", str(t, "tabName"),
                "iconUrl", st.img(str(t, "icon")), "activeIconUrl", st.img(str(t, "activeIcon")))));
        s.on("app/entranceList", MALL, r -> map(data.getAsJsonArray("entrances"), en -> ent("EntranceResult",
                "activityComment", str(en, "comment"), "activityName", str(en, "name"), "iconUrl", st.img(str(en, "icon")),
                "isNeedLogin", en.get("needLogin"), "targetUrl", st.baseUrl + str(en, "url"))));
        s.on("app/cityKey", MALL, r -> {
            // The address's cityId is used when addressId names one of this account's addresses;
            // otherwise the name parameter is matched.
            JsonObject addr = st.address(r.acc, r.b("addressId"));
            String wanted = addr != null ? str(addr, "cityId") : r.b("name");
            JsonObject found = null;
            for (JsonElement p : data.getAsJsonArray("areas")) {
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                    JsonObject city = c.getAsJsonObject();
                    if (found == null) found = city;
                    // A city matches on equal id or when either name contains the other, so a sent
                    // "Shenzhen City" finds a city named "Shenzhen", and the reverse.
                    if (!wanted.isEmpty() && (str(city, "id").equals(wanted) || str(city, "name").contains(wanted)
                            || wanted.contains(str(city, "name")))) return cityKey(city);
                }
            }
            // Nothing matched or nothing was sent: the first city in the seed is the fallback, or
            // null when the seed has no cities.
            return cityKey(found);
        });
    }

    /** A shop's ladder refund: each order's lines of the SKU at the price paid and the group's price. */
    private JsonObject ladder(Account a, MallState.Ladder g) {
        // Only lines of the group's SKU are listed; other lines in the same orders are skipped.
        JsonObject sku = st.sku(g.skuId);
        List<JsonObject> orders = new ArrayList<>();
        for (Order o : g.orders) {
            List<JsonObject> items = new ArrayList<>();
            for (Line l : o.lines) {
                if (!l.skuId.equals(g.skuId)) continue;
                JsonObject json = sku(a, sku, l.num);
                // Each item shows the unit price paid, the group's price and the line's ladder
                // refund, all formatted by MallServer.money.
                json.addProperty("productprice", MallServer.money(l.price));
                json.addProperty("finalPrice", MallServer.money(g.price));
                json.addProperty("ladderGroupLessAmount", MallServer.money(l.ladderLess));
                items.add(json);
            }
            orders.add(ent("OrderLadderList", "orderNumber", o.number, "itemList", items));
        }
        return ent("OrderLadderRefund", "title", str(st.productOf(sku), "name") + " " + str(sku, "name") + "拼单返现",
                "totalLessAmount", g.total, "orderList", orders);
    }

    private static JsonObject cityKey(JsonObject city) {
        return ent("CityKeyResult", "id", str(city, "id"), "areaName", str(city, "name"));
    }

    private JsonObject row(JsonObject row) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : row.getAsJsonArray("items")) {
            // Item images are named "module_" plus the item id; sequence starts at 1 because
            // items.size() is read before each add.
            items.add(ent("ModuleItem", "id", id.getAsString(), "imageUrl", st.img("module_" + id.getAsString()),
                    "sequence", items.size() + 1));
        }
        return ent("ModuleRow", "modulesId", str(row, "id"), "moduleName", str(row, "name"), "iconImg",
                st.img(str(row, "icon")), "imageUrl", st.img(str(row, "img")), "aspectRatio", row.has("ratio") ? row.get("ratio") : null,
                "detailList", items);
    }

    private JsonObject unit(String id) {
        JsonObject m = st.modules.get(id);
        // An unknown module id is refused with 404 here and in moduleSkus, so a page naming a
        // deleted module fails rather than coming back empty.
        if (m == null) throw new Refused(404, "活动已结束");
        // pageUrl is made absolute with baseUrl when set and is empty otherwise; the other fields
        // are copied from the module.
        return ent("ModuleUnit", "id", id, "moduleName", str(m, "name"), "dataRule", num(m, "dataRule"),
                "pageUrl", m.has("pageUrl") ? st.baseUrl + str(m, "pageUrl") : "", "skuId", str(m, "skuId"),
                "wareroomId", str(m, "wareroomId"), "categoryId", str(m, "categoryId"), "subCategoryId", str(m, "subCategoryId"));
    }

    private List<JsonObject> moduleSkus(String id) {
        JsonObject m = st.modules.get(id);
        if (m == null) throw new Refused(404, "活动已结束");
        List<JsonObject> out = new ArrayList<>();
        // The module's skus array comes first, then its single skuId, so a module with both gives
        // the list followed by that one SKU.
        if (m.has("skus")) for (JsonElement e : m.getAsJsonArray("skus")) out.add(st.sku(e.getAsString()));
        if (m.has("skuId")) out.add(st.sku(str(m, "skuId")));
        return out;
    }

    /** A module's SKU page, with the module's id and name. */
    private JsonObject modulePage(Req r, String id) {
        // skuPage builds the page from this request's paging; the module's id and name are then
        // added to the same object.
        JsonObject page = skuPage(r, moduleSkus(id));
        page.addProperty("moduleId", id);
        page.addProperty("moduleName", str(st.modules.get(id), "name"));
        return page;
    }

    /** Banners of a top category ("" = all). */
    private List<JsonObject> banners(String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            // An empty category takes every banner; status is always 1.
            if (category.isEmpty() || category.equals(str(b, "category"))) {
                out.add(ent("BannerResult", "id", str(b, "id"), "category", num(b, "category"), "imageUrl",
                        st.img(str(b, "img")), "title", str(b, "title"), "status", 1));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- catalogue

    private void catalogue(MallServer s) {
        s.on("app/productList", MALL, r -> {
            String key = r.q("keyword").trim();
            // Only the first page records the keyword, so paging through results does not reorder
            // the history. The keyword is removed and put at the front, so it is never listed
            // twice, and the list is cut to 10 entries.
            if (!key.isEmpty() && r.qi("pageNum", 1) == 1) {
                r.acc.searches.remove(key);
                r.acc.searches.add(0, key);
                while (r.acc.searches.size() > 10) r.acc.searches.remove(10);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sku : st.skus.values()) {
                JsonObject p = st.productOf(sku);
                // Matching is a plain substring test over the product name, SKU name, intro and
                // category name joined together, so product "Apple" with SKU "Box" also matches
                // "eBo". An empty keyword lists every SKU.
                String text = str(p, "name") + str(sku, "name") + str(p, "intro") + categoryName(p);
                if (key.isEmpty() || text.contains(key)) out.add(sku);
            }
            return skuPage(r, out);
        });
        // type 8 pages the viewed SKUs, any other type the bought ones.
        s.on("app/productTypeList", MALL, r -> skuPage(r, r.qi("type", 0) == 8 ? seen(r.acc) : bought(r.acc)));
        s.on("app/productCategoryList", MALL, r -> skuPage(r, inCategory(r.q("categoryId"))));
        s.on("app/moduleSkusList", MALL, r -> skuPage(r, moduleSkus(r.q("moduleId"))));
        s.on("app/categoryBannerList", MALL, r -> skuPage(r, moduleSkus(r.q("moduleId"))));
        s.on("app/groupRecommend", MALL, r -> {
            List<JsonObject> list;
            // type 1 recommends SKUs of the product's parent category, taking the product by id
            // or, failing that, through the SKU in subId, minus the product's own SKUs. Other
            // types page the subId category, or id when subId is empty.
            if (r.qi("type", 1) == 1) {
                JsonObject product = st.products.get(r.q("id"));
                if (product == null) product = st.productOf(st.sku(r.q("subId")));
                // A product whose category has no parent gives an empty category id, and
                // inCategory("") returns every SKU.
                String own = str(product, "id"), category = str(st.categories.get(str(product, "category")), "parent");
                list = inCategory(category);
                list.removeIf(x -> str(x, "product").equals(own));
            } else {
                list = inCategory(r.q("subId").isEmpty() ? r.q("id") : r.q("subId"));
            }
            return skuPage(r, list);
        });
        s.on("app/skuRecommend", MALL, r -> {
            JsonObject sku = st.sku(r.q("skuId"));
            // The loop climbs parent links to a category with no parent: a SKU in "apples" whose
            // parent "fruit" has none recommends everything under "fruit", minus itself.
            String top = str(st.productOf(sku), "category");
            while (!str(st.categories.get(top), "parent").isEmpty()) top = str(st.categories.get(top), "parent");
            List<JsonObject> list = inCategory(top);
            list.remove(sku);
            return skuPage(r, list);
        });
        s.on("app/productSku", MALL, r -> {
            // The product comes from productId or, when that is unknown, from the SKU in skuId.
            JsonObject product = st.products.get(r.q("productId"));
            if (product == null) product = st.productOf(st.sku(r.q("skuId")));
            List<JsonObject> skus = new ArrayList<>(), imgs = new ArrayList<>(), attrs = new ArrayList<>();
            for (JsonElement e : product.getAsJsonArray("skus")) {
                skus.add(sku(r.acc, e.getAsJsonObject(), 0));
                // Every SKU's image entry uses the product image.
                imgs.add(ent("SkuImg", "sku_id", str(e.getAsJsonObject(), "id"), "url", st.img(str(product, "img")), "category", 1));
            }
            StringBuilder attrText = new StringBuilder();
            for (JsonElement e : product.getAsJsonArray("attrs")) {
                JsonArray kv = e.getAsJsonArray();
                attrs.add(ent("KeyValue", "name", kv.get(0).getAsString(), "value", kv.get(1).getAsString()));
                // Attributes go out twice: as name and value pairs, and as "name：value" lines
                // trimmed into one text.
                attrText.append(kv.get(0).getAsString()).append("：").append(kv.get(1).getAsString()).append('\n');
            }
            // The shown SKU is the one asked for when it exists, else the product's first SKU.
            String skuId = st.skus.containsKey(r.q("skuId")) ? r.q("skuId") : str(skus.get(0), "skuid");
            // Removing before inserting at index 0 keeps seen free of duplicates and newest first;
            // getSearchHistory shows at most 10 of it.
            r.acc.seen.remove(skuId);
            r.acc.seen.add(0, skuId);
            return ent("ProductInfo", "afterSaleFree", "质量问题包退换", "productIntroductionView", str(product, "intro"),
                    "productAttributeView", attrText.toString().trim(), "attrValueList", attrs,
                    "categoryName", categoryName(product), "skuAttList", skus, "imgList", imgs, "skuid", skuId);
        });
        s.on("app/productSkuRoute", MALL, r -> {
            // An unknown warehouse id gives an empty object, so the route and city fields come out
            // blank instead of failing.
            JsonObject sku = st.sku(r.q("skuId")), p = st.productOf(sku), wh = warehouse(str(sku, "warehouse"));
            JsonObject addr = st.address(r.acc, r.q("addressId"));
            // Falls back to the default address when addressId is empty or not one of this
            // account's.
            if (addr == null) addr = st.defaultAddress(r.acc);
            // The single-box price (quantity 1 tier) converted per weight unit by st.perWeight.
            String price = MallServer.money(st.perWeight(sku, st.unitPrice(sku, 1)));
            // Only the first media batch supplies the batch images; with no batches the field is
            // null.
            JsonArray batches = p.getAsJsonArray("media");
            List<BigDecimal> boxPrices = boxPrices(sku);
            return ent("DeliveryPlanResult", "supplierId", str(p, "supplier"), "routeCityId", str(wh, "cityId"),
                    "address", addr == null ? "" : str(addr, "addressText"), "userAddrId", addr == null ? "" : str(addr, "id"),
                    "deliveryCity", str(wh, "city"), "actualStocks", st.stock(sku), "isSale", 1, "arrivalDateView", arrival(),
                    "transferFee", "0.00", "freightFee", str(data, "freight"), "shelfLife", attr(p, "保质期"),
                    "batchImageList", batches.isEmpty() ? null : batchFiles(batches.get(0).getAsJsonObject()),
                    "singleStartPrice", boxPrices.get(0), "singleEndPrice", boxPrices.get(1), "price", price, "oldPrice", oldPrice(sku),
                    "productTypeView", typeView(p), "skuTieredList", tiers(sku), "current", true,
                    "weight", dec(str(sku, "weight")).floatValue());
        });
        s.on("app/productSkuBarrage", MALL, r -> {
            JsonObject product = st.products.get(r.q("productId"));
            if (product == null) product = st.productOf(st.sku(r.q("skuId")));
            int buyers = 0;
            // Counts accounts, not orders: an account with any paid order (status 4 or higher)
            // holding any SKU of this product adds one, however often it bought.
            for (Account a : st.accounts.values()) {
                boolean bought = false;
                // Once bought is true the |= keeps it true for the rest of the loops.
                for (Order o : a.orders) {
                    for (Line l : o.lines) bought |= o.status >= 4 && str(st.sku(l.skuId), "product").equals(str(product, "id"));
                }
                if (bought) buyers++;
            }
            return ent("GroupBuyBarrage", "groupPrefix", "已有", "groupMid", buyers, "groupSuffix", "家门店采购");
        });
        s.on("app/productRichText", MALL, r -> {
            JsonObject product = st.products.get(r.q("productId"));
            // The product's detail text, found by productId or, failing that, through the SKU in
            // skuId.
            return str(product == null ? st.productOf(st.sku(r.q("skuId"))) : product, "detail");
        });
        s.on("app/dict", MALL, r -> str(data.getAsJsonObject("dict"), r.q("id")));
        s.on("app/batchMedia", MALL, r -> {
            List<JsonObject> out = new ArrayList<>();
            // One entry per media batch with its files, then paged like any list.
            for (JsonElement e : st.productOf(st.sku(r.q("skuId"))).getAsJsonArray("media")) {
                out.add(ent("BatchMediaResult", "name", str(e.getAsJsonObject(), "name"), "list", batchFiles(e.getAsJsonObject())));
            }
            return page(r, out);
        });
        // The whole category tree, since category() recurses into each "sub" array.
        s.on("app/categoryList", MALL, r -> map(data.getAsJsonArray("categories"), this::category));
        s.on("app/categorySkuList", MALL, r -> {
            // categoryId wins over parentId; the banners always come from parentId, and an empty
            // parentId takes every banner.
            String cat = r.q("categoryId").isEmpty() ? r.q("parentId") : r.q("categoryId");
            JsonObject page = skuPage(r, sort(inCategory(cat), r.qi("sortType", 1), r.q("sort")));
            page.add("bannerList", MallServer.json(banners(r.q("parentId"))));
            return page;
        });
        s.on("app/categorySkus", MALL, r -> skuPage(r, sort(inCategory(r.q("categoryId")), r.qi("sortType", 1), r.q("sort"))));
        // Always answers false.
        s.on("app/categoryUpdate", MALL, r -> false);
        s.on("app/getSearchHistory", MALL, r -> {
            List<JsonObject> seen = new ArrayList<>(), bought = new ArrayList<>();
            // The size guard stops adding at 10 but the loop still walks the whole list.
            for (JsonObject x : seen(r.acc)) if (seen.size() < 10) seen.add(sku(r.acc, x, 0));
            for (JsonObject x : bought(r.acc)) if (bought.size() < 10) bought.add(sku(r.acc, x, 0));
            return ent("SearchHistoryResult", "searchList", r.acc.searches, "seenList", seen, "buyList", bought);
        });
        s.on("app/clearSearchHistory", MALL, r -> {
            r.acc.searches.clear();
            return "ok";
        });
        s.on("app/warehouse", MALL, r -> map(data.getAsJsonArray("warehouses"), w -> fill("Warehouse", w)));
        s.on("app/quarantineList", MALL, r -> {
            // The certificates of the goods the account bought.
            List<JsonObject> out = new ArrayList<>(), bought = bought(r.acc);
            for (JsonElement e : data.getAsJsonArray("quarantine")) {
                JsonObject q = e.getAsJsonObject(), sku = st.sku(str(q, "skuId"));
                // The certificate shows only if its SKU is among those the account bought in a
                // paid order.
                if (!bought.contains(sku)) continue;
                out.add(ent("QuarantineResult", "category", 1, "createdAt", str(q, "createdAt"),
                        "productName", str(st.productOf(sku), "name"), "skuName", str(sku, "name"),
                        "imgList", List.of(ent("Img", "imageUrl", st.img(str(q, "img"))))));
            }
            return page(r, out);
        });
    }

    /** The pictures and videos of one batch of a product's media. */
    private List<JsonObject> batchFiles(JsonObject batch) {
        List<JsonObject> files = new ArrayList<>();
        for (JsonElement f : batch.getAsJsonArray("files")) {
            // Each file is a [fileType, name] pair; the name becomes an image URL through st.img
            // and annexType is always 1.
            JsonArray file = f.getAsJsonArray();
            files.add(ent("BatchMedia", "fileType", file.get(0).getAsInt(), "annexType", 1, "annexUrl", st.img(file.get(1).getAsString())));
        }
        return files;
    }

    private JsonObject category(JsonObject c) {
        // subCategory is null for a category with no "sub" array, which ends the recursion.
        return ent("CategoryResult", "id", str(c, "id"), "categoryName", str(c, "name"), "iconUrl", st.img(str(c, "img")),
                "picUrl", st.img(str(c, "img")), "subCategory", c.has("sub") ? map(c.getAsJsonArray("sub"), this::category) : null);
    }

    private static List<JsonObject> map(JsonArray items, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        // Keeps input order; each element must be a JSON object, since Gson's getAsJsonObject
        // throws on anything else.
        for (JsonElement e : items) out.add(f.apply(e.getAsJsonObject()));
        return out;
    }

    private List<JsonObject> inCategory(String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        // Returns a new list, so callers may sort it or remove from it without touching st.skus;
        // an empty id takes every SKU.
        for (JsonObject sku : st.skus.values()) if (categoryId.isEmpty() || st.inCategory(sku, categoryId)) out.add(sku);
        return out;
    }

    /** sortType 2 by price, 3 by sales ("ASC" ascending, else descending); 1 keeps the catalogue order. */
    private List<JsonObject> sort(List<JsonObject> list, int sortType, String order) {
        // Any other sortType gives no comparator and the list stays in catalogue order.
        Comparator<JsonObject> by = sortType == 2 ? Comparator.comparing(x -> dec(str(x, "price")))
                : sortType == 3 ? Comparator.comparingInt(x -> num(x, "sales")) : null;
        // "ASC" in any case sorts ascending and any other value, empty included, descending;
        // List.sort is stable, so ties keep catalogue order.
        if (by != null) list.sort("ASC".equalsIgnoreCase(order) ? by : by.reversed());
        return list;
    }

    private List<JsonObject> seen(Account a) {
        List<JsonObject> out = new ArrayList<>();
        // Newest first, since productSku inserts at the front.
        for (String id : a.seen) out.add(st.sku(id));
        return out;
    }

    /** SKUs of paid orders, latest first. */
    private List<JsonObject> bought(Account a) {
        List<JsonObject> out = new ArrayList<>();
        // Orders are walked from the last added back, so SKUs of the latest paid orders come first
        // and each SKU appears once.
        for (int i = a.orders.size() - 1; i >= 0; i--) {
            for (Line l : a.orders.get(i).lines) {
                // Lines of unpaid or closed orders (status below 4) are skipped.
                if (a.orders.get(i).status >= 4 && !out.contains(st.sku(l.skuId))) out.add(st.sku(l.skuId));
            }
        }
        return out;
    }

    private String categoryName(JsonObject product) {
        // The name of the product's own category, not of its top-level one.
        return str(st.categories.get(str(product, "category")), "name");
    }

    private static String typeView(JsonObject product) {
        // type 1 gives one label and any other value the other.
        return num(product, "type") == 1 ? "定装" : "非定装";
    }

    private static String attr(JsonObject product, String name) {
        for (JsonElement e : product.getAsJsonArray("attrs")) {
            // The value of the first attribute pair with exactly this name; empty when none has
            // it.
            if (e.getAsJsonArray().get(0).getAsString().equals(name)) return e.getAsJsonArray().get(1).getAsString();
        }
        return "";
    }

    private JsonObject warehouse(String id) {
        for (JsonElement e : data.getAsJsonArray("warehouses")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        // An unknown id gives an empty object rather than null, so callers read fields from it
        // with no null check.
        return new JsonObject();
    }

    private static String arrival() {
        // Always tomorrow by the server clock; month and day are not zero-padded.
        LocalDate d = LocalDate.now().plusDays(1);
        return "预计" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日送达";
    }

    private List<JsonObject> tiers(JsonObject sku) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : sku.getAsJsonArray("tiers")) {
            JsonArray t = e.getAsJsonArray();
            // Each tier is [start, end, boxPrice]; the shown price is that box price converted per
            // weight unit.
            out.add(ent("TieredResult", "start", t.get(0).getAsInt(), "end", t.get(1).getAsInt(),
                    "price", st.perWeight(sku, dec(t.get(2).getAsString()))));
        }
        return out;
    }

    /** The lowest and the highest box price of a SKU, over its tiers. */
    private List<BigDecimal> boxPrices(JsonObject sku) {
        // The base price plus every tier price; the list is copied into an ArrayList so it can be
        // sorted.
        List<BigDecimal> prices = new ArrayList<>(List.of(dec(str(sku, "price"))));
        for (JsonElement t : sku.getAsJsonArray("tiers")) prices.add(dec(t.getAsJsonArray().get(2).getAsString()));
        // A null comparator sorts by BigDecimal's natural order, by value: base 30 with tiers 28
        // and 26 gives [26, 30].
        prices.sort(null);
        return List.of(prices.get(0), prices.get(prices.size() - 1));
    }

    /** The market price per weight unit ("" when there is none). */
    private String oldPrice(JsonObject sku) {
        // The market price goes through the same per-weight conversion as the selling price.
        return str(sku, "oldPrice").isEmpty() ? "" : MallServer.money(st.perWeight(sku, dec(str(sku, "oldPrice"))));
    }

    /** A SKU as the app reads it; num &gt; 0 adds the quantity and its amount. */
    private JsonObject sku(Account a, JsonObject s, int num) {
        JsonObject p = st.productOf(s), wh = warehouse(str(s, "warehouse"));
        // The tier price uses at least quantity 1, so a zero quantity still shows the single-box
        // price, while amount is price × num and so 0 for num 0.
        BigDecimal price = st.unitPrice(s, Math.max(num, 1)), amount = price.multiply(BigDecimal.valueOf(num));
        // mprice, finalPrice and productprice all carry this per-weight price; singlePrice and the
        // single amounts carry the box price.
        BigDecimal kg = st.perWeight(s, price);
        List<BigDecimal> boxPrices = boxPrices(s);
        String id = str(s, "id"), img = st.img(str(p, "img"));
        // Example: num 3 at a box price of 268.00 with weight 10 gives paymoney 804.00 and
        // totalweight 30.00. favoritesstatus is 0 when the account is null.
        return ent("Sku", "skuid", id, "title", str(p, "name") + " " + str(s, "name"), "description", str(p, "intro"),
                "systemTime", System.currentTimeMillis(), "wareroomid", str(wh, "id"), "wareroomname", str(wh, "name"),
                "url", img, "skuname", str(s, "name"), "name", str(p, "name"), "actualstocks", st.stock(s),
                "countstart", Math.max(1, num(s, "start")), "salenum", num(s, "sales"), "mprice", kg, "finalPrice", kg,
                "pricetime", str(s, "priceTime"), "oldPrice", oldPrice(s), "priceunit", str(data, "weightUnit"),
                "singlePrice", price, "singleStartPrice", boxPrices.get(0), "singleEndPrice", boxPrices.get(1),
                "productunit", str(s, "unit"),
                "category", categoryName(p), "type", num(p, "type"), "status", 1, "warehousestatus", 1, "productstatus", 1,
                "productimage", img, "supplierId", str(p, "supplier"), "routeCityId", str(wh, "cityId"),
                "arrivalDateView", arrival(), "quantitynum", num, "productcount", num, "productprice", kg,
                "paymoney", amount, "skuTotalAmount", amount, "singleSkuAmount", price, "singleSkuRealAmount", price,
                "totalweight", MallServer.money(dec(str(s, "weight")).multiply(BigDecimal.valueOf(num))),
                "skuTieredlist", tiers(s), "favoritesstatus", a != null && a.favourites.containsKey(id) ? 1 : 0,
                "productTypeView", typeView(p), "weight", str(s, "weight"));
    }

    private JsonObject skuPage(Req r, List<JsonObject> all) {
        // pageNum and pageSize below 1 are raised to 1.
        int n = Math.max(1, r.qi("pageNum", 1)), size = Math.max(1, r.qi("pageSize", 10));
        List<JsonObject> out = new ArrayList<>();
        // Only the page's slice is converted into the app's SKU form; total and skuCount count the
        // whole list. Example: 23 SKUs, pageSize 10, pageNum 3 gives 3 items and pages 3.
        for (JsonObject s : slice(all, n, size)) out.add(sku(r.acc, s, 0));
        return ent("SkuList", "list", out, "total", all.size(), "size", size, "current", n,
                "pages", pages(all.size(), size), "skuCount", all.size());
    }

    /** A "current/pages/records" page of a list, by the pageNum and pageSize query parameters. */
    private static JsonObject page(Req r, List<JsonObject> all) {
        int n = Math.max(1, r.qi("pageNum", 1)), size = Math.max(1, r.qi("pageSize", 10));
        // Records are sliced as they are, without conversion.
        return ent("Paged", "records", slice(all, n, size), "current", n, "pages", pages(all.size(), size));
    }

    private static <T> List<T> slice(List<T> all, int pageNum, int size) {
        // from is capped at the size, so a page past the end is empty rather than an error: 23
        // items, page 5 of size 10 gives from = min(40, 23) = 23 and no records.
        int from = Math.min((pageNum - 1) * size, all.size());
        // subList is a view, so the source list must not be changed structurally while the page is
        // in use.
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static int pages(int total, int size) {
        // Ceiling division with a minimum of 1, so an empty list still reports one page: 0 → 1,
        // 20/10 → 2, 21/10 → 3.
        return Math.max(1, (total + size - 1) / size);
    }

    // ---------------------------------------------------------------- cart

    private void cart(MallServer s) {
        s.on("app/addCart", MALL, r -> {
            // Lines are handled in order, so lines before a refused one are already in the cart
            // when the refusal is thrown.
            for (JsonElement e : r.list("skuList")) {
                JsonObject in = e.getAsJsonObject(), sku = st.sku(str(in, "skuId"));
                int n = num(in, "num");
                if (n <= 0) throw new Refused(400, "请选择采购数量");
                CartItem item = cartItem(r.acc, str(in, "skuId"));
                // The stock check is on the sum: with 5 in stock and 3 already in the cart, adding
                // 3 more is refused.
                int total = n + (item == null ? 0 : item.num);
                // Sold out is checked before the total, so an empty stock gives its own message.
                if (st.stock(sku) <= 0) throw new Refused(420, "商品已售罄");
                if (total > st.stock(sku)) throw new Refused(420, "库存不足，最多可采购" + st.stock(sku) + str(sku, "unit"));
                if (item == null) {
                    item = new CartItem();
                    // The cart line's id is the SKU id, so each SKU has at most one line and
                    // cartItem finds it by either id.
                    item.id = str(sku, "id");
                    item.skuId = str(sku, "id");
                    item.wareroomId = str(sku, "warehouse");
                    r.acc.cart.add(item);
                }
                item.num = total;
                // Adding always re-checks the line, even one the user had unchecked.
                item.checked = true;
                if (!str(in, "supplierId").isEmpty()) item.supplierId = str(in, "supplierId");
                if (!str(in, "routeCityId").isEmpty()) item.routeCityId = str(in, "routeCityId");
            }
            return "已加入进货单";
        });
        s.on("app/cartList", MALL, r -> {
            // When ids are sent they set every line: listed ids become checked and all others
            // unchecked; without ids the check states stay.
            if (!r.q("ids").isEmpty()) {
                List<String> ids = List.of(r.q("ids").split(","));
                for (CartItem c : r.acc.cart) c.checked = ids.contains(c.id);
            }
            return cartResult(r.acc);
        });
        s.on("app/editCart", MALL, r -> {
            // Looks up by cartId or, when that is empty, by skuId.
            CartItem item = cartItem(r.acc, r.b("cartId").isEmpty() ? r.b("skuId") : r.b("cartId"));
            if (item == null) throw new Refused(404, "进货单中没有该商品");
            int n = r.bi("num", 0);
            // Zero or less removes the line; a positive number replaces the quantity rather than
            // adding to it, and is refused above the stock.
            if (n <= 0) {
                r.acc.cart.remove(item);
            } else {
                JsonObject sku = st.sku(item.skuId);
                if (n > st.stock(sku)) throw new Refused(420, "库存不足，最多可采购" + st.stock(sku) + str(sku, "unit"));
                item.num = n;
            }
            return cartResult(r.acc);
        });
        s.on("app/cartSync", MALL, r -> {
            JsonArray list = r.list("skuList");
            for (CartItem c : r.acc.cart) {
                // An empty skuList applies to every line; type 1 checks, any other type unchecks.
                boolean listed = list.isEmpty();
                for (JsonElement e : list) listed |= c.id.equals(str(e.getAsJsonObject(), "skuId"));
                if (listed) c.checked = r.bi("type", 1) == 1;
            }
            return cartResult(r.acc);
        });
        s.on("app/delCart", MALL, r -> {
            List<String> ids = ids(r, "cartIds");
            // Refused only when nothing was removed; ids that match no line are ignored as long as
            // one does.
            if (!r.acc.cart.removeIf(c -> ids.contains(c.id))) throw new Refused(404, "进货单中没有该商品");
            return "删除成功";
        });
        s.on("app/cartDetail", MALL, r -> {
            JsonArray list = r.list("skuList");
            // The sent skuList is priced as it is; when it is empty, the cart lines named by ids,
            // or every checked line when no ids are given. Stock is not checked on this path.
            if (list.isEmpty()) {
                List<String> ids = ids(r, "ids");
                for (CartItem c : r.acc.cart) if (ids.contains(c.id) || (ids.isEmpty() && c.checked)) list.add(cartJson(c));
            }
            Order calc = price(list);
            List<JsonObject> skus = new ArrayList<>();
            for (Line l : calc.lines) {
                JsonObject json = sku(r.acc, st.sku(l.skuId), l.num);
                // The popup reads "3箱，共30kg  ¥26.80/kg  合计：¥804.00".
                json.addProperty("weight", dec(str(json, "totalweight")).stripTrailingZeros().toPlainString());
                // fee and feeUnit copy the per-weight price and its unit; totalFee is the line's
                // amount at its tier price.
                json.add("fee", json.get("mprice"));
                json.add("feeUnit", json.get("priceunit"));
                json.addProperty("totalFee", MallServer.money(l.amount));
                skus.add(json);
            }
            // An empty string rather than "0.00" when there is no positive coupon amount.
            String coupon = calc.coupon.signum() > 0 ? MallServer.money(calc.coupon) : "";
            return ent("CartDetailResult", "totalAmount", calc.total(), "couponAmount", coupon,
                    "kindDto1", ent("CartDetail", "totalAmount", calc.goods, "couponAmount", coupon,
                            "amountNameView", "商品金额", "skuList", skus),
                    "kindDto2", ent("CartDetail", "totalAmount", calc.freight, "amountNameView", "配送费"));
        });
        // The number of cart lines, not the number of boxes.
        s.on("app/cartBadge", MALL, r -> r.acc.cart.size());
        s.on("app/calcSkuAmount", MALL, r -> {
            Order calc = price(r.list("skuList"));
            List<JsonObject> skus = new ArrayList<>();
            for (Line l : calc.lines) skus.add(sku(r.acc, st.sku(l.skuId), l.num));
            // Example with a threshold of 500: goods 320 give lack 180 and the three-part "still
            // need 180.00" text; goods 520 give a negative lack and only the prefix, which then
            // names the threshold.
            BigDecimal lack = dec(str(data, "freeDelivery")).subtract(calc.goods);
            return ent("CalcAmountResult", "totalAmount", calc.total(), "couponAmount", calc.coupon, "arrivalDateView", arrival(),
                    "startMoneyPrefix", lack.signum() > 0 ? "还差" : "已满" + str(data, "freeDelivery") + "元免配送费",
                    "startMoneyMid", lack.signum() > 0 ? MallServer.money(lack) : "",
                    "startMoneySuffix", lack.signum() > 0 ? "元免配送费" : "", "list", skus);
        });
    }

    private CartItem cartItem(Account a, String id) {
        // The first line whose id or SKU id matches; addCart gives both the SKU id, so either
        // works.
        for (CartItem c : a.cart) if (c.id.equals(id) || c.skuId.equals(id)) return c;
        return null;
    }

    private static JsonObject cartJson(CartItem c) {
        return cartJson(c.skuId, c.wareroomId, c.num);
    }

    private static JsonObject cartJson(String skuId, String wareroomId, int num) {
        // The {skuId, wareroomId, num} shape that price() reads.
        return obj("skuId", skuId, "wareroomId", wareroomId, "num", num);
    }

    /** Ids from a body that is an array of ids or of {skuId} objects, a comma list, or {name: "a,b"}. */
    private static List<String> ids(Req r, String name) {
        List<String> out = new ArrayList<>();
        // When the body is an object holding the field, that field is parsed, otherwise the whole
        // body. "a, b,,c" gives [a, b, c]: blank parts are dropped and the rest trimmed; a JSON
        // null body gives an empty list.
        JsonElement body = r.body.isJsonObject() && r.body.getAsJsonObject().has(name) ? r.body.getAsJsonObject().get(name) : r.body;
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) out.add(e.isJsonObject() ? str(e.getAsJsonObject(), "skuId") : e.getAsString());
        } else if (body.isJsonPrimitive()) {
            for (String id : body.getAsString().split(",")) if (!id.isBlank()) out.add(id.trim());
        } else if (body.isJsonObject()) {
            out.add(str(body.getAsJsonObject(), "skuId"));
        }
        return out;
    }

    private JsonObject cartResult(Account a) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        Map<String, Boolean> allChecked = new LinkedHashMap<>();
        JsonArray checked = new JsonArray();
        int pieces = 0;
        for (CartItem c : a.cart) {
            JsonObject sku = st.sku(c.skuId), json = sku(a, sku, c.num);
            json.addProperty("check", c.checked);
            json.addProperty("selectedStatus", c.checked ? 1 : 0);
            // The group is the category two levels above the product's own: a product in "apples"
            // under "fruit" under "fresh" is listed under "fresh".
            String top = str(st.categories.get(str(st.categories.get(str(st.productOf(sku), "category")), "parent")), "parent");
            String group = str(st.categories.get(top), "name");
            groups.computeIfAbsent(group, k -> new ArrayList<>()).add(json);
            // A group's checked flag is the AND of its lines, so one unchecked line unchecks the
            // group.
            allChecked.merge(group, c.checked, Boolean::logicalAnd);
            // A sold-out line can't be bought: it counts in no total.
            if (c.checked && st.stock(sku) > 0) {
                // Example: checked lines of 3 and 4 boxes, both in stock, give 2 kinds and 7
                // pieces in countRange.
                checked.add(cartJson(c));
                pieces += c.num;
            }
        }
        List<JsonObject> list = new ArrayList<>();
        groups.forEach((name, skus) -> list.add(ent("SkuResult", "categoryname", name, "datalist", skus, "checked", allChecked.get(name))));
        // Prices only the checked in-stock lines; couponAmount is always "0.00" at this stage.
        Order calc = price(checked);
        JsonObject addr = st.defaultAddress(a);
        BigDecimal lack = dec(str(data, "freeDelivery")).subtract(calc.goods);
        return ent("CartResult", "address", addr == null ? "" : str(addr, "addressText"), "userAddrId", addr == null ? "" : str(addr, "id"),
                "countRange", "已选" + calc.lines.size() + "种" + pieces + "件", "couponAmount", "0.00", "totalAmount", calc.goods,
                "cartList", list, "startMoneyPrefix", lack.signum() > 0 ? "还差" : "已免配送费",
                "startMoneyMid", lack.signum() > 0 ? MallServer.money(lack) : "", "startMoneySuffix", lack.signum() > 0 ? "元免配送费" : "",
                "price", calc.goods);
    }

    /** Prices a list of {skuId, num}: tier unit prices, goods amount, and freight under the free-delivery amount. */
    private Order price(JsonArray skus) {
        // A scratch Order for totals only: nothing is stored and no stock is taken.
        Order o = new Order();
        for (JsonElement e : skus) {
            JsonObject in = e.getAsJsonObject(), sku = st.sku(str(in, "skuId"));
            Line l = new Line();
            l.skuId = str(sku, "id");
            l.wareroomId = str(sku, "warehouse");
            l.supplierId = str(st.productOf(sku), "supplier");
            l.routeCityId = str(warehouse(l.wareroomId), "cityId");
            l.num = num(in, "num");
            // The first non-positive quantity refuses the whole list.
            if (l.num <= 0) throw new Refused(400, "请选择采购数量");
            // The unit price comes from the tier the quantity falls in, so buying more can lower
            // each box's price.
            l.price = st.unitPrice(sku, l.num);
            l.amount = l.price.multiply(BigDecimal.valueOf(l.num));
            o.lines.add(l);
            o.goods = o.goods.add(l.amount);
        }
        // Freight is zero for an empty list or when goods reach the threshold (>=): with threshold
        // 500 and freight 20, goods 499.99 pay 20 and goods 500 pay none.
        boolean free = o.lines.isEmpty() || o.goods.compareTo(dec(str(data, "freeDelivery"))) >= 0;
        o.freight = free ? BigDecimal.ZERO : dec(str(data, "freight"));
        return o;
    }

    // ---------------------------------------------------------------- orders

    private void orders(MallServer s) {
        s.on("app/checkSkuPriceAndStock", MALL, r -> {
            List<JsonObject> list = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO, money = null;
            // With orderId the unpaid order is re-checked and the payable amount is goods plus
            // freight minus the chosen coupon, never below zero. Without it the sent lines are
            // checked one by one.
            if (!r.b("orderId").isEmpty()) {
                Order o = unpaid(r.acc, r.b("orderId")), now = recheck(r.acc, o, list);
                total = now.goods.add(now.freight);
                // what is paid: the chosen coupon taken off
                money = total.subtract(couponAmount(r.acc, r.b("couponId"), now.goods)).max(BigDecimal.ZERO);
            } else {
                for (JsonElement e : r.list("skuList")) {
                    JsonObject in = e.getAsJsonObject(), sku = st.sku(str(in, "skuId"));
                    int n = num(in, "num"), stock = st.stock(sku);
                    // Priority: sold out (3), then more than stock (1), then a per-weight price
                    // that differs from the sent one (2), else 0.
                    int type = stock <= 0 ? 3 : n > stock ? 1 : st.perWeight(sku, st.unitPrice(sku, n)).compareTo(dec(str(in, "price"))) != 0 ? 2 : 0;
                    // The quantity is cut to the stock: stock 4 and 6 asked gives result_type 1
                    // and a line of 4; sold out gives 0.
                    n = Math.min(n, Math.max(stock, 0));
                    JsonObject json = sku(r.acc, sku, n);
                    json.addProperty("result_type", type);
                    list.add(json);
                    // The total adds each cut line at its tier price and leaves freight out.
                    total = total.add(st.unitPrice(sku, Math.max(n, 1)).multiply(BigDecimal.valueOf(n)));
                }
            }
            boolean changed = false;
            // result_type at the top is true when any line changed.
            for (JsonObject x : list) changed |= num(x, "result_type") != 0;
            return ent("SkuCheck", "totalAmount", total, "totalMoney", money == null ? total : money, "time", MallState.now(), "result_type", changed, "list", list);
        });
        s.on("app/preOrder", MALL, r -> {
            JsonObject addr = st.address(r.acc, r.b("addressId"));
            // The address must be one of this account's; no default is used here.
            if (addr == null) throw new Refused(400, "请选择收货地址");
            Order o = price(r.list("skuList"));
            if (o.lines.isEmpty()) throw new Refused(400, "请选择商品");
            // Every line is checked before any stock is taken, so a refused order reserves
            // nothing.
            for (Line l : o.lines) {
                JsonObject sku = st.sku(l.skuId);
                if (st.stock(sku) <= 0) throw new Refused(420, str(st.productOf(sku), "name") + "已售罄");
                if (l.num > st.stock(sku)) throw new Refused(420, str(st.productOf(sku), "name") + "库存不足");
            }
            // Boxes leave stock at ordering, before payment; a cancel in editOrder and a changed
            // order in updateUnpaidOrder put them back.
            for (Line l : o.lines) st.addStock(st.sku(l.skuId), -l.num);
            o.id = st.nextId("");
            // The number is "DD", today's date as eight digits and the order id.
            o.number = "DD" + LocalDate.now().toString().replace("-", "") + o.id;
            o.createdAt = MallState.now();
            o.addressId = str(addr, "id");
            // needInvoice is read again at wallet payment, which then adds an invoice record.
            o.needInvoice = r.bi("needInvoice", 0);
            o.buckleWallet = r.bi("buckleWallet", 0);
            o.remark = r.b("remarks");
            r.acc.orders.add(o);
            JsonObject channels = data.getAsJsonObject("payChannels");
            return ent("PreOrderResult", "orderId", o.id, "orderNo", o.number, "price", o.total(), "count", pieces(o),
                    "kinds", o.lines.size(), "aliPay", num(channels, "aliPay"), "wxPay", num(channels, "wxPay"),
                    "needInvoice", o.needInvoice == 1);
        });
        s.on("app/orderList", MALL, r -> {
            int status = r.qi("status", 0);
            List<JsonObject> out = new ArrayList<>();
            // Newest first. status 0 lists every order; 8 also takes 9, and -1 also takes 10
            // (closed with all goods oversold).
            for (int i = r.acc.orders.size() - 1; i >= 0; i--) {
                Order o = r.acc.orders.get(i);
                if (status == 0 || o.status == status || (status == 8 && o.status == 9) || (status == -1 && o.status == 10))
                    out.add(order(r.acc, o));
            }
            return page(r, out);
        });
        s.on("app/orderDetail", MALL, r -> order(r.acc, st.order(r.acc, r.q("orderId"))));
        // A voucher that paid several orders names them all ("id1,id2"): one bill of their goods and sums.
        s.on("app/billDetail", MALL, r -> {
            JsonObject bill = null;
            for (String id : r.q("id").split(",")) {
                JsonObject one = order(r.acc, st.order(r.acc, id));
                if (bill == null) {
                    bill = one;
                    continue;
                }
                bill.getAsJsonArray("skuList").addAll(one.getAsJsonArray("skuList"));
                // Money fields are summed as decimals and re-formatted, counts as integers; every
                // other field of the bill is the first order's.
                for (String k : List.of("totalamount", "couponamount", "orderbackwalletmoney"))
                    bill.addProperty(k, MallServer.money(dec(str(bill, k)).add(dec(str(one, k)))));
                for (String k : List.of("productnum", "kinds")) bill.addProperty(k, num(bill, k) + num(one, k));
            }
            return bill;
        });
        s.on("app/orderCancel", MALL, r -> {
            Order o = st.order(r.acc, r.q("orderId"));
            // status 1 means the order was cancelled (-1), and cancelAmount is what the wallet
            // paid.
            return ent("OrderCancelMsg", "status", o.status == -1 ? 1 : 0, "cancelAmount", o.walletPaid,
                    "cancelRemark", o.status == -1 ? "订单已于" + o.cancelAt + "取消" : "订单未取消");
        });
        s.on("app/orderReturn", MALL, r -> {
            Order o = st.order(r.acc, r.q("orderId"));
            List<JsonObject> goods = new ArrayList<>();
            for (Line l : o.lines) {
                JsonObject sku = st.sku(l.skuId);
                goods.add(ent("ReturnGoods", "title", str(st.productOf(sku), "name") + " " + str(sku, "name"),
                        "box_num", String.valueOf(l.num), "single_weight", str(sku, "weight"), "price_unit", "kg"));
            }
            // The return address is the name of the first line's warehouse; price_unit is fixed to
            // "kg".
            return ent("OrderReturnMsg", "return_address", str(warehouse(o.lines.get(0).wareroomId), "name"), "stockList", goods,
                    "status", o.returnReview, "audit_remark", o.returnRemark);
        });
        s.on("app/orderSkus", MALL, r -> {
            List<JsonObject> out = new ArrayList<>();
            // These lines show today's prices, unlike orderSkus(), which keeps the prices paid.
            for (Line l : st.order(r.acc, r.q("orderId")).lines) out.add(sku(r.acc, st.sku(l.skuId), l.num));
            return out;
        });
        s.on("app/editOrder", MALL, r -> {
            Order o = st.order(r.acc, r.b("orderId"));
            // reasonId or status 8 confirms receipt, only from shipped (5). Anything else is a
            // cancel, only from unpaid (1), so a paid order owing a difference can't be cancelled
            // here.
            if (r.bi("reasonId", 0) == 8 || r.bi("status", 0) == 8) {
                if (o.status != 5) throw new Refused(409, "订单当前状态不能确认收货");
                o.status = 8;
                return "已确认收货";
            }
            if (o.status != 1) throw new Refused(409, "订单已支付，不能直接取消，请联系客服");
            // A cancel returns each line's boxes to stock before closing the order.
            for (Line l : o.lines) st.addStock(st.sku(l.skuId), l.num);
            o.status = -1;
            o.cancelAt = MallState.now();
            return "订单已取消";
        });
        s.on("app/updateUnpaidOrder", MALL, r -> {
            // unpaid() also accepts a paid order owing a difference, and payType is stored even
            // when the order stays as it is.
            Order o = unpaid(r.acc, r.b("orderId"));
            o.payType = r.bi("payType", 0);
            if (r.bi("changeOrder", 0) == 1) {
                // The user took the re-checked order: today's prices, the boxes still there, the rest back in stock.
                Order now = recheck(r.acc, o, new ArrayList<>());
                for (Line l : o.lines) {
                    int kept = 0;
                    for (Line n : now.lines) if (n.skuId.equals(l.skuId)) kept = n.num;
                    // Returns the difference: 5 ordered and 3 kept puts 2 back; a sold-out line
                    // keeps 0 and puts all 5 back.
                    st.addStock(st.sku(l.skuId), l.num - kept);
                }
                o.lines.clear();
                // The order takes the re-checked lines and amounts; its coupon, id and number are
                // kept.
                o.lines.addAll(now.lines);
                o.goods = now.goods;
                o.freight = now.freight;
            }
            return "ok";
        });
        s.on("app/checkOrderStatus", MALL, r -> {
            Order o = st.order(r.acc, r.q("orderId"));
            // totalAmount includes the weighed adjustment, as the order detail does.
            return ent("OrderStatus", "status", o.status, "deliverStatus", o.deliverStatus, "lessOrUpAmount", o.agio,
                    "totalAmount", o.total().add(o.weighed), "productNums", pieces(o));
        });
        s.on("app/overSold", MALL, r -> {
            List<String> goods = new ArrayList<>();
            List<JsonObject> coupons = new ArrayList<>();
            int status = 0;
            for (String id : r.q("id").split(",")) {
                Order o = st.order(r.acc, id);
                // status is that of the last order listed.
                status = o.status;
                for (Line l : o.lines) {
                    JsonObject sku = st.sku(l.skuId);
                    // Each oversold line reads as product name, SKU name, count and unit; the
                    // lines are joined into one text.
                    if (l.overSold > 0) goods.add(str(st.productOf(sku), "name") + " " + str(sku, "name") + " " + l.overSold + str(sku, "unit"));
                }
                // Only coupons still unused that these orders granted for overselling.
                for (JsonObject c : coupons(r.acc, 0)) if (o.overSoldCoupons.contains(str(c, "id"))) coupons.add(c);
            }
            return ent("OverSoldResult", "status", status, "content", String.join("、", goods), "coupon", coupons);
        });
        s.on("app/orderOverview", MALL, r -> {
            int[] count = new int[6];
            // The array is indexed by status code; six slots suffice since only 1, 4 and 5 are
            // counted.
            for (Order o : r.acc.orders) if (o.status == 1 || o.status == 4 || o.status == 5) count[o.status]++;
            return ent("OrderOverview", "status1", count[1], "status4", count[4], "status5", count[5]);
        });
        s.on("app/logisticsInfo", MALL, r -> {
            Order o = st.order(r.acc, r.q("orderId"));
            // Empty before shipping; shipped and received orders get one entry titled by whether
            // it was received.
            if (o.status != 5 && o.status != 8) return List.of();
            JsonObject l = data.getAsJsonObject("logistics");
            return List.of(ent("LogisticsResult", "title", o.status == 8 ? "已签收" : "配送中", "content",
                    "订单" + o.number + "已从" + str(warehouse(o.lines.get(0).wareroomId), "name") + "发出",
                    "company", str(l, "company"), "phone", str(l, "phone"), "plate", str(l, "plate"), "send", o.sendAt,
                    "arrival", arrival(), "remark", o.remark));
        });
        s.on("app/checkoutInfo", MALL, r -> {
            Order o = st.order(r.acc, r.q("orderId"));
            List<JsonObject> out = new ArrayList<>();
            for (Line l : o.lines) {
                JsonObject sku = st.sku(l.skuId), p = st.productOf(sku);
                // Copy codes: the boxes the warehouse weighed (lines sold by weight), priced per kilogram.
                if (l.boxes.isEmpty() || (!r.q("skuId").isEmpty() && !r.q("skuId").equals(l.skuId))) continue;
                // Lines with no weighed boxes are skipped, and when skuId is sent, every other
                // SKU's line too.
                List<JsonObject> boxes = new ArrayList<>();
                BigDecimal weight = BigDecimal.ZERO;
                for (BigDecimal b : l.boxes) {
                    // Boxes are numbered skuId-1, skuId-2 and so on; the total weight adds every
                    // box's weight.
                    boxes.add(ent("NoneFixed", "boxNum", l.skuId + "-" + (boxes.size() + 1), "singleWeight", MallServer.money(b)));
                    weight = weight.add(b);
                }
                out.add(ent("CopyCodeResult", "title", str(p, "name") + " " + str(sku, "name"), "productType", num(p, "type"),
                        "productPrice", st.perWeight(sku, l.price), "priceUnit", "kg",
                        "productUnit", str(sku, "unit"), "productCount", l.num, "waitSupplementCount", l.waitSupplement,
                        "totalWeight", MallServer.money(weight), "payMoney", st.weighedAmount(l), "preCopyCodeStatus", 1,
                        "skuStocksList", boxes));
            }
            return out;
        });
        s.on("app/changeAddress", MALL, r -> {
            Order o = st.order(r.acc, r.b("orderId"));
            // The address can change only before shipping (status 1 or 4), and only to one of this
            // account's addresses.
            if (o.status != 1 && o.status != 4) throw new Refused(409, "订单已发货，不能修改地址");
            if (st.address(r.acc, r.b("addressId")) == null) throw new Refused(404, "地址不存在");
            o.addressId = r.b("addressId");
            return "修改成功";
        });
        s.on("app/availableCoupon", MALL, r -> {
            Order o = null;
            for (Order x : r.acc.orders) if (x.id.equals(r.q("id"))) o = x;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : coupons(r.acc, 0)) {
                // With no matching order every unused coupon is listed; with one, only those whose
                // minimum is at most its goods amount.
                if (o == null || dec(str(st.coupons.get(str(c, "id")), "min")).compareTo(o.goods) <= 0) out.add(c);
            }
            return out;
        });
        s.on("app/pay", MALL, r -> pay(r));
        s.on("app/transferOrder", MALL, r -> {
            // flag 0 clears the transfer mark and any other value, 1 by default, sets it;
            // availableTransferOrder then lists the order.
            unpaid(r.acc, r.b("orderId")).isTransfer = r.bi("flag", 1) == 0 ? 0 : 1;
            return "ok";
        });
    }

    /**
     * An unpaid order as it can be bought now: each line at today's price and at most the boxes it holds plus those
     * left in stock. The lines that changed go to the list with their result_type (1 fewer boxes, 2 new price,
     * 3 sold out).
     */
    private Order recheck(Account a, Order o, List<JsonObject> changed) {
        // Stock already excludes this order's boxes, taken at preOrder, so n stays l.num while
        // stock is 0 or more; stock -2 with 5 ordered leaves 3.
        JsonArray now = new JsonArray();
        for (Line l : o.lines) {
            JsonObject sku = st.sku(l.skuId);
            int n = Math.min(l.num, l.num + st.stock(sku));
            // Sold out beats fewer boxes, which beats a new price; the price compare uses the tier
            // for the new n, so losing boxes can also change it.
            int type = n <= 0 ? 3 : n < l.num ? 1 : st.unitPrice(sku, n).compareTo(l.price) != 0 ? 2 : 0;
            if (type != 0) {
                JsonObject json = sku(a, sku, Math.max(n, 0));
                json.addProperty("result_type", type);
                changed.add(json);
            }
            // Lines down to zero boxes leave the re-checked order; price() then sees only positive
            // quantities and never refuses.
            if (n > 0) now.add(cartJson(l.skuId, l.wareroomId, n));
        }
        return price(now);
    }

    /** The amount of a coupon the account may use on goods worth that much (0 without a coupon). */
    private BigDecimal couponAmount(Account a, String couponId, BigDecimal goods) {
        // No coupon id means no discount.
        if (couponId.isEmpty()) return BigDecimal.ZERO;
        JsonObject c = st.coupons.get(couponId);
        Integer status = a.coupons.get(couponId);
        // Refused when the coupon is unknown, not the account's, already used, past its end date
        // or when its minimum exceeds the goods: minimum 300 with goods 280 is refused, with 300
        // it passes.
        if (c == null || status == null || status != 0 || expired(c) || dec(str(c, "min")).compareTo(goods) > 0)
            throw new Refused(400, "优惠券不可用");
        return dec(str(c, "amount"));
    }

    /** An order awaiting payment: unpaid, or paid and owing a difference. */
    private Order unpaid(Account a, String id) {
        Order o = st.order(a, id);
        // A paid order with a positive agio still owes a difference and counts as unpaid; every
        // other status is refused with 409.
        if (o.status != 1 && o.agio.signum() <= 0) throw new Refused(409, "订单已支付或已关闭");
        return o;
    }

    private static int pieces(Order o) {
        int n = 0;
        // Boxes over every line.
        for (Line l : o.lines) n += l.num;
        return n;
    }

    /** An order's lines as SKUs with the price paid, what is oversold and what awaits replenishment. */
    private List<JsonObject> orderSkus(Account a, Order o) {
        List<JsonObject> skus = new ArrayList<>();
        for (Line l : o.lines) {
            JsonObject json = sku(a, st.sku(l.skuId), l.num);
            // The line keeps the price it was ordered at.
            for (String key : new String[]{"mprice", "finalPrice", "productprice"})
                json.addProperty(key, MallServer.money(st.perWeight(st.sku(l.skuId), l.price)));
            // The box-price fields and the per-weight fields above are overwritten with the price
            // stored on the line.
            for (String key : new String[]{"singlePrice", "singleSkuAmount", "singleSkuRealAmount"}) json.addProperty(key, MallServer.money(l.price));
            json.addProperty("paymoney", MallServer.money(l.amount));
            // Refund for oversold boxes: 268.00 × 2 oversold gives 536.00.
            json.addProperty("oversoldreturnamount", MallServer.money(l.price.multiply(BigDecimal.valueOf(l.overSold))));
            json.addProperty("waitsupplement", l.waitSupplement);
            skus.add(json);
        }
        return skus;
    }

    private JsonObject order(Account a, Order o) {
        List<JsonObject> skus = orderSkus(a, o);
        int type = 1;
        BigDecimal ladder = BigDecimal.ZERO;
        for (Line l : o.lines) {
            // producttype is the smallest product type over the lines, starting from 1, so only a
            // type 0 or below lowers it.
            type = Math.min(type, num(st.productOf(st.sku(l.skuId)), "type"));
            // Ladder refunds are summed, skipping lines that have none.
            if (l.ladderLess != null) ladder = ladder.add(l.ladderLess);
        }
        JsonObject addr = st.address(a, o.addressId), channels = data.getAsJsonObject("payChannels");
        JsonObject c = st.coupons.get(o.couponId);
        // paymoney is the full total while unpaid and what was paid afterwards; totalamount adds
        // the weighed adjustment.
        return ent("OrderInfo", "skuList", skus, "orderid", o.id, "ordernumber", o.number, "createdat", o.createdAt,
                "cancelat", o.cancelAt, "dvyat", o.paidAt, "expectedtime", o.sendAt.isEmpty() ? arrival() : o.sendAt,
                "productnum", pieces(o), "kinds", o.lines.size(), "returnamount", "0.00",
                "paymoney", o.status == 1 ? o.total() : o.paid(), "payamount", o.paid(), "agioamount", o.agio,
                "walletpayamount", o.walletPaid, "orderbackwalletmoney", o.refund, "usercouponid", o.couponId, "couponname", c == null ? "" : str(c, "name"),
                "couponamount", o.coupon, "producttype", type, "isTransfer", o.isTransfer, "paytype", o.payType,
                "wxPay", num(channels, "wxPay"), "aliPay", num(channels, "aliPay"), "remarks", o.remark,
                "mobile", addr == null ? "" : str(addr, "mobile"), "addrname", addr == null ? "" : str(addr, "addrName"),
                "address", addr == null ? "" : str(addr, "addressText"), "isinvoice", o.needInvoice, "lessorupamount", o.agio,
                "hierarchicalgrouplessamount", ladder, "freightamount", o.freight, "totalamount", o.total().add(o.weighed),
                "status", o.status, "deliverstatus", o.deliverStatus, "returnstatus", o.returnStatus,
                "feeView", o.freight.signum() > 0 ? "配送费" + MallServer.money(o.freight) + "元" : "",
                "arrivalDateView", arrival(), "logistics", addr == null ? "" : str(addr, "logistics"));
    }

    /** Wallet payment with the wallet password; WeChat and Alipay only get their pay parameters. */
    private JsonObject pay(Req r) {
        Order owing = st.order(r.acc, r.b("orderId"));
        // A paid order with a positive agio pays the difference. Without a wallet password only
        // channel parameters come back; with one the wallet is debited, agio cleared and
        // deliverStatus reset to 0.
        if (owing.status != 1 && owing.agio.signum() > 0) {
            // The difference a weighed or short transferred order owes: from the wallet, or WeChat/Alipay parameters.
            if (r.b("payPassword").isEmpty()) return prePay(r.bi("payType", 0), owing.id, owing.number, owing.agio);
            // The password is checked before any money moves.
            checkWalletPassword(r.acc, r.b("payPassword"));
            BigDecimal agio = owing.agio;
            st.trade(r.acc, 3, -1, agio, "补差价", owing.number);
            owing.walletPaid = owing.walletPaid.add(agio);
            owing.agio = BigDecimal.ZERO;
            owing.deliverStatus = 0;
            return ent("PrePayResult", "payResult", true, "clazzId", owing.id, "clazzNo", owing.number, "payMoney", agio);
        }
        // Every other order must be unpaid; the coupon is checked first, so an unusable one
        // refuses the payment before the wallet is touched.
        Order o = unpaid(r.acc, r.b("orderId"));
        String couponId = r.b("couponId");
        // The coupon is recorded on the order before total() is read, for wallet and third-party
        // payments alike.
        o.coupon = couponAmount(r.acc, couponId, o.goods);
        o.couponId = couponId;
        int payType = r.bi("payType", 0);
        o.payType = payType;
        BigDecimal due = o.total();
        if (!r.b("payPassword").isEmpty()) {
            checkWalletPassword(r.acc, r.b("payPassword"));
            // Wallet payment: the due amount is debited and the order becomes paid (4) at once.
            st.trade(r.acc, 3, -1, due, "订单支付", o.number);
            o.walletPaid = due;
            o.status = 4;
            o.paidAt = MallState.now();
            // The coupon is marked used only here; a WeChat or Alipay payment leaves it unused.
            if (!couponId.isEmpty()) r.acc.coupons.put(couponId, 1);
            if (o.needInvoice == 1) {
                // The invoice record then shows among the invoices waiting for an application
                // through app/invoicing.
                r.acc.invoices.add(ent("InvoiceResult", "id", st.nextId("I"), "category", 1, "clazzId", o.id,
                        "rechargeNumber", o.number, "createdAt", o.paidAt, "transferAmount", due, "realTransferAmount", due));
            }
            return ent("PrePayResult", "payResult", true, "clazzId", o.id, "clazzNo", o.number, "payMoney", due);
        }
        return prePay(payType, o.id, o.number, due);
    }

    private JsonObject prePay(int payType, String id, String number, BigDecimal amount) {
        JsonObject channels = data.getAsJsonObject("payChannels");
        // Every reply carries the order's id, number, amount and which channels the seed enables.
        Object[] common = {"clazzId", id, "clazzNo", number, "payMoney", amount, "aliPay", num(channels, "aliPay"),
                "wxPay", num(channels, "wxPay")};
        JsonObject out = ent("PrePayResult", common);
        switch (payType) {
            // 1 and 3 get WeChat app and mini program parameters with fresh random ids, nonce and
            // sign and a timestamp in seconds.
            case 1, 3 -> {
                out.addProperty("appid", "YOUR_WECHAT_APP_ID");
                out.addProperty("partnerid", "1900000109");
                out.addProperty("prepayid", "wx" + hex());
                out.addProperty("noncestr", hex());
                out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                out.addProperty("package", "Sign=WXPay");
                out.addProperty("sign", hex().toUpperCase());
                out.addProperty("wxOriginalId", "gh_000000000000");
                out.addProperty("wxPath", "pages/pay/index?id=" + id);
            }
            case 2, 4 -> {
                // 2 and 4 get an Alipay order string holding the order number and the amount
                // formatted by MallServer.money.
                out.addProperty("url", "app_id=YOUR_ALIPAY_APP_ID&out_trade_no=" + number + "&total_amount="
                        + MallServer.money(amount) + "&sign=" + hex());
                out.addProperty("aliAppletsAppId", "YOUR_ALIPAY_APPLET_ID");
                out.addProperty("aliPath", "pages/pay/index?id=" + id);
            }
            // 6 and 7 are the bank transfers of transferBankInfo: the reply only says payResult
            // true and the order stays unpaid until a voucher is sent.
            case 6, 7 -> out.addProperty("payResult", true);
            // Any other payType is refused with 400, so recharge never stores a record for it.
            default -> throw new Refused(400, "不支持的支付方式");
        }
        return out;
    }

    private static boolean expired(JsonObject coupon) {
        // A coupon ending today is still valid, since isBefore is strict; end must be an ISO date
        // or LocalDate.parse throws.
        return LocalDate.parse(str(coupon, "end")).isBefore(LocalDate.now());
    }

    /** The user's coupons of a status: 0 unused, 1 used, 2 expired. */
    private List<JsonObject> coupons(Account a, int status) {
        List<JsonObject> out = new ArrayList<>();
        a.coupons.forEach((id, used) -> {
            JsonObject c = st.coupons.get(id);
            // Used beats expired: an unused coupon that ended yesterday has status 2, a used one
            // status 1 whatever its date.
            int s = used == 1 ? 1 : expired(c) ? 2 : 0;
            if (s == status) {
                out.add(ent("CouponResult", "id", id, "name", str(c, "name"), "describe", str(c, "describe"),
                        "startTime", str(c, "start"), "endTime", str(c, "end"), "couponTimeView", str(c, "start") + "至" + str(c, "end"),
                        "status", s, "type", num(c, "type"), "explain", str(c, "explain")));
            }
        });
        return out;
    }

    // ---------------------------------------------------------------- wallet

    private void checkWalletPassword(Account a, String password) {
        // 431 when no wallet password is set, 432 when it differs; the compare ignores case.
        if (a.walletPassword.isEmpty()) throw new Refused(431, "请先设置支付密码");
        if (!a.walletPassword.equalsIgnoreCase(password)) throw new Refused(432, "支付密码错误");
    }

    private JsonObject walletJson(Account a) {
        // The latest ledger entry fills the transaction fields, which are zero, null or empty with
        // no entries.
        Trade last = a.ledger.isEmpty() ? null : a.ledger.get(a.ledger.size() - 1);
        // oldPassword says only whether a wallet password exists ("1" or empty), never the
        // password itself.
        return ent("WalletResult", "userWalletId", "W" + a.id, "walletBalance", a.balance, "canWithdrawAmount", a.canWithdraw(),
                "giveAmount", a.give, "type", last == null ? 0 : last.type, "status", last == null ? 0 : last.status,
                "transactionAmount", last == null ? null : last.amount, "time", last == null ? "" : last.time,
                "oldPassword", a.walletPassword.isEmpty() ? "" : "1", "isExist", a.bankCards.isEmpty() ? 0 : 1, "isInvoice", invoiced(a) ? 1 : 0,
                "describe", last == null ? "" : last.describe, "flag", last == null ? 0 : last.flag);
    }

    /** A wallet holds invoiced money once a recharge with an invoice was paid into it. */
    private static boolean invoiced(Account a) {
        // Only a recharge that asked for an invoice and is marked paid counts.
        for (JsonObject c : a.recharges) if (num(c, "needInvoice") == 1 && c.get("paid").getAsBoolean()) return true;
        return false;
    }

    private void wallet(MallServer s) {
        s.on("app/wallet", MALL, r -> walletJson(r.acc));
        s.on("app/checkWalletPwd", MALL, r -> {
            checkWalletPassword(r.acc, r.b("password"));
            return "ok";
        });
        s.on("app/walletTrade", MALL, r -> {
            // A copy reversed to newest first, so the ledger itself keeps its order.
            List<Trade> all = new ArrayList<>(r.acc.ledger);
            java.util.Collections.reverse(all);
            int n = Math.max(1, r.qi("pageNum", 1)), size = Math.max(1, r.qi("pageSize", 10));
            Map<String, List<JsonObject>> months = new LinkedHashMap<>();
            for (Trade t : slice(all, n, size)) {
                // The month label comes from characters 0–3 and 5–6 of the time, so times must
                // start yyyy-MM. Groups are built per page, so a month split across pages shows on
                // both.
                months.computeIfAbsent(t.time.substring(0, 4) + "年" + t.time.substring(5, 7) + "月", k -> new ArrayList<>())
                        .add(ent("WalletResult", "userWalletId", t.id, "walletBalance", t.balance, "type", t.type,
                                "status", t.status, "transactionAmount", t.amount, "time", t.time, "describe", t.describe,
                                "orderNumber", t.orderNumber, "flag", t.flag));
            }
            List<JsonObject> records = new ArrayList<>();
            months.forEach((month, list) -> records.add(ent("TradeInfo", "date", month, "list", list)));
            return ent("Paged", "records", records, "current", n, "pages", pages(all.size(), size));
        });
        s.on("app/walletPwd", MALL, r -> {
            // A mobile other than the account's is refused; an empty one passes.
            if (!r.b("mobile").isEmpty() && !r.b("mobile").equals(r.acc.phone)) throw new Refused(400, "手机号与账号不一致");
            r.need(r.b("password"), "请输入支付密码");
            // The type 4 code goes to the account's own phone, whatever mobile was sent.
            st.checkSms(r.acc.phone, r.b("code"), 4);
            r.acc.walletPassword = r.b("password");
            return "支付密码设置成功";
        });
        s.on("app/walletPwdReset", MALL, r -> {
            // The new password is stored only after the old one matches, ignoring case.
            if (!r.acc.walletPassword.equalsIgnoreCase(r.b("oldPassword"))) throw new Refused(432, "原支付密码错误");
            r.acc.walletPassword = r.need(r.b("password"), "请输入新支付密码");
            return "支付密码修改成功";
        });
        // Displays drop trailing zeros: an amount of 500.00 shows as 500 with a currency suffix, a
        // bonus of 50.00 as 50.
        s.on("app/rechargeDiscount", MALL, r -> map(data.getAsJsonArray("rechargeDiscounts"), d -> ent("RechargeDiscount",
                "id", str(d, "id"), "transferAmount", str(d, "amount"),
                "transferAmountDisplay", dec(str(d, "amount")).stripTrailingZeros().toPlainString() + "元",
                "giveAmount", str(d, "give"), "giveAmountDisplay", dec(str(d, "give")).stripTrailingZeros().toPlainString(),
                "describe", str(d, "describe"))));
        s.on("app/payType", MALL, r -> {
            JsonObject channels = data.getAsJsonObject("payChannels");
            return ent("PrePayResult", "aliPay", num(channels, "aliPay"), "wxPay", num(channels, "wxPay"));
        });
        s.on("app/recharge", MALL, r -> {
            // The bonus comes from the discount whose id matches; an unknown id gives none.
            BigDecimal amount = dec(r.b("transferAmount")), give = BigDecimal.ZERO;
            if (amount.signum() <= 0) throw new Refused(400, "请输入充值金额");
            for (JsonElement e : data.getAsJsonArray("rechargeDiscounts")) {
                if (str(e.getAsJsonObject(), "id").equals(r.b("id"))) give = dec(str(e.getAsJsonObject(), "give"));
            }
            String id = st.nextId("R");
            JsonObject recharge = obj("id", id, "number", "CZ" + LocalDate.now().toString().replace("-", "") + id,
                    "amount", amount, "give", give, "payType", r.bi("payType", 0), "needInvoice", r.bi("needInvoice", 0), "paid", false);
            // prePay runs before the record is added, so a refused payType leaves no recharge
            // behind; the record stays unpaid here.
            JsonObject out = prePay(r.bi("payType", 0), str(recharge, "id"), str(recharge, "number"), amount);
            r.acc.recharges.add(recharge);
            return out;
        });
        s.on("app/rechargeResult", MALL, r -> {
            for (JsonObject c : r.acc.recharges) {
                if (!str(c, "id").equals(r.q("clazzId"))) continue;
                // amountReceived adds the bonus: 500 recharged with 50 given is 550.
                return ent("RechargeResult", "result", c.get("paid").getAsBoolean(), "transactionAmount", str(c, "amount"),
                        "amountReceived", dec(str(c, "amount")).add(dec(str(c, "give"))), "walletBalance", r.acc.balance);
            }
            throw new Refused(404, "充值记录不存在");
        });
        s.on("app/bankList", MALL, r -> page(r, r.acc.bankCards));
        s.on("app/bindBank", MALL, r -> {
            // Spaces are removed before the 12–19 digit check, so a card typed in groups of four
            // passes.
            String no = r.b("bankNo").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw new Refused(400, "请输入正确的银行卡号");
            r.need(r.b("bankUser"), "请输入持卡人姓名");
            st.checkSms(r.acc.phone, r.b("code"), 29);
            // bankName is filled from the bankAddress field as sent.
            r.acc.bankCards.add(ent("BankInfo", "id", st.nextId("B"), "bankName", r.b("bankAddress"), "cardNo", no,
                    "bankUser", r.b("bankUser"), "bankAddress", r.b("bankAddress")));
            return "绑定成功";
        });
        s.on("app/unbindBank", MALL, r -> {
            // Refused with 404 when no card of this account has that id.
            if (!r.acc.bankCards.removeIf(b -> str(b, "id").equals(r.b("id")))) throw new Refused(404, "银行卡不存在");
            return "解绑成功";
        });
        // The first bound card, or null with none.
        s.on("app/preWithdraw", MALL, r -> ent("PreWithdraw", "bankCard", r.acc.bankCards.isEmpty() ? null : r.acc.bankCards.get(0),
                "userWallet", walletJson(r.acc)));
        s.on("app/withdraw", MALL, r -> {
            BigDecimal amount = dec(r.b("amount"));
            // Checks run in order: amount, card, wallet password, then the withdrawable limit, so
            // a wrong password is reported before an amount too large.
            if (amount.signum() <= 0) throw new Refused(400, "请输入提现金额");
            JsonObject card = null;
            for (JsonObject b : r.acc.bankCards) if (str(b, "id").equals(r.b("bankId"))) card = b;
            if (card == null) throw new Refused(404, "请选择提现银行卡");
            checkWalletPassword(r.acc, r.b("password"));
            if (amount.compareTo(r.acc.canWithdraw()) > 0) throw new Refused(430, "提现金额超出可提现余额");
            Trade t = st.trade(r.acc, 2, -1, amount, "提现至" + str(card, "bankName"), "");
            // The trade is recorded, then its status set to 0.
            t.status = 0;
            return "提现申请已提交";
        });
        s.on("app/transferList", MALL, r -> page(r, r.acc.transfers));
        s.on("app/transferBankInfo", MALL, r -> {
            // 6 the partner's company account, 7 its personal account
            JsonObject bank = data.getAsJsonObject("transferBank").getAsJsonObject(r.q("transferType"));
            // Types other than the seed's transferBank keys give null from Gson and are refused
            // with 400.
            if (bank == null) throw new Refused(400, "不支持的转账方式");
            return fill("TransferBankInfo", bank);
        });
        s.on("app/availableTransferOrder", MALL, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Order o : r.acc.orders) {
                // Unpaid orders marked for transfer, then recharges paid by transfer (payType 6 or
                // more) and not yet paid.
                if (o.status == 1 && o.isTransfer == 1) out.add(ent("AvailableTransfer", "clazzId", o.id,
                        "orderNumber", o.number, "payMoney", o.total(), "orderStatus", 1));
            }
            for (JsonObject c : r.acc.recharges) {
                if (num(c, "payType") >= 6 && !c.get("paid").getAsBoolean()) out.add(ent("AvailableTransfer",
                        "clazzId", str(c, "id"), "orderNumber", str(c, "number"), "payMoney", str(c, "amount")));
            }
            return out;
        });
        s.on("app/uploadTransferInfo", MALL, r -> {
            // One voucher may pay several orders (their ids joined with ","); it holds the amount the user typed.
            String id = r.need(r.b("transferOrder"), "请选择转账订单");
            // Each part may be an order id or number, or a recharge id; an unknown part refuses
            // the whole voucher with 404.
            List<String> numbers = new ArrayList<>();
            int category = 1;
            for (String one : id.split(",")) {
                String number = "";
                for (Order o : r.acc.orders) if (o.id.equals(one) || o.number.equals(one)) number = o.number;
                // One recharge among the parts makes the voucher category 2 for good.
                for (JsonObject c : r.acc.recharges) {
                    if (str(c, "id").equals(one)) { number = str(c, "number"); category = 2; }
                }
                if (number.isEmpty()) throw new Refused(404, "转账订单不存在");
                numbers.add(number);
            }
            BigDecimal amount = dec(r.b("number"));
            // The amount and at least one image are required; the amount is stored as typed.
            if (amount.signum() <= 0) throw new Refused(400, "请输入转账金额");
            List<JsonObject> imgs = new ArrayList<>();
            for (JsonElement e : r.list("imgList")) imgs.add(ent("Img", "imageUrl", e.getAsString()));
            if (imgs.isEmpty()) throw new Refused(400, "请上传转账凭证");
            // New vouchers go to the front, so transferList shows the latest first.
            r.acc.transfers.add(0, ent("TransferResult", "createdAt", MallState.now(), "category", category,
                    "bankCategory", r.bi("transferType", 6), "status", 0, "clazzId", id, "rechargeNumber", String.join(",", numbers),
                    "transferAmount", amount, "imgList", imgs));
            return "凭证已提交，等待审核";
        });
    }

    // ---------------------------------------------------------------- mine: addresses, coupons, invoices, favourites, reviews

    private void mine(MallServer s) {
        s.on("app/addressList", MALL, r -> r.acc.addresses);
        s.on("app/getAddress", MALL, r -> {
            // With no addressId the default address; with one it must be this account's; refused
            // with 404 otherwise.
            JsonObject addr = r.q("addressId").isEmpty() ? st.defaultAddress(r.acc) : st.address(r.acc, r.q("addressId"));
            if (addr == null) throw new Refused(404, "暂无收货地址");
            return addr;
        });
        // Each key here has the same name in the body and in the stored address.
        s.on("app/editAddress", MALL, r -> saveAddress(r, "addrName", "mobile", "provinceId", "provinceName",
                "cityId", "cityName", "districtId", "districtName", "address", "logistics", "unloadId",
                "receiptType", "lat", "lng", "adCode", "locationName", "locationAddress"));
        s.on("app/delAddress", MALL, r -> {
            // Refused with 404 when no address of this account has that id.
            if (!r.acc.addresses.removeIf(a -> str(a, "id").equals(r.b("id")))) throw new Refused(404, "地址不存在");
            return "删除成功";
        });
        s.on("app/areaList", MALL, r -> areas());
        s.on("app/cpAreaList", MALL, r -> {
            String cityId = "";
            // The city of the partner the request carries in r.cpId; empty when no partner
            // matches, and then no city is listed.
            for (JsonElement c : data.getAsJsonArray("cityPartners"))
                if (str(c.getAsJsonObject(), "id").equals(r.cpId)) cityId = str(c.getAsJsonObject(), "cityId");
            List<JsonObject> cities = new ArrayList<>();
            // Only the city with that id, with its districts.
            for (JsonElement p : data.getAsJsonArray("areas"))
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities"))
                    if (str(c.getAsJsonObject(), "id").equals(cityId)) cities.add(ent("AreaResult", "id", cityId,
                            "name", str(c.getAsJsonObject(), "name"), "areList", map(c.getAsJsonObject().getAsJsonArray("districts"), d -> fill("AreaResult", d))));
            return cities;
        });
        s.on("app/availableAddress", MALL, r -> {
            List<JsonObject> points = new ArrayList<>();
            for (JsonElement p : data.getAsJsonArray("pickUps")) {
                // An empty districtId lists every pick-up point.
                if (r.q("districtId").isEmpty() || str(p.getAsJsonObject(), "districtId").equals(r.q("districtId")))
                    points.add(fill("AvailableAddress", p.getAsJsonObject()));
            }
            return ent("AvailableAddressResult", "records", points);
        });
        // type 0 unused, 1 used, 2 expired.
        s.on("app/couponList", MALL, r -> coupons(r.acc, r.qi("type", 0)));
        s.on("app/invoiceList", MALL, r -> {
            List<JsonObject> done = new ArrayList<>();
            // Invoices applied for (status not 0); waitInvoiceList lists the rest.
            for (JsonObject i : r.acc.invoices) if (num(i, "invoiceStatus") != 0) done.add(i);
            return page(r, done);
        });
        s.on("app/invoicing", MALL, r -> {
            // A missing or non-object invoiceInfo becomes empty and is then refused for lacking a
            // title.
            JsonObject info = r.obj().has("invoiceInfo") && r.obj().get("invoiceInfo").isJsonObject()
                    ? r.obj().getAsJsonObject("invoiceInfo") : new JsonObject();
            r.need(str(info, "invoiceTitle"), "请输入发票抬头");
            r.need(str(info, "taxId"), "请输入税号");
            for (JsonObject i : r.acc.invoices) {
                if (!str(i, "id").equals(r.b("id"))) continue;
                // Only a pending invoice can be applied for; a second application is refused with
                // 409.
                if (num(i, "invoiceStatus") != 0) throw new Refused(409, "已申请开票");
                i.addProperty("invoiceStatus", 1);
                i.add("invoiceInfo", info);
                return "申请成功";
            }
            throw new Refused(404, "开票记录不存在");
        });
        s.on("app/waitInvoiceList", MALL, r -> {
            List<JsonObject> wait = new ArrayList<>();
            for (JsonObject i : r.acc.invoices) if (num(i, "invoiceStatus") == 0) wait.add(i);
            return page(r, wait);
        });
        s.on("app/favoriteList", MALL, r -> {
            List<String> ids = new ArrayList<>(r.acc.favourites.keySet());
            // The ids come out in reverse key order, newest first when the map keeps insertion
            // order.
            java.util.Collections.reverse(ids);
            int n = Math.max(1, r.qi("pageNum", 1)), size = Math.max(1, r.qi("pageSize", 10));
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (String id : slice(ids, n, size)) {
                JsonObject sku = st.sku(id);
                // sort 1 groups by category name; any other value, 2 by default, by the first ten
                // characters of the saved time.
                String group = r.qi("sort", 2) == 1 ? categoryName(st.productOf(sku)) : r.acc.favourites.get(id).substring(0, 10);
                groups.computeIfAbsent(group, k -> new ArrayList<>()).add(sku(r.acc, sku, 0));
            }
            List<JsonObject> records = new ArrayList<>();
            groups.forEach((name, list) -> records.add(ent("SkuResult", "categoryname", name, "datalist", list)));
            return ent("Paged", "records", records, "current", n, "pages", pages(ids.size(), size));
        });
        s.on("app/addFavorite", MALL, r -> {
            // putIfAbsent keeps the first saved time when a SKU is added again.
            for (String id : favouriteIds(r)) r.acc.favourites.putIfAbsent(id, MallState.now());
            return "收藏成功";
        });
        s.on("app/delFavorite", MALL, r -> {
            for (String id : favouriteIds(r)) r.acc.favourites.remove(id);
            return "已取消收藏";
        });
        // Every seed review, paged.
        s.on("app/reviewList", MALL, r -> page(r, map(data.getAsJsonArray("reviews"), this::review)));
        s.on("app/reviewDetail", MALL, r -> {
            for (JsonElement e : data.getAsJsonArray("reviews")) {
                JsonObject v = e.getAsJsonObject();
                if (!str(v, "id").equals(r.q("id"))) continue;
                // The read count is stored in the seed data, so it grows for every user and
                // persists while the state lives.
                v.addProperty("reading", num(v, "reading") + 1);
                return review(v);
            }
            throw new Refused(404, "内容不存在");
        });
    }

    /** SKU ids from a favourite body: SKU objects or ids, or a product id (its first SKU). */
    private List<String> favouriteIds(Req r) {
        List<String> out = new ArrayList<>();
        for (String id : ids(r, "skuList")) {
            JsonObject product = st.products.get(id);
            // A product id stands for its first SKU; any other id is taken as a SKU id.
            String skuId = product != null ? str(product.getAsJsonArray("skus").get(0).getAsJsonObject(), "id") : id;
            st.sku(skuId);
            out.add(skuId);
        }
        // An empty selection is refused rather than doing nothing.
        if (out.isEmpty()) throw new Refused(400, "请选择商品");
        return out;
    }

    /** Stores an address from the body; each "key" or "key:bodyKey" names the Address key and where it comes from. */
    private String saveAddress(Req r, String... keys) {
        if (r.b("addrName").isEmpty()) throw new Refused(400, "请输入收货人");
        // Only the format is checked; the result is not needed.
        phone(r.b("mobile"));
        // An id naming one of this account's addresses updates it; otherwise a new address with a
        // fresh id is added.
        JsonObject addr = st.address(r.acc, r.b("id"));
        if (addr == null) {
            addr = ent("Address", "id", st.nextId("A"));
            r.acc.addresses.add(addr);
        }
        for (String k : keys) {
            String[] kv = k.split(":");
            JsonElement v = r.obj().get(kv.length > 1 ? kv[1] : kv[0]);
            // Keys absent or null in the body keep the address's old values.
            if (v != null && !v.isJsonNull()) addr.add(kv[0], v);
        }
        // Default when asked or when it is the only address, so the first address is always
        // default; making one default clears the others first.
        int isDefault = r.bi("isDefault", -1) == 1 || r.acc.addresses.size() == 1 ? 1 : 0;
        if (isDefault == 1) for (JsonObject a : r.acc.addresses) a.addProperty("isDefault", 0);
        addr.addProperty("isDefault", isDefault);
        // Rebuilds the address text from the fields just stored.
        MallState.addressText(addr);
        return "保存成功";
    }

    private List<JsonObject> areas() {
        // Three levels: provinces, their cities, and the districts of each city.
        return map(data.getAsJsonArray("areas"), p -> ent("AreaResult", "id", str(p, "id"), "name", str(p, "name"),
                "cityList", map(p.getAsJsonArray("cities"), c -> ent("AreaResult", "id", str(c, "id"), "name", str(c, "name"),
                        "areList", map(c.getAsJsonArray("districts"), d -> fill("AreaResult", d))))));
    }

    private JsonObject review(JsonObject v) {
        // videoUrl is made absolute with baseUrl when the review has a video.
        return ent("ReviewInfo", "id", str(v, "id"), "category", num(v, "category"), "title", str(v, "title"),
                "coverImage", st.img(str(v, "img")), "labelName", str(v, "label"), "readingCount", str(v, "reading"),
                "videoUrl", v.has("video") ? st.baseUrl + str(v, "video") : "", "videoDuration", str(v, "duration"),
                "description", str(v, "description"), "details", str(v, "details"), "createdAt", str(v, "createdAt"));
    }

    // ---------------------------------------------------------------- live

    private void live(MallServer s) {
        // now lists the live shows and preview the upcoming ones.
        s.on("app/live", MALL, r -> ent("LiveResult", "now", lives(r.acc, 2, ""), "preview", lives(r.acc, 1, "")));
        s.on("app/liveList", MALL, r -> page(r, lives(r.acc, r.qi("type", 1), "")));
        s.on("app/liveDetail", MALL, r -> liveJson(r.acc, liveById(r.q("liveId"))));
        s.on("app/liveAppointment", MALL, r -> {
            JsonObject l = liveById(r.b("liveId"));
            // Only upcoming shows (status 1) can be booked.
            if (num(l, "status") != 1) throw new Refused(409, "直播已开始或已结束");
            // A toggle: remove fails when not booked, so the id is added; booking twice cancels.
            if (!r.acc.appointments.remove(str(l, "id"))) r.acc.appointments.add(str(l, "id"));
            return r.acc.appointments.contains(str(l, "id")) ? "预约成功" : "已取消预约";
        });
        s.on("app/liveFollow", MALL, r -> {
            String anchor = r.need(r.b("anchorId"), "主播不存在");
            // Also a toggle: following twice unfollows.
            if (!r.acc.follows.remove(anchor)) r.acc.follows.add(anchor);
            return r.acc.follows.contains(anchor) ? "关注成功" : "已取消关注";
        });
        s.on("app/liveAnchor", MALL, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : st.lives) {
                // The account's own shows of the asked status; its anchor id is "U" plus the
                // account id.
                if (str(l, "anchorId").equals("U" + r.acc.id) && num(l, "status") == r.qi("type", 1)) out.add(liveJson(r.acc, l));
            }
            return page(r, out);
        });
        s.on("app/liveSearch", MALL, r -> {
            List<JsonObject> out = new ArrayList<>();
            // Index 0 is never read, since the loop runs from 1 to 3.
            String[] names = {"", "预告", "直播中", "回放"};
            for (int type = 1; type <= 3; type++) {
                int count = lives(r.acc, type, r.q("keyword")).size();
                // Only statuses with matches are listed, each with its count as a string.
                if (count > 0) out.add(ent("LiveGroup", "type", type, "typeName", names[type], "searchCount", String.valueOf(count)));
            }
            return out;
        });
        s.on("app/liveSearchByType", MALL, r -> page(r, lives(r.acc, r.qi("type", 1), r.q("keyword"))));
        s.on("app/createLive", MALL, r -> {
            boolean booked = r.bi("type", 2) == 1;
            // type 1 books a show and needs reserveLive; any other type starts now and needs
            // anytimeLive.
            if ((booked ? r.acc.reserveLive : r.acc.anytimeLive) != 1) throw new Refused(403, "暂无直播权限");
            // roomId follows the number of shows: with 4 stored the new one is 1005. A booked show
            // needs its notice time.
            JsonObject l = obj("id", st.nextId("L"), "roomId", 1000 + st.lives.size() + 1, "status", booked ? 1 : 2,
                    "anchorId", "U" + r.acc.id, "anchorName", r.acc.nickname, "coverUrl", r.b("cover"),
                    "title", r.need(r.b("title"), "请输入直播标题"), "highlights", r.b("liveHighlights"),
                    "description", r.b("description"), "time", booked ? r.need(r.b("noticeTime"), "请选择开播时间") : MallState.now(),
                    "skus", r.list("skuIds"), "wareroomIds", r.list("wareroomIds"));
            // Each SKU id is looked up through st.sku before the show is stored.
            for (JsonElement e : l.getAsJsonArray("skus")) st.sku(e.getAsString());
            st.lives.add(l);
            return liveJson(r.acc, l);
        });
    }

    private JsonObject liveById(String id) {
        for (JsonObject l : st.lives) if (str(l, "id").equals(id)) return l;
        throw new Refused(404, "直播不存在");
    }

    /** Lives of a status (1 upcoming, 2 live, 3 replay) whose title, anchor or text holds the keyword. */
    private List<JsonObject> lives(Account a, int status, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : st.lives) {
            String text = str(l, "title") + str(l, "anchorName") + str(l, "description") + str(l, "highlights");
            // An empty keyword matches every show of that status, since contains("") is always
            // true.
            if (num(l, "status") == status && text.contains(keyword)) out.add(liveJson(a, l));
        }
        return out;
    }

    private JsonObject liveJson(Account a, JsonObject l) {
        List<JsonObject> skus = new ArrayList<>();
        for (JsonElement e : l.getAsJsonArray("skus")) skus.add(sku(a, st.sku(e.getAsString()), 0));
        boolean appointed = a.appointments.contains(str(l, "id"));
        // subscribeNum adds 1 when this account booked the show; playbackUrl is set only for
        // replays (status 3).
        return ent("LiveInfo", "liveid", str(l, "id"), "roomId", num(l, "roomId"), "status", num(l, "status"),
                "anchorId", str(l, "anchorId"), "anchorAvatar", st.img("anchor_" + str(l, "anchorId")),
                "anchorName", str(l, "anchorName"), "cover", l.has("coverUrl") ? str(l, "coverUrl") : st.img(str(l, "img")),
                "title", str(l, "title"), "playbackUrl", num(l, "status") == 3 ? st.baseUrl + "video/" + str(l, "id") + ".mp4" : "",
                "liveHighlights", str(l, "highlights"), "description", str(l, "description"), "noticeTime", str(l, "time"),
                "productSkusList", skus, "liveViewNums", str(l, "views"), "subscribeNum", num(l, "subscribe") + (appointed ? 1 : 0),
                "likeNum", str(l, "likes"), "isFans", a.follows.contains(str(l, "anchorId")), "isAppoint", appointed);
    }
}
