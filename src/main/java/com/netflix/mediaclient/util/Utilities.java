/*
 * Classifies errors of type com.netflix.msl.a.CompositeMetrics by comparing getMetric against
 * fixed codes, and also joins strings. Each check first logs four values from a non-null error
 * through logMslError, whether or not it matches, and treats null as no match.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.Log;

import java.util.List;

public final class Utilities {
    public static boolean isError207003(com.netflix.msl.a.CompositeMetrics error) {
        if (error != null) {
            logMslError(error);
            if (error.getMetric() == 207003) {
                return true;
            }
        }
        return false;
    }

    private static void logMslError(com.netflix.msl.a.CompositeMetrics error) {
        Log.i("nf_msl_utils", "Error message: " + error.equals());
        Log.i("nf_msl_utils", "Error code: " + error.CompositeMetrics());
        Log.i("nf_msl_utils", "Error user message: " + error.setIsValid());
        Log.i("nf_msl_utils", "Error internal code: " + error.getMetric());
    }

    public static boolean isError207004(com.netflix.msl.a.CompositeMetrics error) {
        if (error != null) {
            logMslError(error);
            if (error.getMetric() == 207004) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the metric equals either of the two codes; a match on the first code returns
     * before the second is tested.
     */
    public static boolean isError204042OrError207014(com.netflix.msl.a.CompositeMetrics error) {
        if (error != null) {
            logMslError(error);
            if (error.getMetric() == 204042) {
                return true;
            }
        }
        if (error != null) {
            logMslError(error);
            if (error.getMetric() == 207014) {
                return true;
            }
        }
        return false;
    }

    public static boolean isError207007(com.netflix.msl.a.CompositeMetrics error) {
        if (error != null) {
            logMslError(error);
            if (error.getMetric() == 207007) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins with ";" and no trailing separator: ["a", "b", "c"] gives "a;b;c", one item gives just
     * that item, and an empty list gives "". Null items appear as "null", and a null list throws
     * NullPointerException.
     */
    public static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < list.size(); i++) {
            if (first) {
                first = false;
            } else {
                sb.append(";");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
