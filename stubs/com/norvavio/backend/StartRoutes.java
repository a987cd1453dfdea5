/*
 * Backend stand-in (test/dev only, not app code): the start screens' API, from data/start.json.
 *   /API_V2/app/update  - compares the caller's "version" with update.versionName; an older caller
 *                         gets update:true and the URL of the served APK (made here, see apk()).
 *   /API_V2/splash/info - the splash ad of the data (image served under /files/), or code 0 when
 *                         the data has none.
 */
package com.norvavio.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StartRoutes {
    private StartRoutes() {
    }

    public static void register(Backend b) {
        JsonObject update = b.data("start").getAsJsonObject("update");
        if (update != null) {
            b.putFile(update.get("apkFile").getAsString(), apk(update.get("versionName").getAsString()));
        }
        b.route("/API_V2/app/update", StartRoutes::update);
        b.route("/API_V2/splash/info", StartRoutes::splash);
    }

    static Response update(Request r) {
        JsonObject latest = r.backend.data("start").getAsJsonObject("update");
        if (latest == null) {
            return Response.fail(0, "no update info");
        }
        String callerVersion = r.param("version", "");
        String latestVersion = latest.get("versionName").getAsString();
        boolean update = callerVersion.matches(".*\\d.*") && compareVersions(callerVersion, latestVersion) < 0;
        JsonObject data = new JsonObject();
        data.addProperty("update", update);
        data.addProperty("updateType", latest.get("updateType").getAsInt());
        data.addProperty("url", r.backend.fileUrl(latest.get("apkFile").getAsString()));
        data.addProperty("versionName", latestVersion);
        data.addProperty("content", latest.get("content").getAsString());
        return Response.ok(data);
    }

    static Response splash(Request r) {
        JsonElement ad = r.backend.data("start").get("splash");
        if (ad == null || !ad.isJsonObject()) {
            return Response.fail(0, "no splash ad");
        }
        JsonObject data = ad.getAsJsonObject();
        data.addProperty("image", absolute(r.backend, data.get("image").getAsString()));
        data.addProperty("url", absolute(r.backend, data.get("url").getAsString()));
        return Response.ok(data);
    }

    /** A bare file name means a file this backend serves under /files/. */
    private static String absolute(Backend b, String nameOrUrl) {
        return nameOrUrl.contains("://") ? nameOrUrl : b.fileUrl(nameOrUrl);
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"; missing parts are 0). */
    static int compareVersions(String a, String b) {
        String[] pa = a.replaceAll("^[^0-9]+", "").split("[^0-9]+");
        String[] pb = b.replaceAll("^[^0-9]+", "").split("[^0-9]+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The update package served for download: a zip (as an APK is) naming its version, padded to
     * 64 KiB of stored bytes so download progress has several steps. It is not installable.
     */
    static byte[] apk(String versionName) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                zip.write(versionName.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.setLevel(0);
                zip.putNextEntry(new ZipEntry("assets/padding.bin"));
                byte[] pad = new byte[64 * 1024];
                for (int i = 0; i < pad.length; i++) {
                    pad[i] = (byte) (i * 31 + 7);
                }
                zip.write(pad);
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
