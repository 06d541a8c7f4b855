/*
 * Receives numeric metric values and reports whether reporting is switched on.
 */
package com.netflix.nfgsdk.internal.i;

public interface MetricReporter {
    void report(double value);

    boolean isEnabled();
}
