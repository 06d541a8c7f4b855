/*
 * Builds the event that TraceRecorder requests, always as a system performance trace report.
 */
package com.netflix.nfgsdk.internal.qoe.impl.performance

import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import com.netflix.cl.model.event.discrete.SystemPerformanceTraceReported
import org.json.JSONObject

class TraceReportFactory internal constructor(
) : TraceRecorder.EventFactory {

    override fun create(
        json: JSONObject,
        activeViewId: Long?,
        activeLoggingId: Long
    ): PerformanceTraceReported {
        // Delegates to createSystemReport, so every event this factory creates is a
        // SystemPerformanceTraceReported built from the given JSON and ids.
        return createSystemReport(json, activeViewId, activeLoggingId)
    }

    fun createSystemReport(
        json: JSONObject,
        activeViewId: Long?,
        activeLoggingId: Long
    ): SystemPerformanceTraceReported {
        return SystemPerformanceTraceReported(json, activeViewId, activeLoggingId)
    }
}
