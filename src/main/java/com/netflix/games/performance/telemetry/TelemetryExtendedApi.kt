package com.netflix.games.performance.telemetry

/**
 * The SDK's own telemetry call beside [TelemetryApi]: an event of any type with its JSON data.
 */
interface TelemetryExtendedApi {
    fun sendCLEvent(type: String, data: String)
}
