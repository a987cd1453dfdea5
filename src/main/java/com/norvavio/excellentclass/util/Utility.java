/*
 * Static helpers shared across the app. A lazily created main-thread Handler lets showToast build
 * and show toasts on the UI thread, and one static Toast is cancelled and replaced on each call.
 * The rest cover dp-to-pixel and network checks against system services, byte-to-hex and UTF-8
 * conversion, and queries on the application's media session connection that report whether audio,
 * or a given chapter id, is playing.
 */
package com.norvavio.excellentclass.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Utility {
    public static final String TAG = Utility.class.getSimpleName();
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private static Handler sMainThreadHandler = null;

    /**
     * Creates the Handler on the main Looper at first use and returns that same instance
     * afterwards, so anything posted to it runs on the UI thread whichever thread posts.
     */
    public static Handler getMainThreadHandler() {
        if (sMainThreadHandler == null) {
            sMainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return sMainThreadHandler;
    }

    /**
     * The buffer from Charset.encode can have more capacity than content, so the array is sized
     * from limit() to hold exactly the encoded bytes. A null string gives null, and malformed
     * input such as a lone surrogate is replaced rather than thrown.
     */
    private static byte[] encode(Charset charset, String str) {
        if (str == null) {
            return null;
        }
        ByteBuffer byteBuffer = charset.encode(CharBuffer.wrap(str));
        byte[] bytes = new byte[byteBuffer.limit()];
        byteBuffer.get(bytes);
        return bytes;
    }

    public static byte[] toUtf8(String str) {
        return encode(UTF_8, str);
    }

    /**
     * Masking with 0xff first lets negative byte values work. For b = 200, 200 >> 4 = 12 gives 'C'
     * and 200 & 0xf = 8 gives '8', so "C8" is appended; b = -1 appends "FF". The same builder is
     * returned for chaining.
     */
    public static StringBuilder byteToHex(StringBuilder sb, int b) {
        b &= 0xff;
        sb.append("0123456789ABCDEF".charAt(b >> 4));
        sb.append("0123456789ABCDEF".charAt(b & 0xf));
        return sb;
    }

    /**
     * Holds the most recent toast so the next call can cancel it; it is only assigned inside the
     * main-thread runnable.
     */
    private static Toast mToast;

    public static void showToast(Context context, @StringRes int textId) {
        showToast(context, context.getResources().getString(textId));
    }

    public static void showToast(final Context context, @StringRes int textId, int duration) {
        showToast(context, context.getResources().getString(textId), duration);
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(final Context context, final String message, final int duration) {
        // Cancelling happens on the caller's thread and before the null check, so even a call with
        // a null context dismisses the toast already showing.
        if (mToast != null) {
            mToast.cancel();
        }
        if (context == null) {
            return;
        }
        // The toast is built inside the posted runnable so it is created on the main thread; the
        // application context keeps it from holding the caller's Activity.
        getMainThreadHandler().post(() -> {
            mToast = Toast.makeText(context.getApplicationContext(), message, duration);
            mToast.setGravity(Gravity.CENTER, 10, 100);
            mToast.show();
        });
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel for positive values: at density
     * 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dip2Px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * True only when an active network exists and reports itself available; no active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null ? ni.isAvailable() : false;
    }

    private static String getFileNameUnknown(String fileName) {
        return TextUtils.isEmpty(fileName) ? "Unknown" : fileName;
    }

    /**
     * Only the CONNECTED state counts, so Wi-Fi that is still connecting, or no Wi-Fi info at all,
     * gives false.
     */
    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            return networkInfo.getState() != NetworkInfo.State.CONNECTED ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Lower-case whole-array counterpart of byteToHex, two chars per byte: {0x0F, (byte) 0xFF}
     * becomes "0fff", and an empty array yields a zero-length string.
     */
    private static String toHexString(byte[] bytes) {
        char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0f];
        }
        return new String(hexChars);
    }

    public static MediaSessionConnection getSessionConnection() {
        return WpsApp.getApplication().getSessionConnection();
    }

    /**
     * Playing and buffering both count, and the current metadata's media id must equal chapterId.
     * An empty id, or a missing connection, controller or metadata, gives false before the
     * playback state is read.
     */
    public static boolean isPlayingChapter(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) return false;
        if (getSessionConnection() == null) return false;
        MediaControllerCompat mediaControllerCompat = getSessionConnection().getMediaController();
        if (mediaControllerCompat == null) return false;
        MediaMetadataCompat mediaMetadataCompat = mediaControllerCompat.getMetadata();
        if (mediaMetadataCompat == null) return false;
        PlaybackStateCompat playbackStateCompat = mediaControllerCompat.getPlaybackState();
        return (playbackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING || playbackStateCompat.getState() == PlaybackStateCompat.STATE_BUFFERING)
                && chapterId.equals(mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
    }

    public static boolean isPlayingAudio() {
        if (getSessionConnection() == null) return false;
        MediaControllerCompat mediaControllerCompat = getSessionConnection().getMediaController();
        if (mediaControllerCompat == null) return false;
        MediaMetadataCompat mediaMetadataCompat = mediaControllerCompat.getMetadata();
        if (mediaMetadataCompat == null) return false;
        PlaybackStateCompat playbackStateCompat = mediaControllerCompat.getPlaybackState();
        return (playbackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING || playbackStateCompat.getState() == PlaybackStateCompat.STATE_BUFFERING);
    }

    /**
     * Unlike the two checks above, only STATE_PLAYING counts here, so while buffering this returns
     * null rather than the media id.
     */
    public static String getPlayingChapter() {
        if (getSessionConnection() == null) return null;
        MediaControllerCompat mediaControllerCompat = getSessionConnection().getMediaController();
        if (mediaControllerCompat == null) return null;
        MediaMetadataCompat mediaMetadataCompat = mediaControllerCompat.getMetadata();
        if (mediaMetadataCompat == null) return null;
        PlaybackStateCompat playbackStateCompat = mediaControllerCompat.getPlaybackState();
        return playbackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING ?
                mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                : null;
    }
}
