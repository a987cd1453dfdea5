/*
 * Backend stand-in (test/dev only, not app code): GET /files/<name> serves the bytes of a file
 * put with Backend.putFile or shipped in data/files/, honouring a single "Range: bytes=a-b" header
 * (206 with Content-Range, 416 when the start is past the end).
 */
package com.norvavio.backend;

import java.util.Arrays;
import java.util.Locale;

public final class FileRoutes {
    private FileRoutes() {
    }

    public static void register(Backend b) {
        b.routePrefix("/files/", FileRoutes::serve);
    }

    static Response serve(Request r) {
        String name = r.path.substring("/files/".length());
        byte[] bytes = r.backend.file(name);
        if (bytes == null) {
            return Response.text(404, "no file " + name);
        }
        String type = contentType(name);
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring("bytes=".length()).split("-", -1);
            long len = bytes.length;
            long start, end;
            try {
                if (se[0].trim().isEmpty()) { // suffix: the last N bytes
                    start = Math.max(0, len - Long.parseLong(se[1].trim()));
                    end = len - 1;
                } else {
                    start = Long.parseLong(se[0].trim());
                    end = se[1].trim().isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(se[1].trim()));
                }
            } catch (NumberFormatException e) {
                return Response.bytes(bytes, type).header("Accept-Ranges", "bytes");
            }
            if (start >= len || start > end) {
                return new Response(416, null, null).header("Content-Range", "bytes */" + len);
            }
            byte[] part = Arrays.copyOfRange(bytes, (int) start, (int) end + 1);
            return new Response(206, type, part)
                    .header("Content-Range", "bytes " + start + "-" + end + "/" + len)
                    .header("Accept-Ranges", "bytes");
        }
        return Response.bytes(bytes, type).header("Accept-Ranges", "bytes");
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".m4a")) return "audio/mp4";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }
}
