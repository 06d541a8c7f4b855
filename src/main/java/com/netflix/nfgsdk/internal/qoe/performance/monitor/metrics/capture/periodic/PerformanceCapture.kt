/*
 * Collects named numeric values into per-name accumulators and reports them as summary statistics,
 * sampling on a fixed interval. start posts a runnable to the host handler that calls sample and
 * re-posts itself every intervalMillis until stop removes it. The poller, record and reset check,
 * when thread checks are enabled, that they run on the thread named PerformanceCapture, which is
 * where the metrics map is shared.
 */
package com.netflix.nfgsdk.internal.qoe.performance.monitor.metrics.capture.periodic

import android.os.Build
import android.text.TextUtils
import com.netflix.cl.model.SummaryStatistics
import com.netflix.mediaclient.ClassTag
import com.netflix.mediaclient.util.TestEnvironment
import com.netflix.nfgsdk.internal.qoe.api.capture.CaptureOwner
import com.netflix.nfgsdk.internal.qoe.api.capture.CaptureSource
import com.netflix.nfgsdk.internal.qoe.performance.monitor.CaptureHost
import com.netflix.nfgsdk.internal.qoe.performance.monitor.metrics.MetricAccumulator
import com.netflix.nfgsdk.internal.qoe.performance.monitor.metrics.capture.BaseCapture

abstract class PerformanceCapture(
    source: CaptureSource,
    owner: CaptureOwner?,
    private val host: CaptureHost,
    private val intervalMillis: Long
) : BaseCapture(source, owner) {

  /**
   * Keyed by metric name; record creates entries on first use, and reset clears their values but
   * keeps the entries.
   */
  private val metrics = mutableMapOf<String, MetricAccumulator>()

  // Samples on the host handler and re-posts itself until stopped.
  private val pollRunnable = object : Runnable {
    override fun run() {
      if (!TestEnvironment.isRobolectric()) {
        ThreadAssertions.assertThread("PerformanceCapture")
      }
      sample()
      // Re-posting after sampling keeps a fixed delay between samples; without stop removing this
      // runnable, polling continues.
      host.handler().postDelayed(this, intervalMillis)
    }
  }

  override fun start() {
    super.start()
    host.handler().post(pollRunnable)
  }

  protected fun createMetrics(): Map<String, MetricAccumulator> = metrics

  override fun hasData(): Boolean {
    if (metrics.isEmpty()) return false

    for (next in metrics) {
      if (next.value.hasData()) return true
    }
    return false
  }

  override fun reset() {
    if (!TextUtils.equals("robolectric", Build.FINGERPRINT)) {
      ThreadAssertions.assertThread("PerformanceCapture")
    }
    for (nextMetric in metrics) {
      nextMetric.value.reset()
    }
  }

  override fun summaries(): Map<String, SummaryStatistics> {
    val result: MutableMap<String, SummaryStatistics> = mutableMapOf()
    for (nextMetric in metrics) {
      // Metrics without data are left out, so the result can be empty even when names exist.
      if (nextMetric.value.hasData()) {
        result[nextMetric.key] = nextMetric.value.toSummary()
      }
    }
    return result
  }

  override fun stop() {
    super.stop()
    host.handler().removeCallbacks(pollRunnable)
  }

  fun record(name: String, value: Double) {
    if (!TextUtils.equals("robolectric", Build.FINGERPRINT)) {
      ThreadAssertions.assertThread("PerformanceCapture")
    }
    // The first value for a name, e.g. record("fps", 60.0), creates its accumulator; later values
    // are added to it.
    var stat = metrics[name]
    if (stat == null) {
      stat = MetricAccumulator(name)
      metrics[name] = stat
    }

    stat.add(value)
  }

  companion object : ClassTag("PerformanceCapture")
}
