/*
 * Backend stand-in (test/dev only, not app code): login, account, user center, exchange codes,
 * coupons, the 知米 wallet and the follow / praise lists. Data: data/user.json.
 *
 *   /API_V2/app/login          uType account|wechat|huawei; the credential (account: wpsSid, wechat:
 *                              code, huawei: thirdUserId) names the account: the same credential
 *                              signs the same user in again with a fresh session, a new one makes a
 *                              new user. data {wpsSid, loginToken, userId, userName, pic}.
 *   /API_V2/logout             ends the caller's session.
 *   /API_V2/delete/account     ends the session, forgets the credential and the user's state.
 *   /API_V2/my/learn           {userName, image, userId, balance, weekLearn, cumulativeLearn}.
 *   /API_V2/is/vip             data 1 while the caller holds an unexpired 畅学卡, else 0.
 *   /API_V2/vip/exchange       code -> {exchangeName}; each code of the data works once (any user).
 *   /API_V2/vip/my/exchange    the caller's redeemed codes, newest first.
 *   /API_V2/my/coupon          the caller's coupons (welcome coupons of the data + added ones).
 *   /API_V2/order/coin/product {balance, productList} of the caller.
 *   /API_V2/order/coin/trade/record  the caller's 知米 trades, newest first.
 *   /contact/user/friend       userId, type 1 (whom userId follows) | 2 (userId's fans).
 *   /contact/user/praise/list  userId: praises of userId's articles.
 * vip/user/info is SearchRoutes' (it reads SearchRoutes.vipState, which the exchange fills).
 *
 * State kept here (other areas may use the public helpers):
 *   user "user.wallet"     Wallet: 知米 balance and trades   -> balance(u), credit(u,..), debit(u,..)
 *   user "user.coupons"    List<JsonObject> {id,title,desc,price,useEnd,status} -> coupons(b, u)
 *   user "user.exchanges"  List<JsonObject> {code,exchangeName,exchangeTime}
 *   backend "user.credentials"  Map<credential, userId>
 *   backend "user.exchangeUsed" Map<code, userId>
 *   backend "user.praiseTimes"  Map<articleId:userId, ms>
 * Shared with SearchRoutes: backend "userFollows" (seeded from follows of the data) and
 * "articlePraises" (seeded from likes of the data).
 */
