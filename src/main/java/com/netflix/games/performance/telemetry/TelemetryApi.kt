/*
 * Declares the game's telemetry calls: logging an event and asking whether player attribution is
 * enabled.
 */
package com.netflix.games.performance.telemetry

import com.netflix.games.Callback

/**
 * The game's in-game telemetry events.
 */
interface TelemetryApi {
    fun logEvent(event: InGameEvent)

    fun shouldEnablePlayerAttribution(): Boolean

    fun shouldEnablePlayerAttribution(callback: Callback<Boolean>)
}
