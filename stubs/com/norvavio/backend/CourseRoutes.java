/*
 * Backend stand-in (test/dev only, not app code): the course home and discovery API, computed from
 * data/catalog.json (courses and categories, shared with other areas) and data/course.json (home
 * sections, columns, free zone, popup), plus per-user / per-device state kept here.
 *   /API_V2/operation/homepage             - the home sections, built from the catalog
 *   /API_V2/app/pop                        - the home popup, once per device ([] afterwards)
 *   /API_V2/operation/homepage/suspension  - the floating icon
 *   /API_V2/app/report/tag                 - stores the reported interest tags
 *   /API_V2/operation/page                 - a column's courses, paged (empty list past the end)
 *   /API_V2/category/courses               - a category's courses, paged (empty list past the end)
 *   /API_V2/app/vip/area                   - the VIP courses of a category ("" = all), paged
 *   /API_V2/app/free/column                - the free zone: skill card and free columns
 *   /API_V2/operation/free/page            - a free column's audio, "days" whole days from "start"
 *   /API_V2/course/radio/chapters          - a radio course's chapters, newest first, paged
 *   /API_V2/daily/is/subscribe             - whether the caller subscribed a radio course ("1"/"0")
 *   /API_V2/daily/subscribe                - subscribe (status 1) or unsubscribe (status 0)
 *   /API_V2/order/buy/success              - the caller's finished order: its title and expiry
 */
