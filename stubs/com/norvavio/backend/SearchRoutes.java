/*
 * Backend stand-in (test/dev only, not app code): search, my courses, VIP center and article
 * endpoints. Data: data/search.json (hot keywords, free skills, authors, articles, article comments,
 * the default VIP state); courses and categories come from the shared data/catalog.json, free
 * skills also from the free zone of data/course.json.
 *
 * State kept here:
 *   user "myCourseRemoved"  Set<courseId>        courses the user removed from "my courses"
 *   user "vip"              Map<String,Object>   VIP fields (isJpkVipUser, isVipCardUser, expireDate,
 *                                                 vipCardExpired ...) overriding vipDefault; an area
 *                                                 that sells VIP puts them here
 *   backend "articlePraises"  Map<articleId, Set<userId>>   (UserRoutes seeds it from user.json likes)
 *   backend "userFollows"     Map<followerId, Set<userId>>  (UserRoutes seeds it from user.json follows)
 *   backend "articleDeleted"  Set<articleId>
 *   backend "articleSaved"    Map<articleId, JsonObject>   edited or new articles
 *   backend "articleComments" List<JsonObject>              comments posted on articles (zid 11)
 * Praise, follow and fan counts are the sizes of these sets. My courses come from the purchases
 * DetailRoutes records (user "purchases"; read by Purchases.of, also used by PlaybackRoutes).
 * The seed article a1003 belongs to user id 100001, the first user a fresh backend signs in, so
 * that user sees the author's menu (edit / delete).
 */
