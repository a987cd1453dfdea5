/*
 * Backend stand-in (test/dev only, not app code): the course detail and purchase API, computed from
 * data/catalog.json (courses, chapters; shared), data/detail.json (intro images, member and
 * limited-time prices, courseware, transcripts, coupons) and per-user state; coupons a user holds and
 * the 知米 wallet are UserRoutes'.
 *   /API_V2/app/course/info          - the course for the caller: isBuy, price type and price, coupons
 *   /API_V2/course/schedule          - the chapters: canTry 2 when bought, 1 trial, 0 locked
 *   /API_V2/course/chapter_detail    - one chapter; mediaUrl only for a trial chapter or a bought course,
 *                                      inviteUrl (the gift page) only for a bought course; ask the teacher
 *                                      (canAsk, askWxAppId, wxAppUrl, askIcon) where the course's data has it
 *   /API_V2/course/praise            - praise (type 1) / un-praise (type 0), per user
 *   /API_V2/coupon/receive           - claims one or more coupons ("a,b,"), once per user
 *   /API_V2/app/pay_course_info      - what the pay dialog shows: prices, the caller's coupons, 知米 balance
 *   /API_V2/order/free               - enrols only when the price due for the caller is 0
 *   /API_V2/order/coin/pay           - pays with 知米 only when the balance covers the price due
 *   /API_V2/order/app/weixin, /order/app/alipay, /order/huawei
 *                                    - create an order for the SDK and leave it unpaid
 *   pay_course_info and these three SDK orders also take a 知米 recharge product of UserRoutes
 *   (the wallet's top-up): no coupon applies, and as it is never paid no 知米 are credited
 *   /API_V2/order/check_status       - 1 only for a paid order (free / 知米); SDK orders stay 0
 *   /API_V2/app/buy/success          - the pay success page lines
 *   /API_V2/wx/sign, /wx/check_sign_status - contract signing: a URL, never signed here
 *
 * State kept here (see README-routes.txt):
 *   user "purchases"       Map<courseId, Map{buyDate, expireDate, orderId}>   what the user owns
 *   coupons: the user's list kept by UserRoutes (UserRoutes.coupons, status 0 usable / 1 used);
 *            coupon/receive adds the claimed coupon there, an order that uses one marks it used
 *   知米: the wallet kept by UserRoutes (UserRoutes.balance / debit)
 *   backend "coursePraises" Map<courseId, Set<userId>>
 *   backend "orders"       Map<orderId, Map{userId, courseId, amount, payWay, paid}>
 * No setting unlocks a course: a purchase is recorded only by order/free (price due 0) and
 * order/coin/pay (balance covers the price due); WeChat / Alipay / Huawei orders are never paid.
 */
