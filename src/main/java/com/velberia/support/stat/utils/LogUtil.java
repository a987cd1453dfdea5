package com.velberia.support.stat.utils;

import android.util.Log;

/**
 * 日志工具，消息中的 {} 依次替换为参数；最后一个未用到的 Throwable 参数连同堆栈输出。
 * d 只在调试模式下输出，e 总是输出。
 */
public class LogUtil {
    private static final String TAG = "VelberiaStat";
    private static volatile boolean sDebug = false;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String msg, Object... args) {
        if (!sDebug) {
            return;
        }
        Throwable tr = lastThrowable(msg, args);
        if (tr != null) {
            Log.d(TAG, format(msg, args), tr);
        } else {
            Log.d(TAG, format(msg, args));
        }
    }

    public static void e(String msg, Object... args) {
        Throwable tr = lastThrowable(msg, args);
        if (tr != null) {
            Log.e(TAG, format(msg, args), tr);
        } else {
            Log.e(TAG, format(msg, args));
        }
    }

    private static Throwable lastThrowable(String msg, Object... args) {
        if (args == null || args.length == 0 || !(args[args.length - 1] instanceof Throwable)) {
            return null;
        }
        return placeholders(msg) < args.length ? (Throwable) args[args.length - 1] : null;
    }

    private static int placeholders(String msg) {
        int count = 0;
        if (msg != null) {
            int index = msg.indexOf("{}");
            while (index >= 0) {
                count++;
                index = msg.indexOf("{}", index + 2);
            }
        }
        return count;
    }

    private static String format(String msg, Object... args) {
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length() + 32);
        int start = 0;
        int argIndex = 0;
        int index = text.indexOf("{}");
        while (index >= 0 && argIndex < args.length) {
            sb.append(text, start, index).append(String.valueOf(args[argIndex++]));
            start = index + 2;
            index = text.indexOf("{}", start);
        }
        sb.append(text.substring(start));
        return sb.toString();
    }
}
