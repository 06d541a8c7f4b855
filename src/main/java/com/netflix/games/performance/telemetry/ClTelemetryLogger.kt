package com.netflix.games.performance.telemetry

import com.netflix.cl.Logger

/**
 * Writes the game's telemetry events to the logging model, each as one flat in-game event.
 */
class ClTelemetryLogger : TelemetryLogger {
    override fun log(event: InGameEvent) {
        Logger.logEvent(GenericInGameEvent.fromEvent(event, null))
    }

    override fun tag(context: String, value: String) {
        Logger.logEvent(GenericInGameEvent.fromJson(context, value, null))
    }
}
