/*
 * Keeps a running count, sum, extremes and, when enabled, sum of squares of accepted samples;
 * addSample updates them, summary turns them into SummaryStatistics once a sample exists, and
 * reset restores the starting values.
 */
package com.netflix.nfgsdk.internal.qoe.metrics.performance.aggregation

import com.netflix.cl.model.SummaryStatistics
import com.netflix.mediaclient.LogTag
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Aggregates count, sum, min, max and optionally the sum of squares of non-negative sample values.
 */
class MetricAccumulator(
    @JvmField var name: String,
    @JvmField var trackSumSquares: Boolean = false
) : Aggregator {
    private var sumSquares: Double = 0.0
    private var sum: Double = 0.0
    private var count: Long = 0
    /**
     * Starting extremes lie beyond any real sample, so the first accepted value replaces both;
     * after one sample of 3.0, min and max are both 3.0.
     */
    private var min: Double = Double.MAX_VALUE
    private var max: Double = -Double.MAX_VALUE

    fun addSample(value: Double) {
        // Negative and NaN samples are ignored
        if (!(value >= 0)) {
            return
        }
        count += 1
        sum += value
        if (trackSumSquares) {
            sumSquares += value * value
        }
        if (value < min) {
            min = value
        }
        if (value > max) {
            max = value
        }
    }

    fun summary(): SummaryStatistics? {
        return if (count > 0) {
            // Passes null for the sum of squares when it is not tracked, rather than a misleading
            // 0.0.
            SummaryStatistics(min, max, if (trackSumSquares) sumSquares else null, count, sum)
        } else {
            null
        }
    }

    fun hasSamples(): Boolean {
        return count > 0
    }

    fun reset() {
        sumSquares = 0.0
        sum = 0.0
        count = 0
        min = Double.MAX_VALUE
        max = -Double.MAX_VALUE
    }

    companion object : LogTag("PerformanceCaptureData") {
        private val symbols = DecimalFormatSymbols(Locale.US)

        init {
            DecimalFormat("#.##", symbols)
        }
    }
}
