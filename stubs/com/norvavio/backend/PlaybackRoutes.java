/*
 * Backend stand-in (test/dev only, not app code): the course player and download API.
 *   /API_V2/comment/list/v2   - a chapter's comments (zid 1): teacherList, top, self, list
 *   /API_V2/comment/post      - posts a comment on a chapter (JSON body {wid, restext, ...})
 *   /API_V2/course/record     - stores the caller's learning progress of a chapter
 *   /API_V2/course/download   - a course's downloadable chapters (media urls only when owned)
 *   /files/media/<chapterId>.wav - each catalog chapter's media: silent 8-bit mono WAV of the
 *                               chapter's duration (the players read the duration from the header)
 * Article comments (zid 11) are handed to SearchRoutes. State: backend "chapterComments"
 * (posted comments); user "learnRecords" Map chapterId -> {seconds, isFinished, learnSeconds},
 * read by other areas through learnRecord(). Ownership: DetailRoutes.isBought (a free course too
 * only once the user enrolled through order/free).
 */
package com.norvavio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlaybackRoutes {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(800001);

    private PlaybackRoutes() {
    }

    public static void register(Backend b) {
        b.route("/API_V2/comment/list/v2", PlaybackRoutes::comments);
        b.route("/API_V2/comment/post", PlaybackRoutes::postComment);
        b.route("/API_V2/course/record", PlaybackRoutes::record);
        b.route("/API_V2/course/download", PlaybackRoutes::download);
        int rate = b.data("playback").get("sampleRate").getAsInt();
        for (JsonElement c : SearchRoutes.arr(b.data("catalog"), "courses")) {
            for (JsonElement ch : SearchRoutes.arr(c.getAsJsonObject(), "chapters")) {
                JsonObject chapter = ch.getAsJsonObject();
                b.putFile(mediaName(SearchRoutes.str(chapter, "id")), wav(rate, chapter.get("duration").getAsInt()));
            }
        }
    }

    /** The url of a chapter's media (call inside a handler). */
    public static String mediaUrl(Backend b, String chapterId) {
        return b.fileUrl(mediaName(chapterId));
    }

    private static String mediaName(String chapterId) {
        return "media/" + chapterId + ".wav";
    }

    /** The caller's stored progress of a chapter ({seconds, isFinished, learnSeconds}), or null. */
    public static JsonObject learnRecord(User u, String chapterId) {
        return u == null ? null : records(u).get(chapterId);
    }

    private static Map<String, JsonObject> records(User u) {
        return u.get("learnRecords", ConcurrentHashMap::new);
    }

    private static byte[] wav(int rate, int seconds) {
        int size = rate * seconds;
        ByteBuffer buf = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes()).putInt(36 + size).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(size);
        while (buf.hasRemaining()) {
            buf.put((byte) 0x80);
        }
        return buf.array();
    }

    /** The catalog course holding the chapter, or null. */
    private static JsonObject courseOfChapter(Backend b, String chapterId) {
        for (JsonElement c : SearchRoutes.arr(b.data("catalog"), "courses")) {
            for (JsonElement ch : SearchRoutes.arr(c.getAsJsonObject(), "chapters")) {
                if (chapterId.equals(SearchRoutes.str(ch.getAsJsonObject(), "id"))) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject course(Backend b, String courseId) {
        for (JsonElement c : SearchRoutes.arr(b.data("catalog"), "courses")) {
            if (courseId.equals(SearchRoutes.str(c.getAsJsonObject(), "id"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The purchase entry of the course, or null when the user has not bought it. */
    private static SearchRoutes.Purchases.Entry purchase(Backend b, User u, String courseId) {
        if (u == null) return null;
        for (SearchRoutes.Purchases.Entry e : SearchRoutes.Purchases.of(b, u)) {
            if (e.courseId.equals(courseId)) return e;
        }
        return null;
    }

    private static List<JsonObject> posted(Backend b) {
        return b.state("chapterComments", CopyOnWriteArrayList::new);
    }

    static Response comments(Request r) {
        Response article = SearchRoutes.articleComments(r);
        if (article != null) return article;
        String chapterId = r.param("wid", "");
        JsonObject course = courseOfChapter(r.backend, chapterId);
        JsonArray teachers = new JsonArray();
        if (course != null) {
            JsonObject t = new JsonObject();
            t.addProperty("userId", "teacher-" + SearchRoutes.str(course, "id"));
            t.addProperty("role", SearchRoutes.str(course, "teacherName"));
            teachers.add(t);
        }
        User u = r.user();
        JsonArray top = new JsonArray();
        JsonArray self = new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement e : SearchRoutes.arr(r.backend.data("playback"), "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (chapterId.equals(SearchRoutes.str(c, "chapterId"))) {
                (c.has("top") && c.get("top").getAsBoolean() ? top : list).add(c);
            }
        }
        List<JsonObject> posted = posted(r.backend);
        for (int i = posted.size() - 1; i >= 0; i--) {
            JsonObject c = posted.get(i);
            if (chapterId.equals(SearchRoutes.str(c, "chapterId"))) {
                list.add(c);
                if (u != null && u.id.equals(SearchRoutes.str(c, "userId"))) self.add(c);
            }
        }
        JsonObject data = new JsonObject();
        data.add("teacherList", teachers);
        data.add("top", top);
        data.add("self", self);
        data.add("list", list);
        return Response.ok(data);
    }

    static Response postComment(Request r) {
        Response article = SearchRoutes.postArticleComment(r);
        if (article != null) return article;
        User u = r.user();
        if (u == null) return Response.fail(0, "请先登录");
        JsonObject body = r.json();
        String chapterId = body != null ? SearchRoutes.str(body, "wid") : r.param("wid", "");
        String text = (body != null ? SearchRoutes.str(body, "restext") : r.param("restext", "")).trim();
        if (courseOfChapter(r.backend, chapterId) == null) return Response.fail(0, "章节不存在");
        if (text.isEmpty()) return Response.fail(0, "留言不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", NEXT_ID.getAndIncrement());
        c.addProperty("chapterId", chapterId);
        c.addProperty("userId", u.id);
        c.addProperty("userName", u.name == null ? "" : u.name);
        c.addProperty("pic", u.pic == null ? "" : u.pic);
        c.addProperty("content", text);
        c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        c.add("replyList", new JsonArray());
        posted(r.backend).add(c);
        return Response.ok(c);
    }

    static Response record(Request r) {
        User u = r.user();
        if (u == null) return Response.fail(0, "请先登录");
        String chapterId = r.param("chapterId", "");
        if (courseOfChapter(r.backend, chapterId) == null) return Response.fail(0, "章节不存在");
        int finished = r.intParam("isFinished", 0);
        records(u).compute(chapterId, (id, old) -> {
            JsonObject rec = new JsonObject();
            boolean wasFinished = old != null && old.get("isFinished").getAsInt() == 1;
            rec.addProperty("seconds", r.intParam("seconds", 0));
            rec.addProperty("isFinished", finished == 1 || wasFinished ? 1 : 0);
            rec.addProperty("learnSeconds", (old == null ? 0 : old.get("learnSeconds").getAsInt()) + r.intParam("learnSeconds", 0));
            return rec;
        });
        return Response.ok();
    }

    static Response download(Request r) {
        String courseId = r.param("courseId", "");
        JsonObject course = course(r.backend, courseId);
        if (course == null) return Response.fail(0, "课程不存在");
        SearchRoutes.Purchases.Entry bought = purchase(r.backend, r.user(), courseId);
        boolean owned = DetailRoutes.isBought(r.user(), courseId);
        JsonArray chapters = new JsonArray();
        int number = 0;
        for (JsonElement e : SearchRoutes.arr(course, "chapters")) {
            JsonObject ch = e.getAsJsonObject();
            String id = SearchRoutes.str(ch, "id");
            JsonObject d = new JsonObject();
            d.addProperty("chapterId", id);
            d.addProperty("chapterTitle", SearchRoutes.str(ch, "title"));
            d.addProperty("mediaUrl", owned ? mediaUrl(r.backend, id) : "");
            d.addProperty("mediaLength", ch.get("duration").getAsInt());
            d.addProperty("mediaType", ch.get("mediaType").getAsInt());
            d.addProperty("number", ++number);
            d.addProperty("webContent", "<h3>" + SearchRoutes.str(ch, "title") + "</h3>");
            d.addProperty("liveState", -1);
            chapters.add(d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("courseName", SearchRoutes.str(course, "title"));
        data.addProperty("description", SearchRoutes.str(course, "desc"));
        data.addProperty("teacherImage", r.backend.fileUrl(SearchRoutes.str(course, "teacherImage").replaceFirst("^files/", "")));
        data.addProperty("expireDate", bought == null ? 0 : bought.expireDate);
        data.addProperty("isBuy", owned ? 1 : 0);
        data.add("chapterDownloadList", chapters);
        return Response.ok(data);
    }
}
