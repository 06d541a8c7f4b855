/*
 * Null-tolerant string helpers for whitespace replacement, null-safe equality, US-locale
 * formatting, HTML parsing and blank checks.
 */
package com.netflix.mediaclient.util;

import android.text.Html;
import android.text.Spanned;

import java.nio.charset.Charset;
import java.util.Locale;

public final class StringHelper {
    public static final String LINE_SEPARATOR;

    static {
        Charset.forName("UTF-8");
        LINE_SEPARATOR = System.getProperty("line.separator");
    }

    /**
     * Each whitespace character is replaced on its own, so "a  b" with "_" becomes "a__b"; null
     * gives an empty string.
     */
    public static String replaceWhitespace(String s, String s2, boolean b) {
        if (s == null) {
            return "";
        }
        return s.replaceAll("\\s", s2);
    }

    public static boolean equalsNullSafe(String str, String str2) {
        if (str == null) {
            return str2 == null;
        }
        return str.equals(str2);
    }

    /**
     * Without arguments, the format string is returned unparsed, so a literal % stays as is.
     */
    public static String format(String format, Object... argList) {
        return (argList != null && argList.length > 0) ? String.format(Locale.US, format, argList) : format;
    }

    public static Spanned toSpanned(String html) {
        return (html == null) ? null : Html.fromHtml(html, 0);
    }

    public static boolean isBlank(String str) {
        return str == null || "".equals(str.trim());
    }

    public static boolean isNotBlank(String str) {
        return str != null && !"".equals(str.trim());
    }

    /**
     * Trimming first drops edge whitespace instead of replacing it, so " a b " with "_" gives
     * "a_b".
     */
    public static String trimAndReplaceWhitespace(String s, String s2) {
        if (s == null) {
            return "";
        }
        return s.trim().replaceAll("\\s", s2);
    }
}
