/*
 * Samples device performance metrics (FPS, CPU, battery, memory) through one collector per
 * configured metric type, and reports them as performance-trace events when navigation sessions
 * start or end. The init block builds the collectors and a view-to-metric map, then registers a
 * session listener and an app-state listener. Each session change posts a capture to the host
 * handler. The capture samples the collectors and folds their summaries, histograms and JSON into
 * the trace recorder. It logs an event only when the trace lasted over a second, then resets the
 * collectors and restarts the trace. View changes pause collectors mapped to the entered view.
 * Backgrounding stops all collectors and disables capture until the next session start.
 */
package com.netflix.nfgsdk.internal.qoe.impl.performance

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.context.PerformanceTrace
import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.NavigationLevelCollector
import com.netflix.cl.util.SessionListener
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogEntry
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.android.app.AppStateMonitor
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.qoe.api.lifecycle.ActivityLifecycleListener
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricsController
import com.netflix.nfgsdk.internal.qoe.impl.performance.collector.HistogramCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.collector.system.BatteryCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.collector.system.CpuCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.collector.system.FpsCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.collector.system.MetricCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.collector.system.ProcessMemoryCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.collector.system.RuntimeMemoryCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.collector.system.SystemMemoryCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.collector.system.core.BaselineCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.collector.system.core.ForegroundSampledCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.collector.system.core.TraceMarker
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * metrics decides which collectors exist; the captureEnabled argument seeds a mutable field that
 * the listeners later toggle.
 */
