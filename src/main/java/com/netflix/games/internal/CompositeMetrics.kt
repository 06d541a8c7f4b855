package com.netflix.games.internal

/**
 * Singleton implementation of MetricsSource that forwards every call to a replaceable delegate,
 * a MetricsImpl by default.
 *
 * @see MetricsSource
 * @see MetricsImpl
 */
internal object CompositeMetrics : MetricsSource {
    /**
     * Calls read the delegate each time, so replacing it affects the next call. JvmField exposes
     * it to Java as a plain field.
     */
    @JvmField
    var delegate: MetricsSource = MetricsImpl()

    override fun primaryMetric(): Long = delegate.primaryMetric()
    override fun secondaryMetric(): Long = delegate.secondaryMetric()
    override fun tertiaryMetric(): Long = delegate.tertiaryMetric()
    override fun metricDescription(): String = delegate.metricDescription()
    override fun quaternaryMetric(): Long = delegate.quaternaryMetric()
}