package com.norvavio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UserRoutes {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private UserRoutes() {
    }

    public static void register(Backend b) {
        JsonObject data = b.data("user");
        Map<String, Set<String>> follows = b.state("userFollows", ConcurrentHashMap::new);
        JsonObject seedFollows = data.getAsJsonObject("follows");
        if (seedFollows != null) {
            for (Map.Entry<String, JsonElement> e : seedFollows.entrySet()) {
                Set<String> set = follows.computeIfAbsent(e.getKey(), k -> ConcurrentHashMap.newKeySet());
                for (JsonElement id : e.getValue().getAsJsonArray()) {
                    set.add(id.getAsString());
                }
            }
        }
        Map<String, Set<String>> praises = b.state("articlePraises", ConcurrentHashMap::new);
        Map<String, Long> praiseTimes = praiseTimes(b);
        for (JsonElement e : SearchRoutes.arr(data, "likes")) {
            JsonObject like = e.getAsJsonObject();
            String articleId = SearchRoutes.str(like, "articleId");
            String userId = SearchRoutes.str(like, "userId");
            praises.computeIfAbsent(articleId, k -> ConcurrentHashMap.newKeySet()).add(userId);
            praiseTimes.put(articleId + ":" + userId, like.get("praiseTime").getAsLong());
        }

        b.route("/API_V2/app/login", UserRoutes::login);
        b.route("/API_V2/logout", UserRoutes::logout);
        b.route("/API_V2/delete/account", UserRoutes::deleteAccount);
        b.route("/API_V2/my/learn", UserRoutes::myLearn);
        b.route("/API_V2/is/vip", UserRoutes::isVip);
        b.route("/API_V2/vip/exchange", UserRoutes::exchange);
        b.route("/API_V2/vip/my/exchange", UserRoutes::myExchanges);
        b.route("/API_V2/my/coupon", UserRoutes::myCoupons);
        b.route("/API_V2/order/coin/product", UserRoutes::coinProducts);
        b.route("/API_V2/order/coin/trade/record", UserRoutes::tradeRecords);
        b.route("/contact/user/friend", UserRoutes::friends);
        b.route("/contact/user/praise/list", UserRoutes::praiseList);
    }

    // ------------------------------------------------------------------ account

    static Response login(Request r) {
        String type = r.param("uType", "");
        String credential;
        String name;
        JsonObject newUser = r.backend.data("user").getAsJsonObject("newUser");
        switch (type) {
            case "account":
                credential = r.param("wpsSid", "");
                name = SearchRoutes.str(newUser, "accountName");
                break;
            case "wechat":
                credential = r.param("code", "");
                name = SearchRoutes.str(newUser, "wechatName");
                break;
            case "huawei":
                credential = r.param("thirdUserId", "");
                if (credential.isEmpty()) {
                    credential = r.param("code", "");
                }
                name = r.param("userName", "");
                if (name.isEmpty()) {
                    name = SearchRoutes.str(newUser, "huaweiName");
                }
                break;
            default:
                return Response.fail(0, "不支持的登录方式");
        }
        if (credential.isEmpty()) {
            return Response.fail(0, "登录失败");
        }
        Map<String, String> credentials = r.backend.state("user.credentials", ConcurrentHashMap::new);
        String key = type + ":" + credential;
        User u;
        synchronized (credentials) {
            u = r.backend.userById(credentials.get(key));
            if (u == null) {
                u = r.backend.newUser(null);
                u.name = "account".equals(type) || "wechat".equals(type) ? name + u.id : name;
                String pic = r.param("pic", "");
                u.pic = pic.isEmpty() ? r.backend.fileUrl(SearchRoutes.str(newUser, "avatarFile")) : pic;
                credentials.put(key, u.id);
            } else {
                r.backend.startSession(u);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("wpsSid", u.wpsSid);
        out.addProperty("loginToken", u.loginToken);
        out.addProperty("userId", u.id);
        out.addProperty("userName", u.name);
        out.addProperty("pic", u.pic);
        return Response.ok(out);
    }

    static Response logout(Request r) {
        User u = r.user();
        if (u != null) {
            r.backend.endSession(u);
        }
        return Response.ok();
    }

    static Response deleteAccount(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "请先登录");
        }
        r.backend.endSession(u);
        Map<String, String> credentials = r.backend.state("user.credentials", ConcurrentHashMap::new);
        credentials.values().removeIf(u.id::equals);
        u.data.clear();
        return Response.ok();
    }

    static Response myLearn(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "请先登录");
        }
        JsonObject newUser = r.backend.data("user").getAsJsonObject("newUser");
        JsonObject out = new JsonObject();
        out.addProperty("userName", u.name);
        out.addProperty("image", u.pic);
        out.addProperty("userId", u.id);
        out.addProperty("balance", balance(r.backend, u));
        out.addProperty("weekLearn", newUser.get("weekLearn").getAsInt());
        out.addProperty("cumulativeLearn", newUser.get("cumulativeLearn").getAsInt());
        return Response.ok(out);
    }

    // ------------------------------------------------------------------ VIP and exchange codes

    static Response isVip(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "请先登录");
        }
        Map<String, Object> vip = SearchRoutes.vipState(u);
        boolean card = num(vip.get("isVipCardUser")) == 1 && num(vip.get("vipCardExpired")) > System.currentTimeMillis();
        return Response.ok(card ? 1 : 0);
    }

    static Response exchange(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "请先登录");
        }
        String code = r.param("code", "").trim();
        JsonObject found = null;
        for (JsonElement e : SearchRoutes.arr(r.backend.data("user"), "exchangeCodes")) {
            if (SearchRoutes.str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                found = e.getAsJsonObject();
            }
        }
        if (found == null) {
            return Response.fail(0, "兑换码无效，请检查后重试");
        }
        String realCode = SearchRoutes.str(found, "code");
        Map<String, String> used = r.backend.state("user.exchangeUsed", ConcurrentHashMap::new);
        if (used.putIfAbsent(realCode, u.id) != null) {
            return Response.fail(0, "该兑换码已被使用");
        }
        long now = System.currentTimeMillis();
        String kind = SearchRoutes.str(found, "kind");
        Map<String, Object> vip = SearchRoutes.vipState(u);
        synchronized (vip) {
            if ("jpkVip".equals(kind)) {
                long from = Math.max(now, num(vip.get("expireDate")));
                vip.put("isJpkVipUser", 1);
                vip.put("expireDate", from + found.get("days").getAsLong() * DAY);
            } else if ("vipCard".equals(kind)) {
                long from = Math.max(now, num(vip.get("vipCardExpired")));
                vip.put("isVipCardUser", 1);
                vip.put("vipCardExpired", from + found.get("days").getAsLong() * DAY);
            }
        }
        String name = SearchRoutes.str(found, "exchangeName");
        if ("coin".equals(kind)) {
            credit(r.backend, u, new BigDecimal(found.get("coin").getAsString()), "兑换码：" + name);
        }
        JsonObject record = new JsonObject();
        record.addProperty("code", realCode);
        record.addProperty("exchangeName", name);
        record.addProperty("exchangeTime", now);
        exchanges(u).add(0, record);
        JsonObject out = new JsonObject();
        out.addProperty("exchangeName", name);
        return Response.ok(out);
    }

    static Response myExchanges(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "请先登录");
        }
        return Response.ok(new ArrayList<>(exchanges(u)));
    }

    private static List<JsonObject> exchanges(User u) {
        return u.get("user.exchanges", CopyOnWriteArrayList::new);
    }

    // ------------------------------------------------------------------ coupons

    static Response myCoupons(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "请先登录");
        }
        String today = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date());
        JsonArray out = new JsonArray();
        for (JsonObject c : coupons(r.backend, u)) {
            JsonObject copy = c.deepCopy();
            if (copy.get("status").getAsInt() == 0 && SearchRoutes.str(copy, "useEnd").compareTo(today) < 0) {
                copy.addProperty("status", 2);
            }
            out.add(copy);
        }
        return Response.ok(out);
    }

    /**
     * The user's coupons (status 0 usable, 1 used, 2 expired; useEnd "yyyy.MM.dd"), made on first
     * use from the coupons of the data. An area that hands out or spends coupons changes this list.
     */
    public static List<JsonObject> coupons(Backend b, User u) {
        return u.get("user.coupons", () -> {
            List<JsonObject> list = new CopyOnWriteArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
            for (JsonElement e : SearchRoutes.arr(b.data("user"), "coupons")) {
                JsonObject seed = e.getAsJsonObject();
                JsonObject c = new JsonObject();
                c.addProperty("id", SearchRoutes.str(seed, "id"));
                c.addProperty("title", SearchRoutes.str(seed, "title"));
                c.addProperty("desc", SearchRoutes.str(seed, "desc"));
                c.addProperty("price", seed.get("price").getAsFloat());
                long end = System.currentTimeMillis() + seed.get("validDays").getAsLong() * DAY;
                c.addProperty("useEnd", format.format(new Date(end)));
                c.addProperty("status", 0);
                list.add(c);
            }
            return list;
        });
    }

    // ------------------------------------------------------------------ wallet

    /** A user's 知米 balance and trades (newest first). */
    static final class Wallet {
        BigDecimal balance;
        final List<JsonObject> trades = new CopyOnWriteArrayList<>();
    }

    private static Wallet wallet(Backend b, User u) {
        return u.get("user.wallet", () -> {
            Wallet w = new Wallet();
            JsonObject wallet = b.data("user").getAsJsonObject("wallet");
            w.balance = new BigDecimal(wallet.get("initialBalance").getAsString());
            return w;
        });
    }

    /** The user's 知米 balance. */
    public static double balance(Backend b, User u) {
        Wallet w = wallet(b, u);
        synchronized (w) {
            return w.balance.doubleValue();
        }
    }

    /** Adds 知米 (a recharge or a gift) and records the trade. */
    public static void credit(Backend b, User u, BigDecimal amount, String title) {
        Wallet w = wallet(b, u);
        synchronized (w) {
            w.balance = w.balance.add(amount);
            w.trades.add(0, trade(amount, title));
        }
    }

    /** Takes 知米 for a payment; false (and nothing changes) when the balance is too low. */
    public static boolean debit(Backend b, User u, BigDecimal amount, String title) {
        Wallet w = wallet(b, u);
        synchronized (w) {
            if (w.balance.compareTo(amount) < 0) {
                return false;
            }
            w.balance = w.balance.subtract(amount);
            w.trades.add(0, trade(amount.negate(), title));
            return true;
        }
    }

    /** The recharge product with this id ({id, title, coin, price}), or null. */
    public static JsonObject coinProduct(Backend b, String id) {
        for (JsonElement e : SearchRoutes.arr(b.data("user").getAsJsonObject("wallet"), "products")) {
            if (SearchRoutes.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject trade(BigDecimal amount, String title) {
        JsonObject t = new JsonObject();
        t.addProperty("id", "t" + System.nanoTime());
        t.addProperty("title", title);
        t.addProperty("amount", amount);
        t.addProperty("createTime", System.currentTimeMillis());
        return t;
    }

    static Response coinProducts(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "请先登录");
        }
        JsonObject out = new JsonObject();
        out.addProperty("balance", balance(r.backend, u));
        out.add("productList", SearchRoutes.arr(r.backend.data("user").getAsJsonObject("wallet"), "products"));
        return Response.ok(out);
    }

    static Response tradeRecords(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "请先登录");
        }
        List<JsonObject> all = new ArrayList<>(wallet(r.backend, u).trades);
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 20));
        JsonArray out = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            out.add(all.get(i));
        }
        return Response.ok(out);
    }

    // ------------------------------------------------------------------ follows and praises

    static Response friends(Request r) {
        User caller = r.user();
        String userId = r.param("userId", "");
        if (userId.isEmpty()) {
            if (caller == null) {
                return Response.fail(0, "请先登录");
            }
            userId = caller.id;
        }
        Map<String, Set<String>> follows = r.backend.state("userFollows", ConcurrentHashMap::new);
        List<String> ids = new ArrayList<>();
        if ("2".equals(r.param("type"))) {
            for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
                if (e.getValue().contains(userId)) {
                    ids.add(e.getKey());
                }
            }
        } else {
            ids.addAll(follows.getOrDefault(userId, ConcurrentHashMap.newKeySet()));
        }
        ids.sort(null);
        Set<String> callerFollows = caller == null ? null : follows.get(caller.id);
        JsonArray list = new JsonArray();
        for (String id : page(ids, r)) {
            JsonObject p = profile(r.backend, id);
            p.addProperty("isFollowed", callerFollows != null && callerFollows.contains(id) ? 1 : 0);
            list.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", ids.size());
        return Response.ok(out);
    }

    static Response praiseList(Request r) {
        String userId = r.param("userId", "");
        if (userId.isEmpty()) {
            User caller = r.user();
            if (caller == null) {
                return Response.fail(0, "请先登录");
            }
            userId = caller.id;
        }
        Map<String, Set<String>> praises = r.backend.state("articlePraises", ConcurrentHashMap::new);
        Map<String, Long> times = praiseTimes(r.backend);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : articles(r.backend)) {
            if (!userId.equals(SearchRoutes.str(a, "userId"))) {
                continue;
            }
            String articleId = SearchRoutes.str(a, "id");
            for (String praiser : praises.getOrDefault(articleId, ConcurrentHashMap.newKeySet())) {
                JsonObject p = profile(r.backend, praiser);
                p.addProperty("articleId", articleId);
                p.addProperty("articleTitle", SearchRoutes.str(a, "title"));
                // A praise made through contact/article/praise is dated when first listed.
                p.addProperty("praiseTime", times.computeIfAbsent(articleId + ":" + praiser, k -> System.currentTimeMillis()));
                all.add(p);
            }
        }
        all.sort((x, y) -> Long.compare(y.get("praiseTime").getAsLong(), x.get("praiseTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject o : page(all, r)) {
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", all.size());
        return Response.ok(out);
    }

    private static Map<String, Long> praiseTimes(Backend b) {
        return b.state("user.praiseTimes", ConcurrentHashMap::new);
    }

    /** Seed articles of data/search.json with SearchRoutes' saved versions, minus the deleted. */
    private static List<JsonObject> articles(Backend b) {
        Map<String, JsonObject> all = new LinkedHashMap<>();
        for (JsonElement e : SearchRoutes.arr(b.data("search"), "articles")) {
            all.put(SearchRoutes.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        Map<String, JsonObject> saved = b.state("articleSaved", ConcurrentHashMap::new);
        all.putAll(saved);
        Set<String> deleted = b.state("articleDeleted", ConcurrentHashMap::newKeySet);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : all.entrySet()) {
            if (!deleted.contains(e.getKey())) {
                out.add(e.getValue());
            }
        }
        return out;
    }

    /** {userId, userName, pic} of a backend user, a user of data/user.json or an author of data/search.json. */
    private static JsonObject profile(Backend b, String id) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", id);
        p.addProperty("userName", "");
        p.addProperty("pic", "");
        List<JsonElement> seeds = new ArrayList<>();
        SearchRoutes.arr(b.data("search"), "authors").forEach(seeds::add);
        SearchRoutes.arr(b.data("user"), "users").forEach(seeds::add);
        for (JsonElement e : seeds) {
            JsonObject s = e.getAsJsonObject();
            if (id.equals(SearchRoutes.str(s, "userId"))) {
                p.addProperty("userName", SearchRoutes.str(s, "userName"));
                p.addProperty("pic", SearchRoutes.str(s, "pic"));
            }
        }
        User u = b.userById(id);
        if (u != null) {
            if (u.name != null && !u.name.isEmpty()) {
                p.addProperty("userName", u.name);
            }
            if (u.pic != null && !u.pic.isEmpty()) {
                p.addProperty("pic", u.pic);
            }
        }
        return p;
    }

    private static <T> List<T> page(List<T> all, Request r) {
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0L;
    }
}
