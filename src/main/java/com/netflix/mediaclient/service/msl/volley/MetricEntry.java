/*
 * Holds a string key paired with a CompositeMetrics object, in package-visible mutable fields.
 */
package com.netflix.mediaclient.service.msl.volley;

import com.netflix.msl.g.CompositeMetrics;

public final class MetricEntry {
    String key;
    CompositeMetrics metrics;

    public MetricEntry(String key, CompositeMetrics metrics) {
        this.key = key;
        this.metrics = metrics;
    }
}
