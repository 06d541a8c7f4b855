/*
 * Holds fixed string pieces for ESN handling. The prefix is assigned in a static block right after
 * Initializer.initialize runs, both on first use of the class.
 */
package com.netflix.mediaclient.securestore;

import com.netflix.mediaclient.util.Initializer;

public final class EsnConstants {
    private static String prefix;

    static {
        Initializer.initialize();
        prefix = "NFANDROID1-";
    }

    public static String getEsnPrefix() {
        return prefix;
    }

    public static String getSecret() {
        return "PLACEHOLDER_SECRET";
    }

    public static String getHyphen() {
        return "-";
    }

    public static String getUnderscore() {
        return "_";
    }
}
