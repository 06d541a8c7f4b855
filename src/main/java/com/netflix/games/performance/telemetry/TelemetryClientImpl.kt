/*
 * Sends event logging and CL tagging to an event logger and answers attribution questions from a
 * state object, while the callback form of the attribution check runs on a coroutine. Instances
 * come only from create, which uses the default Dispatchers.IO context and client name.
 */
package com.netflix.games.performance.telemetry

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.features.FeatureGate
import com.netflix.games.features.Sink
import com.netflix.games.logging.Logger as LogConfig
import com.netflix.games.logging.ResultLogger
import kotlin.coroutines.CoroutineContext
import com.netflix.games.performance.telemetry.TelemetryLogger as EventLogger
import com.netflix.games.performance.telemetry.TelemetryState as PlayerAttribution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TelemetryClientImpl private constructor(
    private val metrics: FeatureGate,
    private val sink: Sink,
    private val eventLogger: EventLogger,
    private val attribution: PlayerAttribution,
    override val config: LogConfig,
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
    override val clientName: String = "TelemetryClientImpl"
): ResultLogger, TelemetryApi, TelemetryExtendedApi, CoroutineScope {

    override fun logEvent(event: InGameEvent) {
        return eventLogger.log(event)
    }

    override fun sendCLEvent(type: String, data: String) {
        return eventLogger.tag(type, data)
    }

    override fun shouldEnablePlayerAttribution(): Boolean {
        return attribution.isEnabled()
    }

    /**
     * Runs on this scope's context, Dispatchers.IO by default, so the callback runs on that
     * coroutine and not on the caller's thread. The feature gate is checked first, then sink
     * readiness, and either failing reports false. The attribution state is read only when both
     * pass, while the synchronous overload skips both checks.
     */
    override fun shouldEnablePlayerAttribution(callback: Callback<Boolean>) {
        launch {
            if (!metrics.isEnabled()) {
                callback.onResult(NetflixResult.withData(false))
                return@launch
            }

            if (!sink.isReady()) {
                callback.onResult(NetflixResult.withData(false))
                return@launch
            }

            callback.onResult(NetflixResult.withData(shouldEnablePlayerAttribution()))
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to build the client, and the
         * coroutine context and client name always take their defaults.
         */
        @JvmStatic
        fun create(
            metrics: FeatureGate,
            sink: Sink,
            eventLogger: EventLogger,
            attribution: PlayerAttribution,
            config: LogConfig
        ): TelemetryClientImpl = TelemetryClientImpl(metrics, sink, eventLogger, attribution, config)
    }
}
