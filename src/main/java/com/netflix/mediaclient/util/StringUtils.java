package com.netflix.mediaclient.util;

/**
 * Null-safe string checks that the services call. Empty means null or of length 0 (whitespace
 * counts as text here, unlike StringHelper.isBlank).
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True when both are null or both hold the same characters.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean safeEquals(String a, String b) {
        return isEqual(a, b);
    }
}
