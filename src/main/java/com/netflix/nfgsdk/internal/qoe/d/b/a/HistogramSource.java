/*
 * Exposes histograms as a non-null map from a string key to that histogram's list of
 * HistogramBucket values.
 */
package com.netflix.nfgsdk.internal.qoe.d.b.a;

import com.netflix.cl.model.HistogramBucket;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface HistogramSource {

    @NotNull Map<String, List<HistogramBucket>> getHistograms();
}
