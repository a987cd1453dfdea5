package com.velberia.support.stat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public enum Format {
        YMD_HH_MM_SS_SSS_Z("yyyy-MM-dd HH:mm:ss.SSS Z");

        private final String pattern;

        Format(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    public static String format(Date date, Format format) {
        return new SimpleDateFormat(format.getPattern(), Locale.US).format(date);
    }
}