package com.norvavio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class CourseRoutes {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private CourseRoutes() {
    }

    public static void register(Backend b) {
        b.route("/API_V2/operation/homepage", CourseRoutes::homepage);
        b.route("/API_V2/app/pop", CourseRoutes::popup);
        b.route("/API_V2/operation/homepage/suspension", CourseRoutes::suspension);
        b.route("/API_V2/app/report/tag", CourseRoutes::reportTag);
        b.route("/API_V2/operation/page", CourseRoutes::columnPage);
        b.route("/API_V2/category/courses", CourseRoutes::categoryCourses);
        b.route("/API_V2/app/vip/area", CourseRoutes::vipArea);
        b.route("/API_V2/app/free/column", CourseRoutes::freeZone);
        b.route("/API_V2/operation/free/page", CourseRoutes::freePage);
        b.route("/API_V2/course/radio/chapters", CourseRoutes::radioChapters);
        b.route("/API_V2/daily/is/subscribe", CourseRoutes::isSubscribed);
        b.route("/API_V2/daily/subscribe", CourseRoutes::subscribe);
        b.route("/API_V2/order/buy/success", CourseRoutes::orderSuccess);
    }

    // ------------------------------------------------------------------ home

    static Response homepage(Request r) {
        JsonObject course = r.backend.data("course");
        JsonObject catalog = r.backend.data("catalog");
        Map<String, JsonObject> courses = courseMap(catalog);
        JsonArray sections = new JsonArray();
        for (JsonElement e : arr(course, "home")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            if (s.has("categories") && s.get("categories").getAsBoolean()) {
                // The category grid: the catalog categories; a tap opens the category page on the id.
                int n = 1;
                for (JsonElement c : arr(catalog, "categories")) {
                    JsonObject cat = c.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("imageUrl", fileUrl(r.backend, str(cat, "icon")));
                    item.addProperty("number", n++);
                    item.addProperty("redirectUrl", str(cat, "id"));
                    item.addProperty("redirectType", 0);
                    item.addProperty("title", str(cat, "title"));
                    items.add(item);
                }
            } else {
                int n = 1;
                for (JsonElement i : arr(s, "items")) {
                    JsonObject item = homeItem(r.backend, i.getAsJsonObject(), courses);
                    if (item != null) {
                        item.addProperty("number", n++);
                        items.add(item);
                    }
                }
            }
            if (items.size() == 0) {
                continue;
            }
            JsonObject section = new JsonObject();
            section.addProperty("id", str(s, "id"));
            section.addProperty("type", s.get("type").getAsInt());
            section.addProperty("title", str(s, "title"));
            if (s.has("moreColumn")) {
                int columnId = s.get("moreColumn").getAsInt();
                JsonObject column = column(course, columnId);
                JsonObject params = new JsonObject();
                params.addProperty("title", column == null ? str(s, "title") : str(column, "title"));
                params.addProperty("operationid", columnId);
                JsonObject action = new JsonObject();
                action.addProperty("className", ".course.activity.FindMoreClassActivity");
                action.add("stringParams", params);
                section.addProperty("moreRedirectType", 4);
                section.addProperty("moreUrl", action.toString());
            }
            section.add("operationVoList", items);
            sections.add(section);
        }
        return Response.ok(sections);
    }

    /** One home item: an image / course / action / web page, in the OperationVoListBean shape. */
    private static JsonObject homeItem(Backend b, JsonObject i, Map<String, JsonObject> courses) {
        JsonObject item = new JsonObject();
        JsonObject c = i.has("course") ? courses.get(str(i, "course")) : null;
        if (i.has("course") && c == null) {
            return null;
        }
        if (c != null) {
            item.addProperty("title", str(c, "title"));
            item.addProperty("recommendWord", str(c, "recommendWord"));
            item.addProperty("priceStr", priceStr(c));
            item.addProperty("subscribeCountStr", num(c, "buyCount") + "人已学");
            item.addProperty("courseTypeStr", courseTypeStr(c));
            item.addProperty("imageUrl", fileUrl(b, str(c, "image")));
            item.addProperty("redirectType", 4);
            item.addProperty("redirectUrl", courseAction(str(c, "id")));
        }
        if (i.has("image")) {
            item.addProperty("imageUrl", fileUrl(b, str(i, "image")));
        }
        if (i.has("action")) {
            item.addProperty("redirectType", 4);
            item.addProperty("redirectUrl", i.get("action").toString());
        } else if (i.has("url")) {
            item.addProperty("redirectType", 0);
            item.addProperty("redirectUrl", str(i, "url"));
        }
        if (i.has("title")) {
            item.addProperty("title", str(i, "title"));
        }
        return item;
    }

    static Response popup(Request r) {
        JsonObject course = r.backend.data("course");
        JsonArray out = new JsonArray();
        JsonObject p = course.has("popup") ? course.getAsJsonObject("popup") : null;
        Set<String> shown = r.backend.state("coursePopupShown", ConcurrentHashMap::newKeySet);
        String device = r.param("deviceId", "");
        // Shown once per device: a device that has had it gets [] (no popup).
        if (p != null && (device.isEmpty() || shown.add(device))) {
            JsonObject bean = new JsonObject();
            bean.addProperty("image", fileUrl(r.backend, str(p, "image")));
            bean.addProperty("jumpType", p.get("jumpType").getAsInt());
            bean.addProperty("url", p.has("action") ? p.get("action").toString() : str(p, "url"));
            out.add(bean);
        }
        return Response.ok(out);
    }

    static Response suspension(Request r) {
        JsonObject course = r.backend.data("course");
        if (!course.has("suspension")) {
            return Response.ok();
        }
        JsonObject s = course.getAsJsonObject("suspension");
        JsonObject bean = new JsonObject();
        bean.addProperty("image", fileUrl(r.backend, str(s, "image")));
        bean.addProperty("redirectType", s.get("redirectType").getAsInt());
        bean.addProperty("redirectUrl", s.has("action") ? s.get("action").toString() : str(s, "url"));
        return Response.ok(bean);
    }

    /** Stores the tags per signed-in user, else per device; every report is kept in order. */
    static Response reportTag(Request r) {
        String tags = r.param("tags", "");
        if (tags.trim().isEmpty()) {
            return Response.fail(0, "tags is empty");
        }
        User u = r.user();
        String key = u != null ? "user:" + u.id : "device:" + r.param("deviceId", "");
        reportedTags(r.backend).computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>())).add(tags);
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "success");
        return Response.json(o);
    }

    /** "user:<id>" or "device:<deviceId>" -> the tag strings reported, oldest first. */
    public static Map<String, List<String>> reportedTags(Backend b) {
        return b.state("courseReportedTags", ConcurrentHashMap::new);
    }

    // ------------------------------------------------------------------ course lists

    static Response columnPage(Request r) {
        JsonObject course = r.backend.data("course");
        Map<String, JsonObject> courses = courseMap(r.backend.data("catalog"));
        JsonObject column = column(course, r.intParam("operationId", 0));
        List<JsonObject> list = new ArrayList<>();
        if (column != null) {
            for (JsonElement id : arr(column, "courses")) {
                JsonObject c = courses.get(id.getAsString());
                if (c != null) {
                    list.add(columnCourse(r.backend, c));
                }
            }
        }
        return moreClassPage(r, list);
    }

    static Response categoryCourses(Request r) {
        String categoryId = r.param("categoryId", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courseMap(r.backend.data("catalog")).values()) {
            if (categoryId.equals(str(c, "category"))) {
                list.add(columnCourse(r.backend, c));
            }
        }
        return moreClassPage(r, list);
    }

    /** {code, msg, data:{list}} with the pageNo-th page of pageSize (an empty list past the end). */
    private static Response moreClassPage(Request r, List<JsonObject> all) {
        JsonObject data = new JsonObject();
        data.add("list", page(all, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "success");
        o.add("data", data);
        return Response.json(o);
    }

    static Response vipArea(Request r) {
        String category = r.param("category", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courseMap(r.backend.data("catalog")).values()) {
            if (num(c, "isVipCourse") == 1 && (category.isEmpty() || category.equals(str(c, "category")))) {
                list.add(categoryCourse(r.backend, c));
            }
        }
        JsonObject data = new JsonObject();
        data.add("categoryCoursePageList", page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "success");
        o.add("data", data);
        return Response.json(o);
    }

    /** A catalog course in the ColumnCourseVosBean shape. */
    private static JsonObject columnCourse(Backend b, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("name", str(c, "title"));
        // The first line is the description, the second the teacher title.
        o.addProperty("description", str(c, "desc") + "\n" + str(c, "teacherTitle"));
        o.addProperty("teacherImage", fileUrl(b, str(c, "image")));
        o.addProperty("image", fileUrl(b, str(c, "image")));
        o.addProperty("discountMark", str(c, "discountMark"));
        o.addProperty("price", dbl(c, "price"));
        o.addProperty("isVipCourse", num(c, "isVipCourse"));
        o.addProperty("exclusiveCourse", bool(c, "exclusiveCourse"));
        o.addProperty("camp", bool(c, "camp"));
        o.addProperty("courseType", num(c, "courseType"));
        o.addProperty("praiseCount", num(c, "praiseCount"));
        return o;
    }

    /** A catalog course in the CategoryCourse shape (VIP area). */
    private static JsonObject categoryCourse(Backend b, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("title", str(c, "title"));
        o.addProperty("image", fileUrl(b, str(c, "image")));
        o.addProperty("teacherImage", fileUrl(b, str(c, "image")));
        JsonArray tags = new JsonArray();
        tags.add(str(c, "categoryName"));
        o.add("courseTagList", tags);
        o.addProperty("buyCount", num(c, "buyCount"));
        o.addProperty("price", dbl(c, "price"));
        o.addProperty("vipPrice", 0.0);
        o.addProperty("marketPrice", dbl(c, "marketPrice"));
        o.addProperty("discountPrice", dbl(c, "price"));
        o.addProperty("jpkVipPrice", 0.0);
        o.addProperty("recommendWords", str(c, "recommendWord"));
        o.addProperty("isVipCourse", num(c, "isVipCourse"));
        o.addProperty("type", num(c, "type"));
        o.addProperty("courseType", num(c, "courseType"));
        o.addProperty("showPriceType", num(c, "priceType"));
        o.addProperty("camp", bool(c, "camp"));
        o.addProperty("praiseCount", num(c, "praiseCount"));
        o.addProperty("exclusiveCourse", bool(c, "exclusiveCourse"));
        return o;
    }

    // ------------------------------------------------------------------ free zone

    static Response freeZone(Request r) {
        JsonObject zone = r.backend.data("course").getAsJsonObject("freeZone");
        JsonArray skills = new JsonArray();
        for (JsonElement e : arr(zone, "skills")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("imageM", fileUrl(r.backend, str(s, "imageM")));
            skills.add(s);
        }
        JsonObject freeVideoList = new JsonObject();
        freeVideoList.add("list", skills);
        JsonArray columns = new JsonArray();
        for (JsonElement e : arr(zone, "columns")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject column = new JsonObject();
            column.addProperty("columnId", c.get("columnId").getAsInt());
            column.addProperty("title", str(c, "title"));
            column.addProperty("description", str(c, "description"));
            // The three newest items of the column.
            JsonArray operations = new JsonArray();
            for (JsonObject a : newestFirst(c)) {
                if (operations.size() == 3) {
                    break;
                }
                JsonObject op = new JsonObject();
                op.addProperty("title", str(a, "title"));
                operations.add(op);
            }
            column.add("freeColumnOperations", operations);
            columns.add(column);
        }
        JsonObject data = new JsonObject();
        data.add("freeVideoList", freeVideoList);
        data.add("freeColumns", columns);
        return Response.ok(data);
    }

    /**
     * The column's audio of "days" whole days, the newest day first, skipping the first "start"
     * days; nextStart is where the next page starts and total counts all the column's audio.
     */
    static Response freePage(Request r) {
        JsonObject zone = r.backend.data("course").getAsJsonObject("freeZone");
        int columnId = r.intParam("columnId", 0);
        int days = Math.max(1, r.intParam("days", 5));
        int start = Math.max(0, r.intParam("start", 0));
        JsonObject column = null;
        for (JsonElement e : arr(zone, "columns")) {
            if (e.getAsJsonObject().get("columnId").getAsInt() == columnId) {
                column = e.getAsJsonObject();
            }
        }
        List<JsonObject> audios = column == null ? new ArrayList<>() : newestFirst(column);
        TreeMap<Integer, List<JsonObject>> byDay = new TreeMap<>();
        for (JsonObject a : audios) {
            byDay.computeIfAbsent(num(a, "daysAgo"), k -> new ArrayList<>()).add(a);
        }
        List<Integer> dayKeys = new ArrayList<>(byDay.keySet());
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long today = startOfToday();
        JsonArray list = new JsonArray();
        for (int d = start; d < dayKeys.size() && d < start + days; d++) {
            int daysAgo = dayKeys.get(d);
            long dayStart = today - daysAgo * DAY;
            JsonArray items = new JsonArray();
            for (JsonObject a : byDay.get(daysAgo)) {
                int index = audios.indexOf(a);
                JsonObject item = new JsonObject();
                item.addProperty("id", str(a, "id"));
                item.addProperty("title", str(a, "title"));
                item.addProperty("url", r.backend.fileUrl("course_audio.wav"));
                item.addProperty("image", fileUrl(r.backend, str(zone, "bannerImage")));
                item.addProperty("duration", num(a, "duration"));
                item.addProperty("happenTime", dayStart + clock(str(a, "time")));
                item.addProperty("learnCount", num(a, "learnCount"));
                item.addProperty("nextId", index + 1 < audios.size() ? str(audios.get(index + 1), "id") : "");
                item.addProperty("previewId", index > 0 ? str(audios.get(index - 1), "id") : "");
                items.add(item);
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", dayFormat.format(new Date(dayStart)));
            day.add("list", items);
            list.add(day);
        }
        JsonObject data = new JsonObject();
        data.addProperty("nextStart", Math.min(start + days, dayKeys.size()));
        data.addProperty("total", audios.size());
        data.addProperty("bannerImage", fileUrl(r.backend, str(zone, "bannerImage")));
        data.add("list", list);
        return Response.ok(data);
    }

    /** The column's audio, newest first (by day, then by time within the day, latest first). */
    private static List<JsonObject> newestFirst(JsonObject column) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(column, "audios")) {
            out.add(e.getAsJsonObject());
        }
        out.sort((x, y) -> {
            int byDay = Integer.compare(num(x, "daysAgo"), num(y, "daysAgo"));
            return byDay != 0 ? byDay : Long.compare(clock(str(y, "time")), clock(str(x, "time")));
        });
        return out;
    }

    // ------------------------------------------------------------------ radio

    static Response radioChapters(Request r) {
        JsonObject c = courseMap(r.backend.data("catalog")).get(r.param("courseId", ""));
        if (c == null || !c.has("radio")) {
            return Response.fail(0, "no such radio course");
        }
        JsonObject radio = c.getAsJsonObject("radio");
        List<JsonObject> chapters = new ArrayList<>();
        for (JsonElement e : arr(c, "chapters")) {
            chapters.add(e.getAsJsonObject());
        }
        chapters.sort((x, y) -> Integer.compare(num(x, "publishDaysAgo"), num(y, "publishDaysAgo")));
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        long today = startOfToday();
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject ch : chapters) {
            int daysAgo = num(ch, "publishDaysAgo");
            JsonObject vo = new JsonObject();
            vo.addProperty("id", str(ch, "id"));
            vo.addProperty("name", str(ch, "title"));
            vo.addProperty("isNew", daysAgo <= 1 ? 1 : 0);
            vo.addProperty("publishDate", today - daysAgo * DAY + 7 * 60 * 60 * 1000L);
            vo.addProperty("learnCount", num(ch, "learnCount"));
            vo.addProperty("videoLength", num(ch, "duration"));
            vos.add(vo);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", vos.size());
        data.addProperty("totalPage", (vos.size() + pageSize - 1) / pageSize);
        if (pageNo == 1) {
            // The head row: sent with the first page only (the app appends it on every page).
            JsonObject head = new JsonObject();
            head.addProperty("type", num(radio, "type"));
            head.addProperty("image", fileUrl(r.backend, str(c, "image")));
            head.addProperty("count", num(radio, "subscribeCount") + subscribers(r.backend, str(c, "id")).size());
            head.addProperty("title", str(c, "title"));
            head.addProperty("operationTitle", str(radio, "operationTitle"));
            User u = r.user();
            head.addProperty("isSubscribe", u != null && subscribers(r.backend, str(c, "id")).contains(u.id) ? 1 : 0);
            data.add("radioCourseVo", head);
        }
        data.add("radioChapterVoList", page(vos, pageNo, pageSize));
        return Response.ok(data);
    }

    static Response isSubscribed(Request r) {
        User u = r.user();
        boolean subscribed = u != null && subscribers(r.backend, r.param("courseId", "")).contains(u.id);
        return Response.ok(subscribed ? "1" : "0");
    }

    static Response subscribe(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        String courseId = r.param("courseId", "");
        JsonObject c = courseMap(r.backend.data("catalog")).get(courseId);
        if (c == null || !c.has("radio")) {
            return Response.fail(0, "no such radio course");
        }
        Set<String> set = subscribers(r.backend, courseId);
        if ("1".equals(r.param("status", ""))) {
            set.add(u.id);
        } else {
            set.remove(u.id);
        }
        return Response.ok("success");
    }

    /** The ids of the users subscribed to a radio course. */
    public static Set<String> subscribers(Backend b, String courseId) {
        Map<String, Set<String>> all = b.state("courseRadioSubscribers", ConcurrentHashMap::new);
        return all.computeIfAbsent(courseId, k -> ConcurrentHashMap.newKeySet());
    }

    // ------------------------------------------------------------------ pay success

    /**
     * The caller's purchase made by orderId (user state "purchases", see DetailRoutes): the
     * course title and when it expires (ms, 0 = never).
     */
    static Response orderSuccess(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        String orderId = r.param("orderId", "");
        Map<String, Map<String, Object>> purchases = u.get("purchases", ConcurrentHashMap::new);
        for (Map.Entry<String, Map<String, Object>> p : purchases.entrySet()) {
            if (!orderId.isEmpty() && orderId.equals(p.getValue().get("orderId"))) {
                JsonObject c = courseMap(r.backend.data("catalog")).get(p.getKey());
                Object expire = p.getValue().get("expireDate");
                JsonObject data = new JsonObject();
                data.addProperty("orderId", orderId);
                data.addProperty("title", c == null ? "" : str(c, "title"));
                data.addProperty("expiredDate", expire instanceof Number ? ((Number) expire).longValue() : 0L);
                return Response.ok(data);
            }
        }
        return Response.fail(0, "订单不存在");
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, JsonObject> courseMap(JsonObject catalog) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement e : arr(catalog, "courses")) {
            JsonObject c = e.getAsJsonObject();
            out.put(str(c, "id"), c);
        }
        return out;
    }

    private static JsonObject column(JsonObject course, int id) {
        for (JsonElement e : arr(course, "columns")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The urlJump action (redirect type 4) that opens a course's detail page. */
    private static String courseAction(String courseId) {
        JsonObject params = new JsonObject();
        params.addProperty("id", courseId);
        JsonObject action = new JsonObject();
        action.add("stringParams", params);
        return action.toString();
    }

    private static String priceStr(JsonObject c) {
        switch (num(c, "priceType")) {
            case 1:
                return "免费";
            case 3:
                return "会员免费";
            default:
                return String.format(Locale.ROOT, "¥%.2f", dbl(c, "price"));
        }
    }

    private static String courseTypeStr(JsonObject c) {
        if (bool(c, "camp")) {
            return "训练营";
        }
        switch (num(c, "courseType")) {
            case 1:
                return "视频课";
            case 2:
            case 3:
                return "音频课";
            case 4:
                return "直播课";
            case 8:
                return "有声书";
            case 15:
                return "技巧";
            case 16:
                return "训练营";
            default:
                return "";
        }
    }

    /** "files/x" -> the URL this backend serves x at; anything else unchanged. */
    private static String fileUrl(Backend b, String value) {
        return value.startsWith("files/") ? b.fileUrl(value.substring("files/".length())) : value;
    }

    private static long startOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** "HH:mm" -> milliseconds after midnight. */
    private static long clock(String hhmm) {
        String[] p = hhmm.split(":");
        try {
            return (Long.parseLong(p[0]) * 60 + (p.length > 1 ? Long.parseLong(p[1]) : 0)) * 60 * 1000L;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray page(List<JsonObject> all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        int from = (Math.max(1, pageNo) - 1) * Math.max(1, pageSize);
        for (int i = from; i < all.size() && i < from + Math.max(1, pageSize); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
