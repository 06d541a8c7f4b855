package com.netflix.mediaclient.util;

import java.util.Locale;

/**
 * Formats log messages: with no arguments the message is returned as it is (so a stray '%' is
 * kept), otherwise it is a java.util.Formatter pattern.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return msg;
        }
        return String.format(Locale.US, msg, args);
    }
}