package com.norvavio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class DetailRoutes {
    /** PRICE_ENUM codes of CourseDetailData. */
    private static final int PT_DEFAULT = 1, PT_DEFAULT_COUPON = 2, PT_DISCOUNT = 3, PT_JPK_VIP = 4,
            PT_JPK_DEFAULT_USER = 8, PT_VIP_FREE = 9, PT_APP_FREE = 11;
    private static final int APPLY_ALL = 1, APPLY_VIP = 6;
    /** When the backend class was loaded: limited-time discounts end hoursLeft hours after it. */
    private static final long STARTED = System.currentTimeMillis();

    private DetailRoutes() {
    }

    public static void register(Backend b) {
        b.route("/API_V2/app/course/info", DetailRoutes::info);
        b.route("/API_V2/course/schedule", DetailRoutes::schedule);
        b.route("/API_V2/course/chapter_detail", DetailRoutes::chapterDetail);
        b.route("/API_V2/course/praise", DetailRoutes::praise);
        b.route("/API_V2/coupon/receive", DetailRoutes::receiveCoupon);
        b.route("/API_V2/app/pay_course_info", DetailRoutes::payCourseInfo);
        b.route("/API_V2/order/free", DetailRoutes::freeOrder);
        b.route("/API_V2/order/coin/pay", DetailRoutes::coinPay);
        b.route("/API_V2/order/app/weixin", DetailRoutes::weixinOrder);
        b.route("/API_V2/order/app/alipay", DetailRoutes::alipayOrder);
        b.route("/API_V2/order/huawei", DetailRoutes::huaweiOrder);
        b.route("/API_V2/order/check_status", DetailRoutes::checkStatus);
        b.route("/API_V2/app/buy/success", DetailRoutes::buySuccess);
        b.route("/API_V2/wx/sign", DetailRoutes::wxSign);
        b.route("/API_V2/wx/check_sign_status", DetailRoutes::wxSignStatus);
    }

    // ------------------------------------------------------------------ purchases (public API)

    /** Whether the user owns the course (bought, or enrolled in for free). */
    public static boolean isBought(User u, String courseId) {
        return u != null && courseId != null && purchaseMap(u).containsKey(courseId);
    }

    /** The course ids the user owns, oldest purchase first. */
    public static List<String> purchases(User u) {
        List<String> ids = new ArrayList<>();
        if (u == null) {
            return ids;
        }
        List<Map.Entry<String, Map<String, Object>>> entries = new ArrayList<>(purchaseMap(u).entrySet());
        entries.sort((a, c) -> Long.compare(num(a.getValue().get("buyDate")), num(c.getValue().get("buyDate"))));
        for (Map.Entry<String, Map<String, Object>> e : entries) {
            ids.add(e.getKey());
        }
        return ids;
    }

    private static Map<String, Map<String, Object>> purchaseMap(User u) {
        return u.get("purchases", ConcurrentHashMap::new);
    }

    private static void recordPurchase(User u, String courseId, String orderId) {
        Map<String, Object> p = new ConcurrentHashMap<>();
        p.put("buyDate", System.currentTimeMillis());
        p.put("expireDate", 0L);
        p.put("orderId", orderId);
        purchaseMap(u).putIfAbsent(courseId, p);
    }

    // ------------------------------------------------------------------ course

    static Response info(Request r) {
        JsonObject c = course(r.backend, r.param("courseId"));
        if (c == null) {
            return Response.fail(0, "课程不存在");
        }
        User u = r.user();
        String id = str(c, "id");
        JsonObject extra = extra(r.backend, id);
        boolean bought = isBought(u, id);
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("title", str(c, "title"));
        d.addProperty("courseType", num(c, "courseType"));
        d.addProperty("type", num(c, "type"));
        d.addProperty("camp", bool(c, "camp"));
        d.addProperty("exclusiveCourse", bool(c, "exclusiveCourse"));
        d.addProperty("isVipCourse", num(c, "isVipCourse"));
        d.addProperty("category", str(c, "category"));
        d.addProperty("recommendWord", str(c, "recommendWord"));
        d.addProperty("tryImage", fileUrl(r.backend, str(c, "image")));
        JsonArray images = new JsonArray();
        JsonArray src = extra.has("images") ? extra.getAsJsonArray("images") : new JsonArray();
        if (src.size() == 0) {
            src.add(str(c, "image"));
        }
        for (JsonElement e : src) {
            images.add(fileUrl(r.backend, e.getAsString()));
        }
        d.add("image", images);
        d.addProperty("shareJumpUrl", extra.has("shareJumpUrl") ? str(extra, "shareJumpUrl")
                : "https://site.example/course/" + id);
        JsonArray chapters = arr(c, "chapters");
        int total = 0;
        for (JsonElement e : chapters) {
            total += num(e.getAsJsonObject(), "duration");
        }
        d.addProperty("totalVideo", chapters.size());
        d.addProperty("totalLength", total);
        d.addProperty("price", dbl(c, "price"));
        d.addProperty("marketPrice", dbl(c, "marketPrice"));
        d.addProperty("jpkVipPrice", dbl(extra, "jpkVipPrice"));
        d.addProperty("vipPrice", dbl(extra, "vipPrice"));
        d.addProperty("minVipPrice", dbl(extra, "minVipPrice"));
        long discountEnd = discountEnd(extra);
        if (discountEnd > 0) {
            d.addProperty("discountPrice", dbl(extra.getAsJsonObject("discount"), "price"));
            d.addProperty("discountStartTime", STARTED);
            d.addProperty("discountEndTime", discountEnd);
        }
        d.addProperty("systemDate", System.currentTimeMillis());
        d.addProperty("isBuy", bought ? 1 : 0);
        Set<String> praisers = praisers(r.backend, id);
        d.addProperty("praiseCount", num(c, "praiseCount") + praisers.size());
        d.addProperty("isPraise", u != null && praisers.contains(u.id) ? 1 : 0);
        d.addProperty("tabLocate", extra.has("tabLocate") ? num(extra, "tabLocate") : 1);
        JsonObject res = extra.has("resource") ? extra.getAsJsonObject("resource") : null;
        d.addProperty("resourceType", res != null ? 2 : 1);
        if (res != null) {
            d.addProperty("resourceName", str(res, "name"));
            d.addProperty("resourceSize", dbl(res, "size"));
            d.addProperty("resourceUrl", fileUrl(r.backend, str(res, "url")));
        }
        JsonArray coupons = couponsForCourse(r.backend, u, c);
        d.add("couponInfoList", coupons);
        d.add("courseDetailPriceInfo", priceInfo(r.backend, u, c, extra, coupons));
        JsonObject data = new JsonObject();
        data.add("courseDetail", d);
        data.addProperty("value", bestClaimedCoupon(r.backend, u, c));
        return Response.ok(data);
    }

    /** The price the caller sees on the detail page and its PRICE_ENUM type. */
    private static JsonObject priceInfo(Backend b, User u, JsonObject c, JsonObject extra, JsonArray coupons) {
        double list = dbl(c, "price");
        double market = dbl(c, "marketPrice");
        double jpk = dbl(extra, "jpkVipPrice");
        boolean vip = isJpkVip(u);
        int type;
        double price;
        if (free(c)) {
            type = PT_APP_FREE;
            price = 0;
        } else if (num(c, "priceType") == 3) {
            type = vip ? PT_JPK_VIP : PT_VIP_FREE;
            price = vip ? 0 : list;
        } else if (discountEnd(extra) > 0) {
            type = PT_DISCOUNT;
            price = dbl(extra.getAsJsonObject("discount"), "price");
            market = list;
        } else if (firstCourseCoupon(coupons) != null) {
            type = PT_DEFAULT_COUPON;
            price = Math.max(0, list - dbl(firstCourseCoupon(coupons), "value"));
            market = list;
        } else if (jpk > 0) {
            type = vip ? PT_JPK_VIP : PT_JPK_DEFAULT_USER;
            price = vip ? jpk : list;
            market = vip ? list : market;
        } else {
            type = PT_DEFAULT;
            price = list;
        }
        JsonObject p = new JsonObject();
        p.addProperty("price", round(price));
        p.addProperty("marketPrice", round(market));
        p.addProperty("priceType", type);
        p.addProperty("eduVipDiscountValue", jpk > 0 ? round(list - jpk) : 0);
        return p;
    }

    static Response schedule(Request r) {
        JsonObject c = course(r.backend, r.param("courseId"));
        if (c == null) {
            return Response.fail(0, "课程不存在");
        }
        User u = r.user();
        String id = str(c, "id");
        boolean bought = isBought(u, id);
        JsonArray list = new JsonArray();
        int n = 1;
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(c, "chapters")) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(ch, "id"));
            o.addProperty("name", str(ch, "title"));
            o.addProperty("number", n++);
            o.addProperty("type", 2);
            o.addProperty("mediaType", num(ch, "mediaType"));
            o.addProperty("canTry", canTry(bought, ch));
            o.addProperty("isPublished", 1);
            long published = now - num(ch, "publishDaysAgo") * 24L * 3600 * 1000;
            o.addProperty("publishDate", published);
            o.addProperty("publishDateStr", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(published)));
            JsonObject rec = PlaybackRoutes.learnRecord(u, str(ch, "id"));
            o.addProperty("isFinished", rec == null ? 0 : num(rec, "isFinished"));
            o.addProperty("learnLength", rec == null ? 0 : num(rec, "learnSeconds"));
            o.addProperty("videoLength", num(ch, "duration"));
            o.addProperty("liveState", -1);
            o.addProperty("courseId", id);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("courseId", id);
        data.addProperty("courseName", str(c, "title"));
        data.addProperty("isBuy", bought ? 1 : 0);
        data.addProperty("image", fileUrl(r.backend, str(c, "image")));
        data.add("chapterList", list);
        return Response.ok(data);
    }

    /** 2 owned (course bought), 1 free trial, 0 locked. */
    private static int canTry(boolean bought, JsonObject chapter) {
        return bought ? 2 : (num(chapter, "canTry") == 1 ? 1 : 0);
    }

    static Response chapterDetail(Request r) {
        String chapterId = r.param("chapterId");
        JsonObject c = courseOfChapter(r.backend, chapterId);
        if (c == null) {
            return Response.fail(0, "章节不存在");
        }
        User u = r.user();
        String courseId = str(c, "id");
        boolean bought = isBought(u, courseId);
        JsonArray chapters = arr(c, "chapters");
        JsonObject extra = extra(r.backend, courseId);
        JsonObject transcripts = extra.has("transcripts") ? extra.getAsJsonObject("transcripts") : new JsonObject();
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject ch = chapters.get(i).getAsJsonObject();
            if (!chapterId.equals(str(ch, "id"))) {
                continue;
            }
            int canTry = canTry(bought, ch);
            JsonObject d = new JsonObject();
            d.addProperty("chapterId", chapterId);
            d.addProperty("courseId", courseId);
            d.addProperty("chapterTitle", str(ch, "title"));
            d.addProperty("courseName", str(c, "title"));
            d.addProperty("courseImage", fileUrl(r.backend, str(c, "image")));
            d.addProperty("teacherName", str(c, "teacherName"));
            d.addProperty("teacherImage", fileUrl(r.backend, str(c, "teacherImage")));
            d.addProperty("recommendWords", str(c, "recommendWord"));
            d.addProperty("mediaType", num(ch, "mediaType"));
            d.addProperty("mediaLength", num(ch, "duration"));
            d.addProperty("playLength", 0);
            d.addProperty("canTry", canTry);
            d.addProperty("isBuy", bought ? 1 : 0);
            d.addProperty("isFinished", 0);
            d.addProperty("isRadioCourse", bool(c, "isRadioCourse") ? 1 : 0);
            d.addProperty("content", transcripts.has(chapterId) ? str(transcripts, chapterId) : "");
            d.addProperty("preLessonId", i > 0 ? str(chapters.get(i - 1).getAsJsonObject(), "id") : "");
            d.addProperty("nextLessonId", i + 1 < chapters.size() ? str(chapters.get(i + 1).getAsJsonObject(), "id") : "");
            d.addProperty("shareJumpUrl", "https://site.example/course/" + courseId);
            if (bought) {
                // the gift page of 送好友; the app appends "&wpsSid=..."
                d.addProperty("inviteUrl", "https://site.example/invite?courseId=" + courseId + "&chapterId=" + chapterId);
            }
            if (extra.has("ask")) {
                JsonObject ask = extra.getAsJsonObject("ask");
                d.addProperty("canAsk", 1);
                d.addProperty("askWxAppId", str(ask, "wxAppId"));
                d.addProperty("wxAppUrl", str(ask, "wxAppUrl"));
                d.addProperty("askIcon", fileUrl(r.backend, str(ask, "icon")));
            }
            if (canTry != 0) {
                // The media PlaybackRoutes serves for the chapter, at the chapter's own url (the app names a
                // downloaded file after its url), the same url course/download gives.
                d.addProperty("mediaUrl", PlaybackRoutes.mediaUrl(r.backend, chapterId));
            }
            JsonObject rec = PlaybackRoutes.learnRecord(u, chapterId);
            if (rec != null) {
                d.addProperty("playLength", num(rec, "seconds"));
                d.addProperty("isFinished", num(rec, "isFinished"));
            }
            return Response.ok(d);
        }
        return Response.fail(0, "章节不存在");
    }

    static Response praise(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        JsonObject c = course(r.backend, r.param("courseId"));
        if (c == null) {
            return Response.fail(0, "课程不存在");
        }
        Set<String> praisers = praisers(r.backend, str(c, "id"));
        if ("1".equals(r.param("type"))) {
            praisers.add(u.id);
        } else {
            praisers.remove(u.id);
        }
        return Response.ok(1);
    }

    private static Set<String> praisers(Backend b, String courseId) {
        Map<String, Set<String>> all = b.state("coursePraises", ConcurrentHashMap::new);
        return all.computeIfAbsent(courseId, k -> ConcurrentHashMap.newKeySet());
    }

    // ------------------------------------------------------------------ coupons

    /** data: 1 claimed, 0 already claimed, 2 no such coupon. */
    static Response receiveCoupon(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        boolean claimed = false, already = false;
        List<JsonObject> held = UserRoutes.coupons(r.backend, u);
        for (String id : r.param("couponId", "").split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            JsonObject cp = coupon(r.backend, id);
            if (cp == null) {
                return Response.ok(2);
            }
            synchronized (held) {
                if (held(u, r.backend, id) != null) {
                    already = true;
                    continue;
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.addProperty("title", str(cp, "title"));
                c.addProperty("desc", dbl(cp, "thresholdValue") > 0
                        ? "满" + str(cp, "thresholdValue") + "元可用" : str(cp, "tag"));
                c.addProperty("price", (float) dbl(cp, "value"));
                c.addProperty("useEnd", str(cp, "useEnd"));
                c.addProperty("status", 0);
                held.add(c);
                claimed = true;
            }
        }
        return Response.ok(claimed ? 1 : already ? 0 : 2);
    }

    /** The coupon in the user's list (UserRoutes.coupons), or null. */
    private static JsonObject held(User u, Backend b, String couponId) {
        if (u == null || couponId == null) {
            return null;
        }
        for (JsonObject c : UserRoutes.coupons(b, u)) {
            if (couponId.equals(str(c, "id"))) {
                return c;
            }
        }
        return null;
    }

    /** Held by the user, not used and not past useEnd. */
    private static boolean claimedUnused(Backend b, User u, String couponId) {
        JsonObject c = held(u, b, couponId);
        if (c == null || num(c, "status") != 0) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date());
        return str(c, "useEnd").isEmpty() || str(c, "useEnd").compareTo(today) >= 0;
    }

    private static boolean used(Backend b, User u, String couponId) {
        JsonObject c = held(u, b, couponId);
        return c != null && num(c, "status") == 1;
    }

    /**
     * A coupon's terms: the one of data/detail.json, else one the user holds from elsewhere (the
     * welcome coupons of UserRoutes, good for every course; "满N元" in its text is the minimum).
     */
    private static JsonObject couponTerms(Backend b, User u, String couponId) {
        JsonObject cp = coupon(b, couponId);
        if (cp != null) {
            return cp;
        }
        JsonObject c = held(u, b, couponId);
        if (c == null) {
            return null;
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", couponId);
        t.addProperty("title", str(c, "title"));
        t.addProperty("tag", str(c, "desc"));
        t.addProperty("value", dbl(c, "price"));
        t.addProperty("applyType", APPLY_ALL);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("满(\\d+(?:\\.\\d+)?)元").matcher(str(c, "desc"));
        t.addProperty("thresholdValue", m.find() ? m.group(1) : "0");
        t.addProperty("useEnd", str(c, "useEnd"));
        return t;
    }

    private static boolean appliesTo(JsonObject coupon, String courseId) {
        if (coupon == null) {
            return false;
        }
        int apply = num(coupon, "applyType");
        if (apply == APPLY_ALL) {
            return true;
        }
        for (JsonElement e : arr(coupon, "courseIds")) {
            if (courseId.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The coupons the detail page offers for the course (not yet spent by the caller). */
    private static JsonArray couponsForCourse(Backend b, User u, JsonObject c) {
        JsonArray out = new JsonArray();
        String courseId = str(c, "id");
        if (dbl(c, "price") <= 0 || num(c, "priceType") == 1) {
            return out;
        }
        for (JsonElement e : arr(b.data("detail"), "coupons")) {
            JsonObject cp = e.getAsJsonObject();
            if (!appliesTo(cp, courseId) || used(b, u, str(cp, "id"))) {
                continue;
            }
            if (num(cp, "applyType") == APPLY_VIP && num(c, "priceType") != 3) {
                continue;
            }
            out.add(couponJson(cp, held(u, b, str(cp, "id")) != null));
        }
        return out;
    }

    /** CouponInfo shape; receiveTime / systemDate (java.util.Date in the app) are left out. */
    private static JsonObject couponJson(JsonObject cp, boolean received) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(cp, "id"));
        o.addProperty("title", str(cp, "title"));
        o.addProperty("tag", str(cp, "tag"));
        o.addProperty("value", dbl(cp, "value"));
        o.addProperty("price", String.format(Locale.US, "%.2f", dbl(cp, "value")));
        o.addProperty("discountType", 1);
        o.addProperty("applyType", num(cp, "applyType"));
        o.addProperty("thresholdValue", str(cp, "thresholdValue"));
        o.addProperty("useEnd", str(cp, "useEnd"));
        o.addProperty("status", 1);
        o.addProperty("received", received);
        return o;
    }

    private static JsonObject firstCourseCoupon(JsonArray coupons) {
        for (JsonElement e : coupons) {
            if (num(e.getAsJsonObject(), "applyType") != APPLY_VIP) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The largest claimed, unspent course coupon of the caller for this course (0 when none). */
    private static double bestClaimedCoupon(Backend b, User u, JsonObject c) {
        double best = 0;
        for (JsonElement e : couponsForCourse(b, u, c)) {
            JsonObject cp = e.getAsJsonObject();
            if (num(cp, "applyType") != APPLY_VIP && claimedUnused(b, u, str(cp, "id"))) {
                best = Math.max(best, dbl(cp, "value"));
            }
        }
        return best;
    }

    private static JsonObject coupon(Backend b, String id) {
        for (JsonElement e : arr(b.data("detail"), "coupons")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ pay dialog and orders

    static Response payCourseInfo(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        JsonObject c = good(r.backend, r.param("courseId"));
        if (c == null) {
            return Response.fail(0, "课程不存在");
        }
        String id = str(c, "id");
        JsonObject extra = extra(r.backend, id);
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("title", str(c, "title"));
        info.addProperty("name", str(c, "title"));
        info.addProperty("img", fileUrl(r.backend, str(c, "image")));
        info.addProperty("teacher", str(c, "teacherName"));
        info.addProperty("teacherTitle", str(c, "teacherTitle"));
        info.addProperty("lessonSum", arr(c, "chapters").size());
        info.addProperty("price", round(basePrice(u, c)));
        info.addProperty("marketPrice", dbl(c, "marketPrice"));
        info.addProperty("jpkVipPrice", dbl(extra, "jpkVipPrice"));
        info.addProperty("vipPrice", dbl(extra, "vipPrice"));
        long discountEnd = discountEnd(extra);
        info.addProperty("discountPrice", discountEnd > 0 ? dbl(extra.getAsJsonObject("discount"), "price") : 0);
        info.addProperty("discountEndTime", discountEnd > 0 ? String.valueOf(discountEnd) : "");
        info.addProperty("exclusiveCourse", bool(c, "exclusiveCourse"));
        info.addProperty("courseType", num(c, "courseType"));
        info.addProperty("type", num(c, "type"));
        info.addProperty("camp", bool(c, "camp"));
        info.addProperty("category", str(c, "category"));
        info.addProperty("categoryTitle", str(c, "categoryName"));
        info.addProperty("resourceType", extra.has("resource") ? 2 : 1);
        info.addProperty("systemDate", System.currentTimeMillis());
        // The caller's usable coupons for this course: claimed course coupons and coupons for all courses
        // (none for a 知米 product).
        JsonArray forOrder = new JsonArray();
        if (basePrice(u, c) > 0 && !c.has("coin")) {
            for (JsonObject held : UserRoutes.coupons(r.backend, u)) {
                JsonObject cp = couponTerms(r.backend, u, str(held, "id"));
                if (cp != null && num(cp, "applyType") != APPLY_VIP && appliesTo(cp, id)
                        && claimedUnused(r.backend, u, str(cp, "id"))
                        && due(r.backend, u, c, null) >= dbl(cp, "thresholdValue")) {
                    forOrder.add(couponJson(cp, true));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("payCourseInfo", info);
        data.add("couponForOrder", forOrder);
        data.addProperty("balance", round(UserRoutes.balance(r.backend, u)));
        data.addProperty("payType", 0);
        data.addProperty("kengType", 0);
        return Response.ok(data);
    }

    /** Free for everyone: no price, the free price type, or exclusive (as the app's own price rule has it). */
    private static boolean free(JsonObject c) {
        return dbl(c, "price") <= 0 || num(c, "priceType") == 1 || bool(c, "exclusiveCourse");
    }

    /**
     * The caller's price before any coupon: 0 for free and exclusive courses (and VIP-free ones for
     * members).
     */
    private static double basePrice(User u, JsonObject c) {
        double list = dbl(c, "price");
        if (free(c)) {
            return 0;
        }
        if (num(c, "priceType") == 3 && isJpkVip(u)) {
            return 0;
        }
        return list;
    }

    /**
     * What the caller really owes for the course with the given coupon: the base price, then the
     * limited-time price or the member price, minus the coupon (claimed by the caller, unspent,
     * for this course, order minimum met), never below 0.
     */
    private static double due(Backend b, User u, JsonObject c, String couponId) {
        double price = basePrice(u, c);
        if (price <= 0) {
            return 0;
        }
        JsonObject extra = extra(b, str(c, "id"));
        if (discountEnd(extra) > 0) {
            price = Math.min(price, dbl(extra.getAsJsonObject("discount"), "price"));
        } else if (dbl(extra, "jpkVipPrice") > 0 && isJpkVip(u)) {
            price = Math.min(price, dbl(extra, "jpkVipPrice"));
        }
        if (couponId != null && !couponId.isEmpty() && !"-1".equals(couponId)) {
            JsonObject cp = couponTerms(b, u, couponId);
            if (cp != null && num(cp, "applyType") != APPLY_VIP && appliesTo(cp, str(c, "id"))
                    && claimedUnused(b, u, couponId) && price >= dbl(cp, "thresholdValue")) {
                price -= dbl(cp, "value");
            }
        }
        return Math.max(0, round(price));
    }

    private static Response orderPrecheck(Request r, User u, JsonObject c) {
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        if (c == null) {
            return Response.fail(0, "课程不存在");
        }
        if (isBought(u, str(c, "id"))) {
            return Response.fail(105, "您已购买过该课程");
        }
        return null;
    }

    static Response freeOrder(Request r) {
        User u = r.user();
        JsonObject c = course(r.backend, r.param("courseId"));
        Response bad = orderPrecheck(r, u, c);
        if (bad != null) {
            return bad;
        }
        String couponId = r.param("couponId");
        if (due(r.backend, u, c, couponId) > 0) {
            return Response.fail(0, "订单金额不为0，请选择支付方式");
        }
        String orderId = newOrder(r.backend, u, str(c, "id"), 0, "free", true);
        spendCoupon(r.backend, u, couponId, orderId);
        recordPurchase(u, str(c, "id"), orderId);
        // data is an order object: the pay dialog reads it as Order (the detail page reads only code)
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        return Response.ok(o);
    }

    static Response coinPay(Request r) {
        User u = r.user();
        JsonObject c = course(r.backend, r.param("courseId"));
        Response bad = orderPrecheck(r, u, c);
        if (bad != null) {
            return bad;
        }
        String couponId = r.param("couponId");
        double due = due(r.backend, u, c, couponId);
        if (!UserRoutes.debit(r.backend, u, java.math.BigDecimal.valueOf(due), "购买课程：" + str(c, "title"))) {
            return Response.fail(1040, "知米余额不足");
        }
        String orderId = newOrder(r.backend, u, str(c, "id"), due, "14", true);
        spendCoupon(r.backend, u, couponId, orderId);
        recordPurchase(u, str(c, "id"), orderId);
        return Response.ok(orderId);
    }

    static Response weixinOrder(Request r) {
        User u = r.user();
        JsonObject c = good(r.backend, r.param("courseId"));
        Response bad = orderPrecheck(r, u, c);
        if (bad != null) {
            return bad;
        }
        double due = due(r.backend, u, c, r.param("couponId"));
        String orderId = newOrder(r.backend, u, str(c, "id"), due, "13", false);
        JsonObject o = new JsonObject();
        o.addProperty("appid", str(r.backend.data("detail"), "weixinAppId"));
        o.addProperty("partnerid", "1900000109");
        o.addProperty("prepayid", "wx" + orderId);
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("paySign", Integer.toHexString((orderId + due).hashCode()));
        o.addProperty("orderId", orderId);
        return Response.ok(o);
    }

    /** data: the Alipay order string; msg: the app's order id (what check_status takes). */
    static Response alipayOrder(Request r) {
        User u = r.user();
        JsonObject c = good(r.backend, r.param("courseId"));
        Response bad = orderPrecheck(r, u, c);
        if (bad != null) {
            return bad;
        }
        double due = due(r.backend, u, c, r.param("couponId"));
        String orderId = newOrder(r.backend, u, str(c, "id"), due, "12", false);
        String orderInfo = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                + "&biz_content={\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\""
                + String.format(Locale.US, "%.2f", due) + "\",\"subject\":\"" + str(c, "title") + "\"}";
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", orderId);
        o.addProperty("data", orderInfo);
        return Response.json(o);
    }

    static Response huaweiOrder(Request r) {
        User u = r.user();
        JsonObject c = good(r.backend, r.param("courseId"));
        Response bad = orderPrecheck(r, u, c);
        if (bad != null) {
            return bad;
        }
        double due = due(r.backend, u, c, r.param("couponId"));
        String orderId = newOrder(r.backend, u, str(c, "id"), due, "15", false);
        JsonObject o = new JsonObject();
        o.addProperty("productName", str(c, "title"));
        o.addProperty("productDesc", str(c, "recommendWord"));
        o.addProperty("merchantId", "890086000102000000");
        o.addProperty("applicationID", "100000000");
        o.addProperty("amount", String.format(Locale.US, "%.2f", due));
        o.addProperty("requestId", orderId);
        o.addProperty("country", "CN");
        o.addProperty("currency", "CNY");
        o.addProperty("sdkChannel", 1);
        o.addProperty("urlver", "2");
        o.addProperty("merchantName", "WPS精品课");
        o.addProperty("serviceCatalog", "X6");
        o.addProperty("url", "https://site.example/pay/huawei/notify");
        o.addProperty("sign", Integer.toHexString((orderId + due).hashCode()));
        return Response.ok(o);
    }

    /** data 1: paid (free / 知米 orders); 0: created but unpaid (every SDK order here). */
    static Response checkStatus(Request r) {
        Map<String, Object> order = orders(r.backend).get(r.param("orderId", ""));
        if (order == null) {
            return Response.ok(0);
        }
        return Response.ok(Boolean.TRUE.equals(order.get("paid")) ? 1 : 0);
    }

    private static Map<String, Map<String, Object>> orders(Backend b) {
        return b.state("orders", ConcurrentHashMap::new);
    }

    private static String newOrder(Backend b, User u, String courseId, double amount, String payWay, boolean paid) {
        String orderId = "o" + System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 6);
        Map<String, Object> o = new ConcurrentHashMap<>();
        o.put("userId", u.id);
        o.put("courseId", courseId);
        o.put("amount", amount);
        o.put("payWay", payWay);
        o.put("paid", paid);
        o.put("created", System.currentTimeMillis());
        orders(b).put(orderId, o);
        return orderId;
    }

    /** Marks the coupon the order used as used (status 1) in the user's list. */
    private static void spendCoupon(Backend b, User u, String couponId, String orderId) {
        JsonObject c = held(u, b, couponId);
        if (c != null && claimedUnused(b, u, couponId)) {
            c.addProperty("status", 1);
        }
    }

    static Response buySuccess(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", 1);
        data.addProperty("isSign", 0);
        data.addProperty("mqName", "WPS精品课");
        data.add("buySuccessTextList", arr(r.backend.data("detail"), "buySuccessTextList"));
        return Response.ok(data);
    }

    static Response wxSign(Request r) {
        if (r.user() == null) {
            return Response.fail(0, "未登录");
        }
        return Response.ok("https://site.example/wx/contract?courseId=" + r.param("courseId", ""));
    }

    /** data 2 would mean signed; contract signing never completes here. */
    static Response wxSignStatus(Request r) {
        return Response.ok(0);
    }

    // ------------------------------------------------------------------ catalog helpers

    private static JsonObject course(Backend b, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : arr(b.data("catalog"), "courses")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The course, else the 知米 recharge product of that id (the legacy checkout's goodType 12), which
     * the pay page and the SDK orders take as a good with its title and price; it is never a purchase.
     */
    private static JsonObject good(Backend b, String id) {
        JsonObject c = course(b, id);
        return c != null || id == null ? c : UserRoutes.coinProduct(b, id);
    }

    private static JsonObject courseOfChapter(Backend b, String chapterId) {
        if (chapterId == null) {
            return null;
        }
        for (JsonElement e : arr(b.data("catalog"), "courses")) {
            for (JsonElement ch : arr(e.getAsJsonObject(), "chapters")) {
                if (chapterId.equals(str(ch.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject extra(Backend b, String courseId) {
        JsonObject courses = b.data("detail").getAsJsonObject("courses");
        return courses != null && courses.has(courseId) ? courses.getAsJsonObject(courseId) : new JsonObject();
    }

    /** End (ms) of the course's limited-time price, or 0 when it has none or it is over. */
    private static long discountEnd(JsonObject extra) {
        if (!extra.has("discount")) {
            return 0;
        }
        long end = STARTED + (long) (dbl(extra.getAsJsonObject("discount"), "hoursLeft") * 3600 * 1000);
        return end > System.currentTimeMillis() ? end : 0;
    }

    /** Member state kept by the VIP area (SearchRoutes.vipState): isJpkVipUser 1, not expired. */
    private static boolean isJpkVip(User u) {
        if (u == null) {
            return false;
        }
        Map<String, Object> vip = SearchRoutes.vipState(u);
        long expire = num(vip.get("expireDate"));
        return num(vip.get("isJpkVipUser")) == 1 && (expire == 0 || expire > System.currentTimeMillis());
    }

    private static String fileUrl(Backend b, String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        return value.startsWith("files/") ? b.fileUrl(value.substring("files/".length())) : value;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        try {
            return o != null && o.has(key) ? o.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double dbl(JsonObject o, String key) {
        try {
            return o != null && o.has(key) ? o.get(key).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        try {
            return o != null && o.has(key) && o.get(key).getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static long num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? 0 : Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