class PerformanceMetricsManager private constructor(
    private val context: Context,
    private val platform: NetflixPlatform,
    captureEnabled: Boolean,
    private val metrics: List<MetricConfig>,
    private val host: MetricsHost = DefaultMetricsHost()
) : MetricsController, ActivityLifecycleListener {
    /**
     * Keyed by metric type in the order of the metrics list, so a capture samples collectors and
     * merges their JSON in that order.
     */
    private val collectors: MutableMap<MetricType, MetricCollector>
    private var captureEnabled = captureEnabled
    /**
     * Metric types listed here are never started by refreshCollectors, and updateViews stops them
     * whenever they are running.
     */
    private val captureSet: HashSet<MetricType>
    /**
     * Maps each app view to the metric types configured for it; a type appears once for every
     * config entry that names the view.
     */
    private val viewMetrics: LinkedHashMap<AppView, MutableList<MetricType>>
    /**
     * Set only by start and stop; while false, refreshCollectors does nothing.
     */
    private var foreground = false

    private val traceRecorder = TraceRecorder()
    /**
     * Start of the current trace window in elapsed nanoseconds; capture compares against it to
     * decide whether a full capture is due.
     */
    private var lastCaptureTime = Clock.elapsedNanos()
    /**
     * Logger context id of the PerformanceTrace attached for the current window, or null before
     * the first restart.
     */
    private var traceId: Long? = null
    private val sessionListener: SessionListener
    private val appListener: AppStateMonitor.Listener
    /**
     * Navigation level last seen by the session listener; its view is passed to updateViews as the
     * old view, and it labels captures on session start.
     */
    private var snapshot: NavigationLevel? = null
    /**
     * Marks the app as foreground, then starts eligible collectors and, when capture is enabled,
     * opens a fresh trace window.
     */
    override fun start() {
        foreground = true
        refreshCollectors()
    }

    /**
     * Clears the foreground flag and stops every collector through startCollectors, which calls
     * stop on each one.
     */
    override fun stop() {
        foreground = false
        startCollectors()
    }

    /**
     * Starts new trace for next set of collections
     */
    private fun restartTrace() {
        lastCaptureTime = Clock.elapsedNanos()
        traceRecorder.clear()
        traceRecorder.startTrace("performanceCapture")
        // Detaches the previous window's PerformanceTrace context before attaching a new one, so
        // only one is present at a time; the first call sees null and skips removal.
        traceId?.let { Logger.removeContext(it) }
        traceId = Logger.addContext(PerformanceTrace())
    }

    /**
     * Resets every collector; baseline collectors that are still running take a sample straight
     * after the reset, so they hold a fresh sample for the next window.
     */
    private fun applyCollectors() {
        collectors.forEach {
            val c = it.value
            c.reset()
            if (c is BaselineCollector && c.isRunning()) {
                c.sample()
            }
        }
    }

    /**
     * Stops every collector; called from stop() and when the app goes to background.
     */
    fun startCollectors() {
        collectors.forEach {
            val m = it.value
            m.stop()
        }
    }

    /**
     * Restarts the trace only when capture is enabled, then starts every collector whose type is
     * not in captureSet.
     */
    fun refreshCollectors() {
        if (foreground) {
            if (captureEnabled) {
                restartTrace()
            }
            collectors.forEach {
                if (!captureSet.contains(it.value.getType())) {
                    val m = it.value
                    m.start()
                }
            }
        }
    }

    companion object : LogTag("PerformanceMetricsManager") {
        /**
         * The capture gap is compared in Clock nanoseconds, while the threshold is compared with
         * the trace event's dur field in microseconds; both equal one second.
         */
        private val captureIntervalNanos = TimeUnit.SECONDS.toNanos(1)
        private val traceThresholdMicros = TimeUnit.SECONDS.toMicros(1)
        /**
         * Process memory samples every 5 minutes (300,000 ms), battery and system memory every
         * minute (60,000 ms), and CPU, FPS and runtime memory every 10 seconds (10,000 ms).
         */
        private val processMemoryIntervalMs = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)
        private val batteryIntervalMs = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)
        private val systemMemoryIntervalMs = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)
        private val cpuIntervalMs = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)
        private val fpsIntervalMs = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)
        private val runtimeMemoryIntervalMs = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)
        private val memoryMetricList = listOf(
            MetricConfig(
                MetricType.RuntimeMemory,
                emptyList(),
                runtimeMemoryIntervalMs
            ),
            MetricConfig(
                MetricType.ProcessMemory,
                emptyList(),
                processMemoryIntervalMs
            ),
            MetricConfig(
                MetricType.SystemMemory,
                emptyList(),
                systemMemoryIntervalMs
            )
        )
        private val batteryMetric = MetricConfig(
            MetricType.Battery,
            emptyList(),
            batteryIntervalMs
        )
        private val cpuMetric = MetricConfig(
            MetricType.CPU,
            emptyList(),
            cpuIntervalMs
        )
        private val fpsMetric = MetricConfig(
            MetricType.FPS,
            emptyList(),
            fpsIntervalMs
        )

        /**
         * These preset configs name no views, so collectors built from them are never paused by
         * updateViews for a view.
         */
        fun fps(): MetricConfig = fpsMetric
        fun memoryMetrics(): List<MetricConfig> = memoryMetricList
        fun cpu(): MetricConfig = cpuMetric
        fun battery(): MetricConfig = batteryMetric

        private fun postCapture(
            pmm: PerformanceMetricsManager,
            navigationLevel: NavigationLevel?,
            immediate: Boolean
        ) {
            // Runs the capture on the host's handler rather than inside the session callback;
            // immediate holds the captureEnabled value at post time, not at run time.
            pmm.host.getHandler().post { capture(pmm, navigationLevel, immediate) }
        }

        private fun capture(
            pmm: PerformanceMetricsManager,
            level: NavigationLevel?,
            immediate: Boolean
        ) {
            val recorder = pmm.traceRecorder
            pmm.let {
                // Skips the system trace marker when Build.FINGERPRINT is "robolectric", the value
                // Robolectric test runs report.
                if (!TextUtils.equals("robolectric", Build.FINGERPRINT)) {
                    TraceMarker.mark("PerformanceCapture")
                }

                // Example: a restart at 5.0 s and a capture at 5.4 s give 400,000,000 ns, under
                // the 1,000,000,000 ns interval, so no event is built; the window still restarts
                // below.
                val currTime = Clock.elapsedNanos()
                var updated = false
                // Too soon after the last capture: only reset the collectors
                if ((currTime - pmm.lastCaptureTime) < captureIntervalNanos) {
                    pmm.applyCollectors()
                } else {
                    val data = JSONObject()

                    pmm.collectors.forEach {
                        val collector = it.value
                        // With immediate true, only foreground-sampled collectors take a new
                        // sample; otherwise every collector samples.
                        if (!immediate || collector is ForegroundSampledCollector) {
                            collector.sample()
                        }
                        // Inactive collectors contribute nothing, and null summaries or histogram
                        // buckets are skipped.
                        if (collector.isActive()) {
                            collector.getSummaries().forEach {
                                val summary = it.value
                                if (summary != null) {
                                    recorder.addSummary(
                                        "performanceCapture",
                                        it.key,
                                        summary
                                    )
                                }
                            }

                            if (collector is HistogramCollector) {
                                (collector as HistogramCollector).getHistograms()
                                    .forEach {
                                        val buckets = it.value
                                        if (buckets != null) {
                                            recorder.addHistogram(
                                                "performanceCapture",
                                                it.key,
                                                buckets
                                            )
                                        }
                                    }
                            }
                            val json = collector.getJsonData()
                            if (json != null) {
                                // JSONObject.put replaces an existing key, so when two collectors
                                // share a key the later one in the collectors map wins.
                                json.keys().forEach {
                                    data.put(it, json.get(it))
                                }
                            }
                            updated = true
                        }
                    }
                    if (updated) {
                        // The app state is foreground when immediate is true, otherwise
                        // background; the view comes from the passed level and may be null.
                        TraceRecorder.endTrace(
                            recorder,
                            "performanceCapture",
                            if (immediate) NetlixAppState.foreground else NetlixAppState.background,
                            level?.getView(),
                            data
                        )
                    }
                }
                // updated is true only on the full-capture branch, and only when at least one
                // collector was active.
                if (updated) {
                    val reported = recorder.buildEvent(TraceReportFactory())
                    // Only traces longer than one second are logged; shorter ones are dropped when
                    // restartTrace clears the recorder.
                    if (isLongTrace(reported)) {
                        Logger.logEvent(reported)
                    }
                }
                // Runs on both branches, so collectors are reset and a new trace window begins
                // after every capture, even one that came too soon.
                pmm.applyCollectors()
                pmm.restartTrace()
            }

        }

        /**
         * Reads dur from the first traceEvents entry: 1,500,000 µs exceeds the 1,000,000 µs
         * threshold and returns true, while 900,000 returns false. A missing field or wrong type
         * throws, is logged and yields false, so the event is not logged.
         */
        private fun isLongTrace(event: PerformanceTraceReported): Boolean {
            return try {
                val dur = (event.getData()
                    .getJSONArray("traceEvents")
                    .get(0) as JSONObject)
                    .getLong("dur")
                dur > traceThresholdMicros
            } catch (e: Exception) {
                val entry = LogEntry()
                entry.setMessage("Error checking if we should endSystemPerformanceTrace")
                entry.setThrowable(e)
                // Uses the entry's tag, or the companion's LogTag if it has none; the throwable
                // set above sends this to the logException branch.
                val logTag = entry.getTag() ?: getLogTag()
                if (entry.getThrowable() != null) {
                    val throwable = entry.getThrowable()!!
                    Log.logException(logTag, throwable, entry.getMessage())
                } else if (entry.getMessage() != null) {
                    val message = entry.getMessage()!!
                    Log.logMessage(logTag, message)
                }
                false
            }

        }

        /**
         * Acts only when the old or new view has configured metrics or captureSet is non-empty,
         * and never when new is null. A running collector whose type is mapped to the new view, or
         * sits in captureSet, is stopped; a stopped one that is neither is started. For example,
         * FPS configured for view X stops on entering X and starts again on moving to a view
         * without FPS.
         */
        fun updateViews(
            pmm: PerformanceMetricsManager,
            old: AppView?,
            new: AppView?
        ) {
            pmm.let {
                if (it.viewMetrics.containsKey(old)
                    || it.viewMetrics.containsKey(new)
                    || it.captureSet.isNotEmpty()
                ) {
                    new?.let {
                        pmm.collectors.forEach {
                            if (it.value.isRunning()) {
                                if ((pmm.viewMetrics[new]?.contains(pmm.collectors[it.key]?.getType())
                                        ?: false)
                                    || (pmm.captureSet.contains(pmm.collectors[it.key]?.getType()))
                                ) {
                                    pmm.collectors[it.key]?.stop()
                                }
                            }
                            // isRunning is read again after the stop above; because the two
                            // conditions are opposites, a collector stopped here is not restarted
                            // in the same pass.
                            if (!it.value.isRunning()) {
                                if ((!(pmm.viewMetrics[new]?.contains(pmm.collectors[it.key]?.getType())
                                        ?: false)
                                            && (!pmm.captureSet.contains(pmm.collectors[it.key]?.getType())))
                                ) {
                                    pmm.collectors[it.key]?.start()
                                }
                            }

                        }
                    }
                }
            }

        }
    }

    init {
        // Initial capacity is the metric count, but at least 16.
        collectors = LinkedHashMap(
            metrics.size.coerceAtLeast(16)
        )
        captureSet = HashSet<MetricType>()
        viewMetrics = LinkedHashMap()
        // A later config with the same type replaces the earlier collector in the map, while
        // viewMetrics keeps that type under both configs' views.
        metrics.forEach { metric ->
            metric.getViews().forEach {
                val metricId = metric.getType()
                if (viewMetrics.get(it) == null) {
                    viewMetrics.put(
                        it,
                        ArrayList<MetricType>()
                    )
                }
                viewMetrics.get(it)?.add(metricId)
            }
            // Each branch yields a type-to-collector pair; only the FPS, battery, process-memory
            // and system-memory collectors receive the context.
            when (metric.getType()) {
                MetricType.FPS -> MetricType.FPS to FpsCollector(
                    context,
                    host,
                    metric.getInterval(),
                    metric.getExtras()
                )
                MetricType.CPU -> MetricType.CPU to CpuCollector(
                    host,
                    metric.getInterval(),
                    metric.getExtras()
                )
                MetricType.Battery -> MetricType.Battery to BatteryCollector(
                    context,
                    host,
                    metric.getInterval(),
                    metric.getExtras()
                )
                MetricType.ProcessMemory -> MetricType.ProcessMemory to ProcessMemoryCollector(
                    context,
                    host,
                    metric.getInterval(),
                    metric.getExtras()
                )
                MetricType.RuntimeMemory -> MetricType.RuntimeMemory to RuntimeMemoryCollector(
                    host,
                    metric.getInterval(),
                    metric.getExtras()
                )
                MetricType.SystemMemory -> MetricType.SystemMemory to SystemMemoryCollector(
                    context,
                    host,
                    metric.getInterval(),
                    metric.getExtras()
                )
            }.let {
                collectors.put(it.first, it.second)
            }
        }

        sessionListener = object : SessionListener {
            // Captures with the ended level, then reads the current navigation level and updates
            // views from the ended view to the current one.
            override fun onEndSession(session: Session, sessionEnded: SessionEnded) {
                if (session is NavigationLevel) {
                    postCapture(this@PerformanceMetricsManager, session, captureEnabled)
                    snapshot = NavigationLevelCollector.getCurrentNavigationLevel()
                    updateViews(this@PerformanceMetricsManager, session.getView(), snapshot?.getView())
                }
            }

            override fun onStartSession(session: Session) {
                if (session is NavigationLevel) {
                    // Seeds snapshot with the first session seen, so the capture below has a
                    // level.
                    if (snapshot == null) {
                        snapshot = session
                    }
                    // The capture is labelled with the previous level, because snapshot is
                    // replaced by the new session only at the end.
                    postCapture(this@PerformanceMetricsManager, snapshot, captureEnabled)
                    // After backgrounding has disabled capture, the first session start restarts
                    // collectors. refreshCollectors runs while captureEnabled is still false, so
                    // it starts collectors without restarting the trace; capture is then
                    // re-enabled.
                    if (!captureEnabled) {
                        refreshCollectors()
                        captureEnabled = true
                    }
                    updateViews(this@PerformanceMetricsManager, snapshot?.getView(), session.getView())
                    snapshot = session
                }
            }
        }

        appListener = object : AppStateMonitor.Listener {
            override fun onBackground(monitor: AppStateMonitor?) {
                // Backgrounding disables capture and stops every collector; returning to
                // foreground only restarts collectors, plus the trace if capture is on.
                captureEnabled = false
                startCollectors()
            }

            override fun onForeground(monitor: AppStateMonitor?) {
                refreshCollectors()
            }
        }
        platform.getApplication().getStateMonitor().addListener(appListener)

        NavigationLevelCollector.initListener()
        Logger.addSessionListeners(sessionListener)

        // Falls back to the current navigation level when no session callback has set snapshot
        // yet.
        if (snapshot == null) {
            snapshot = NavigationLevelCollector.getCurrentNavigationLevel()
        }
    }
}