package com.norvavio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SearchRoutes {

    /** zid of article comments in comment/list/v2 and comment/post. */
    public static final String ARTICLE_ZID = "11";

    private static final AtomicInteger NEXT_ID = new AtomicInteger(900001);

    private SearchRoutes() {
    }

    public static void register(Backend b) {
        b.route("/API_V2/course/popular/search/keyword", SearchRoutes::hotKeywords);
        b.route("/API_V2/course/search", SearchRoutes::search);
        b.route("/API_V2/app/my/course", SearchRoutes::myCourses);
        b.route("/API_V2/my/course/remove", SearchRoutes::removeMyCourse);
        b.route("/API_V2/course/category/list", SearchRoutes::categories);
        b.route("/API_V2/vip/user/info", SearchRoutes::vipInfo);
        b.route("/contact/article/detail", SearchRoutes::articleDetail);
        b.route("/contact/article/praise", SearchRoutes::articlePraise);
        b.route("/contact/article/delete", SearchRoutes::articleDelete);
        b.route("/contact/article/save", SearchRoutes::articleSave);
        b.route("/contact/article/list", SearchRoutes::articleList);
        b.route("/contact/user/follow", SearchRoutes::userFollow);
        b.route("/contact/user/center", SearchRoutes::userCenter);
    }

    // ------------------------------------------------------------------ search

    static Response hotKeywords(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(r.backend.data("search"), "hotKeywords")) {
            JsonObject item = new JsonObject();
            item.addProperty("keyword", e.getAsString());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Response.ok(data);
    }

    /** keyword arrives URL-encoded once more by the app (SearchViewModel), so it is decoded here. */
    static Response search(Request r) {
        String keyword = r.param("keyword", "");
        try {
            keyword = URLDecoder.decode(keyword, "UTF-8");
        } catch (Exception ignored) {
            // keep as sent
        }
        keyword = keyword.trim().toLowerCase(Locale.ROOT);
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        JsonObject search = r.backend.data("search");

        List<JsonObject> hits = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (JsonObject c : catalogCourses(r.backend)) {
                if (matches(keyword, c, "title", "name", "description", "teacherName", "teacherTitle", "categoryName")) {
                    hits.add(hotCourse(r.backend, c));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", page(hits, pageNo, pageSize));
        data.addProperty("total", hits.size());

        JsonArray skills = new JsonArray();
        if (pageNo == 1 && !keyword.isEmpty()) {
            for (JsonObject s : freeSkills(r.backend, search)) {
                boolean hit = str(s, "title").toLowerCase(Locale.ROOT).contains(keyword);
                for (JsonElement k : arr(s, "keywords")) {
                    hit |= keyword.contains(k.getAsString().toLowerCase(Locale.ROOT))
                            || k.getAsString().toLowerCase(Locale.ROOT).contains(keyword);
                }
                if (hit) {
                    JsonObject skill = new JsonObject();
                    skill.addProperty("id", str(s, "id"));
                    skill.addProperty("title", str(s, "title"));
                    skill.addProperty("videoDuration", s.has("videoDuration") ? s.get("videoDuration").getAsLong() : 0L);
                    skills.add(skill);
                }
            }
        }
        data.add("freeSkillList", skills);

        JsonArray hot = new JsonArray();
        if (hits.isEmpty() && skills.size() == 0) {
            hot = recommendations(r.backend, search);
        }
        data.add("hotCourses", hot);
        return Response.ok(data);
    }

    /** The free skill videos of the free zone (data/course.json) and of data/search.json, by id. */
    private static List<JsonObject> freeSkills(Backend b, JsonObject search) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        JsonObject zone = b.data("course").getAsJsonObject("freeZone");
        for (JsonElement e : arr(zone, "skills")) {
            byId.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : arr(search, "freeSkills")) {
            byId.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        return new ArrayList<>(byId.values());
    }

    private static JsonArray recommendations(Backend b, JsonObject search) {
        int n = search.has("searchRecommendCount") ? search.get("searchRecommendCount").getAsInt() : 4;
        List<JsonObject> courses = new ArrayList<>(catalogCourses(b));
        courses.sort((x, y) -> Integer.compare(num(y, "praiseCount"), num(x, "praiseCount")));
        JsonArray hot = new JsonArray();
        for (int i = 0; i < courses.size() && i < n; i++) {
            hot.add(hotCourse(b, courses.get(i)));
        }
        return hot;
    }

    // ------------------------------------------------------------------ my courses

    static Response myCourses(Request r) {
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        User u = r.user();
        List<JsonObject> mine = new ArrayList<>();
        if (u != null) {
            Set<String> removed = removedCourses(u);
            Map<String, JsonObject> catalog = new LinkedHashMap<>();
            for (JsonObject c : catalogCourses(r.backend)) {
                catalog.put(str(c, "id"), c);
            }
            long now = System.currentTimeMillis();
            for (Purchases.Entry p : Purchases.of(r.backend, u)) {
                if (removed.contains(p.courseId)) {
                    continue;
                }
                JsonObject c = catalog.get(p.courseId);
                if (c == null) {
                    continue;
                }
                JsonObject bean = courseBean(r.backend, c);
                bean.addProperty("buyDate", p.buyDate);
                bean.addProperty("buyFrom", p.expireDate <= 0 ? 1 : 2);
                bean.addProperty("expireDate", p.expireDate);
                bean.addProperty("systemDate", now);
                mine.add(bean);
            }
            mine.sort((x, y) -> Long.compare(y.get("buyDate").getAsLong(), x.get("buyDate").getAsLong()));
        }
        JsonObject pageVo = new JsonObject();
        pageVo.add("list", page(mine, pageNo, pageSize));
        pageVo.addProperty("total", mine.size());
        JsonObject data = new JsonObject();
        data.add("myCoursePageVo", pageVo);
        data.add("hotCourses", pageNo == 1 ? recommendations(r.backend, r.backend.data("search")) : new JsonArray());
        return Response.ok(data);
    }

    static Response removeMyCourse(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        String courseId = r.param("courseId");
        boolean owned = false;
        for (Purchases.Entry p : Purchases.of(r.backend, u)) {
            owned |= p.courseId.equals(courseId);
        }
        if (!owned) {
            return Response.fail(0, "课程不存在");
        }
        removedCourses(u).add(courseId);
        return Response.fail(1, "success");
    }

    private static Set<String> removedCourses(User u) {
        return u.get("myCourseRemoved", ConcurrentHashMap::newKeySet);
    }

    // ------------------------------------------------------------------ purchases (detail area)

    /**
     * Reads the courses a user bought from the state the purchase area keeps (user key
     * "purchases"): a collection of course ids, or a map keyed by course id whose values may carry
     * buyDate / expireDate (ms; 0 or absent = permanent).
     */
    static final class Purchases {
        static final class Entry {
            final String courseId;
            final long buyDate;
            final long expireDate;

            Entry(String courseId, long buyDate, long expireDate) {
                this.courseId = courseId;
                this.buyDate = buyDate;
                this.expireDate = expireDate;
            }
        }

        static List<Entry> of(Backend b, User u) {
            List<Entry> out = new ArrayList<>();
            Object state = u.data.get("purchases");
            if (state instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) state).entrySet()) {
                    JsonElement v = Response.GSON.toJsonTree(e.getValue());
                    JsonObject o = v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
                    out.add(new Entry(String.valueOf(e.getKey()), lng(o, "buyDate"), lng(o, "expireDate")));
                }
            } else if (state instanceof Iterable) {
                for (Object id : (Iterable<?>) state) {
                    out.add(new Entry(String.valueOf(id), 0L, 0L));
                }
            }
            return out;
        }

        private static long lng(JsonObject o, String key) {
            try {
                return o.has(key) ? o.get(key).getAsLong() : 0L;
            } catch (Exception e) {
                return 0L;
            }
        }
    }

    // ------------------------------------------------------------------ VIP center

    static Response categories(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(r.backend.data("catalog"), "categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("category", first(c, "category", "id", "categoryId"));
            item.addProperty("title", first(c, "title", "name", "categoryName"));
            out.add(item);
        }
        return Response.ok(out);
    }

    /** The caller is named by the wps_sid cookie (or the usual params). */
    static Response vipInfo(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        JsonObject data = r.backend.data("search").getAsJsonObject("vipDefault");
        Map<String, Object> vip = vipState(u);
        for (Map.Entry<String, Object> e : vip.entrySet()) {
            data.add(e.getKey(), Response.GSON.toJsonTree(e.getValue()));
        }
        data.addProperty("userId", u.id);
        return Response.ok(data);
    }

    /** Per-user VIP fields; a VIP purchase stores isJpkVipUser=1 and expireDate (ms) here. */
    public static Map<String, Object> vipState(User u) {
        return u.get("vip", ConcurrentHashMap::new);
    }

    // ------------------------------------------------------------------ articles

    static Response articleDetail(Request r) {
        JsonObject a = article(r.backend, r.param("articleId"));
        if (a == null) {
            return Response.fail(0, "文章不存在");
        }
        User u = r.user();
        JsonObject data = new JsonObject();
        String id = str(a, "id");
        String authorId = str(a, "userId");
        JsonObject author = author(r.backend, authorId);
        data.addProperty("id", id);
        data.addProperty("title", str(a, "title"));
        data.addProperty("userId", authorId);
        data.addProperty("userName", str(author, "userName"));
        data.addProperty("userPic", str(author, "pic"));
        data.addProperty("createTime", a.has("createTime") ? a.get("createTime").getAsLong() : 0L);
        Set<String> praisers = praisers(r.backend, id);
        data.addProperty("isPraise", u != null && praisers.contains(u.id) ? 1 : 0);
        data.addProperty("praiseCount", praisers.size());
        data.addProperty("isFollowed", u != null && follows(r.backend, u.id).contains(authorId) ? 1 : 0);
        data.addProperty("commentCount", commentCount(r.backend, id));
        data.add("topicList", arr(a, "topicList"));
        JsonArray content = new JsonArray();
        for (JsonElement e : arr(a, "contentList")) {
            JsonObject block = e.getAsJsonObject().deepCopy();
            String c = str(block, "content");
            if (num(block, "type") == 2) {
                block.addProperty("content", fileUrl(r.backend, c));
            }
            content.add(block);
        }
        data.add("contentList", content);
        return Response.ok(data);
    }

    static Response articlePraise(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        String id = r.param("articleId");
        if (article(r.backend, id) == null) {
            return Response.fail(0, "文章不存在");
        }
        if ("1".equals(r.param("status"))) {
            praisers(r.backend, id).add(u.id);
        } else {
            praisers(r.backend, id).remove(u.id);
        }
        return Response.ok();
    }

    static Response articleDelete(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        String id = r.param("articleId");
        JsonObject a = article(r.backend, id);
        if (a == null) {
            return Response.fail(0, "文章不存在");
        }
        if (!u.id.equals(str(a, "userId"))) {
            return Response.fail(0, "无权删除");
        }
        deleted(r.backend).add(id);
        return Response.ok();
    }

    /**
     * JSON body {articleId?, title, contentList:[{type, content}]}. With an articleId the author's
     * article is replaced; without one a new article of the caller is made.
     */
    static Response articleSave(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        JsonObject body = r.json();
        if (body == null) {
            body = new JsonObject();
            for (Map.Entry<String, String> e : r.params().entrySet()) {
                body.addProperty(e.getKey(), e.getValue());
            }
        }
        String title = str(body, "title").trim();
        if (title.isEmpty()) {
            return Response.fail(0, "标题不能为空");
        }
        String id = str(body, "articleId");
        JsonObject saved;
        if (!id.isEmpty()) {
            JsonObject old = article(r.backend, id);
            if (old == null) {
                return Response.fail(0, "文章不存在");
            }
            if (!u.id.equals(str(old, "userId"))) {
                return Response.fail(0, "无权编辑");
            }
            saved = old.deepCopy();
        } else {
            id = "a" + NEXT_ID.getAndIncrement();
            saved = new JsonObject();
            saved.addProperty("id", id);
            saved.addProperty("userId", u.id);
            saved.addProperty("createTime", System.currentTimeMillis());
            saved.add("topicList", new JsonArray());
        }
        saved.addProperty("title", title);
        if (body.has("contentList") && body.get("contentList").isJsonArray()) {
            saved.add("contentList", body.get("contentList"));
        } else if (!saved.has("contentList")) {
            saved.add("contentList", new JsonArray());
        }
        savedArticles(r.backend).put(id, saved);
        JsonObject data = new JsonObject();
        data.addProperty("articleId", id);
        return Response.ok(data);
    }

    /** The live articles of userId (all when absent), newest first. */
    static Response articleList(Request r) {
        String userId = r.param("userId", "");
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : articles(r.backend)) {
            if (!userId.isEmpty() && !userId.equals(str(a, "userId"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            String id = str(a, "id");
            item.addProperty("id", id);
            item.addProperty("title", str(a, "title"));
            item.addProperty("praiseCount", praisers(r.backend, id).size());
            item.addProperty("commentCount", commentCount(r.backend, id));
            item.addProperty("createTime", a.has("createTime") ? a.get("createTime").getAsLong() : 0L);
            items.add(item);
        }
        items.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
        JsonObject data = new JsonObject();
        data.add("list", page(items, pageNo, pageSize));
        data.addProperty("total", items.size());
        return Response.ok(data);
    }

    static Response userFollow(Request r) {
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "未登录");
        }
        String userId = r.param("userId", "");
        if (userId.isEmpty() || userId.equals(u.id)) {
            return Response.fail(0, "无法关注");
        }
        if ("1".equals(r.param("status"))) {
            follows(r.backend, u.id).add(userId);
        } else {
            follows(r.backend, u.id).remove(userId);
        }
        return Response.ok();
    }

    static Response userCenter(Request r) {
        String userId = r.param("userId", "");
        JsonObject author = author(r.backend, userId);
        if (author == null) {
            return Response.fail(0, "用户不存在");
        }
        User u = r.user();
        int fans = 0;
        Map<String, Set<String>> all = r.backend.state("userFollows", ConcurrentHashMap::new);
        for (Set<String> s : all.values()) {
            fans += s.contains(userId) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        data.addProperty("userName", str(author, "userName"));
        data.addProperty("pic", str(author, "pic"));
        data.addProperty("followCount", follows(r.backend, userId).size());
        data.addProperty("fansCount", fans);
        data.addProperty("isFollowed", u != null && follows(r.backend, u.id).contains(userId) ? 1 : 0);
        return Response.ok(data);
    }

    // ------------------------------------------------------------------ article comments (zid 11)

    /**
     * comment/list/v2 for an article (zid 11, wid = articleId): {top:[], list:[comments, newest
     * first]}, each comment with its replyList. Returns null for other zids, so the route owner
     * can hand only article requests here.
     */
    public static Response articleComments(Request r) {
        if (!ARTICLE_ZID.equals(r.param("zid"))) {
            return null;
        }
        String articleId = r.param("wid", r.param("courseId", ""));
        List<JsonObject> list = comments(r.backend, articleId);
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("top", new JsonArray());
        data.add("list", out);
        data.add("teacherList", new JsonArray());
        return Response.ok(data);
    }

    /**
     * comment/post for an article (JSON body {wid, zid:"11", retype 1 comment / 2 reply, restext,
     * commentId for a reply}). Answers the stored comment. Returns null for other zids.
     */
    public static Response postArticleComment(Request r) {
        JsonObject body = r.json();
        String zid = body != null ? str(body, "zid") : r.param("zid", "");
        if (!ARTICLE_ZID.equals(zid)) {
            return null;
        }
        User u = r.user();
        if (u == null) {
            return Response.fail(0, "请先登录");
        }
        String articleId = body != null ? str(body, "wid") : r.param("wid", "");
        String text = (body != null ? str(body, "restext") : r.param("restext", "")).trim();
        String retype = body != null ? str(body, "retype") : r.param("retype", "1");
        if (article(r.backend, articleId) == null) {
            return Response.fail(0, "文章不存在");
        }
        if (text.isEmpty()) {
            return Response.fail(0, "请输入内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", NEXT_ID.getAndIncrement());
        c.addProperty("articleId", articleId);
        c.addProperty("userId", u.id);
        c.addProperty("userName", u.name == null ? "" : u.name);
        c.addProperty("pic", u.pic == null ? "" : u.pic);
        c.addProperty("content", text);
        c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        c.add("replyList", new JsonArray());
        if ("2".equals(retype)) {
            String parentId = body != null ? str(body, "commentId") : r.param("commentId", "");
            JsonObject parent = null;
            for (JsonObject p : comments(r.backend, articleId)) {
                if (str(p, "id").equals(parentId)) {
                    parent = p;
                }
            }
            if (parent == null) {
                return Response.fail(0, "评论不存在");
            }
            JsonObject reply = c.deepCopy();
            reply.addProperty("parentId", parentId);
            articleComments(r.backend).add(reply);
        } else {
            articleComments(r.backend).add(c);
        }
        return Response.ok(c);
    }

    /** Seed and posted comments of an article, oldest first, replies folded into replyList. */
    private static List<JsonObject> comments(Backend b, String articleId) {
        List<JsonObject> top = new ArrayList<>();
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonElement e : arr(b.data("search"), "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (articleId.equals(str(c, "articleId"))) {
                top.add(c);
                byId.put(str(c, "id"), c);
            }
        }
        for (JsonObject posted : articleComments(b)) {
            if (!articleId.equals(str(posted, "articleId"))) {
                continue;
            }
            JsonObject c = posted.deepCopy();
            String parentId = str(c, "parentId");
            if (parentId.isEmpty()) {
                c.add("replyList", new JsonArray());
                top.add(c);
                byId.put(str(c, "id"), c);
            } else if (byId.containsKey(parentId)) {
                c.remove("parentId");
                JsonObject parent = byId.get(parentId);
                if (!parent.has("replyList")) {
                    parent.add("replyList", new JsonArray());
                }
                parent.getAsJsonArray("replyList").add(c);
            }
        }
        return top;
    }

    private static int commentCount(Backend b, String articleId) {
        int n = 0;
        for (JsonObject c : comments(b, articleId)) {
            n += 1 + arr(c, "replyList").size();
        }
        return n;
    }

    private static List<JsonObject> articleComments(Backend b) {
        return b.state("articleComments", CopyOnWriteArrayList::new);
    }

    // ------------------------------------------------------------------ article helpers

    /** Seed articles with the saved versions applied, without the deleted ones. */
    private static List<JsonObject> articles(Backend b) {
        Map<String, JsonObject> all = new LinkedHashMap<>();
        for (JsonElement e : arr(b.data("search"), "articles")) {
            JsonObject a = e.getAsJsonObject();
            all.put(str(a, "id"), a);
        }
        for (Map.Entry<String, JsonObject> e : savedArticles(b).entrySet()) {
            all.put(e.getKey(), e.getValue().deepCopy());
        }
        Set<String> deleted = deleted(b);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : all.values()) {
            if (!deleted.contains(str(a, "id"))) {
                out.add(a);
            }
        }
        return out;
    }

    private static JsonObject article(Backend b, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject a : articles(b)) {
            if (id.equals(str(a, "id"))) {
                return a;
            }
        }
        return null;
    }

    /** A seed author or a backend user (name and picture of the user win when set). */
    private static JsonObject author(Backend b, String userId) {
        JsonObject found = null;
        for (JsonElement e : arr(b.data("search"), "authors")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "userId").equals(userId)) {
                found = a;
            }
        }
        User user = b.userById(userId);
        if (user != null) {
            if (found == null) {
                found = new JsonObject();
                found.addProperty("userId", userId);
            }
            if (user.name != null && !user.name.isEmpty()) {
                found.addProperty("userName", user.name);
            }
            if (user.pic != null && !user.pic.isEmpty()) {
                found.addProperty("pic", user.pic);
            }
        }
        return found;
    }

    private static Set<String> praisers(Backend b, String articleId) {
        Map<String, Set<String>> m = b.state("articlePraises", ConcurrentHashMap::new);
        return m.computeIfAbsent(articleId, k -> ConcurrentHashMap.newKeySet());
    }

    private static Set<String> follows(Backend b, String followerId) {
        Map<String, Set<String>> m = b.state("userFollows", ConcurrentHashMap::new);
        return m.computeIfAbsent(followerId, k -> ConcurrentHashMap.newKeySet());
    }

    private static Set<String> deleted(Backend b) {
        return b.state("articleDeleted", ConcurrentHashMap::newKeySet);
    }

    private static Map<String, JsonObject> savedArticles(Backend b) {
        return b.state("articleSaved", ConcurrentHashMap::new);
    }

    // ------------------------------------------------------------------ catalog helpers

    /** The courses of data/catalog.json ("courses" array, else the first array of course objects). */
    static List<JsonObject> catalogCourses(Backend b) {
        JsonObject catalog = b.data("catalog");
        JsonArray courses = arr(catalog, "courses");
        if (courses.size() == 0) {
            for (Map.Entry<String, JsonElement> e : catalog.entrySet()) {
                if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() > 0
                        && e.getValue().getAsJsonArray().get(0).isJsonObject()
                        && e.getValue().getAsJsonArray().get(0).getAsJsonObject().has("title")
                        && e.getValue().getAsJsonArray().get(0).getAsJsonObject().has("id")) {
                    courses = e.getValue().getAsJsonArray();
                    break;
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : courses) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static final String[] HOT_FIELDS = {"id", "title", "description", "teacherImage", "price", "count",
            "type", "url", "discountMark", "isVipCourse", "praiseCount", "exclusiveCourse", "camp", "courseType"};
    private static final String[] COURSE_FIELDS = {"id", "resource", "title", "teacherTitle", "description",
            "image", "category", "count", "url", "teacherName", "type", "price", "discountMark",
            "currentLearnChapter", "teacherImage", "isComment", "learnPercent"};

    /** A catalog course in the HotCoursesBean shape (the cover is shown as the row image). */
    private static JsonObject hotCourse(Backend b, JsonObject c) {
        JsonObject o = copy(c, HOT_FIELDS);
        if (c.has("image")) {
            o.addProperty("teacherImage", fileUrl(b, str(c, "image")));
        }
        if (!o.has("description") && c.has("desc")) {
            o.add("description", c.get("desc"));
        }
        if (!o.has("title") && c.has("name")) {
            o.add("title", c.get("name"));
        }
        if (!o.has("teacherImage") && c.has("image")) {
            o.add("teacherImage", c.get("image"));
        }
        return o;
    }

    /** A catalog course in the CourseBean shape (purchase fields are added by the caller). */
    private static JsonObject courseBean(Backend b, JsonObject c) {
        JsonObject o = copy(c, COURSE_FIELDS);
        if (c.has("image")) {
            o.addProperty("image", fileUrl(b, str(c, "image")));
            o.addProperty("teacherImage", fileUrl(b, str(c, "image")));
        }
        if (!o.has("description") && c.has("desc")) {
            o.add("description", c.get("desc"));
        }
        if (!o.has("title") && c.has("name")) {
            o.add("title", c.get("name"));
        }
        if (!o.has("teacherImage") && c.has("image")) {
            o.add("teacherImage", c.get("image"));
        }
        return o;
    }

    /** A data value "files/<name>" as the URL this backend serves it at. */
    private static String fileUrl(Backend b, String value) {
        return value.startsWith("files/") ? b.fileUrl(value.substring("files/".length())) : value;
    }

    private static JsonObject copy(JsonObject c, String[] fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            JsonElement v = c.get(f);
            if (v != null && (v.isJsonPrimitive() || v.isJsonNull())) {
                o.add(f, v);
            }
        }
        return o;
    }

    // ------------------------------------------------------------------ small helpers

    private static boolean matches(String keyword, JsonObject o, String... fields) {
        for (String f : fields) {
            if (str(o, f).toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray page(List<JsonObject> all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        int from = (pageNo - 1) * pageSize;
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (Exception ex) {
            return 0;
        }
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).isJsonNull()) {
                return str(o, k);
            }
        }
        return "";
    }
}
