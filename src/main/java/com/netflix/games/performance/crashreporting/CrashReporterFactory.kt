/*
 * Builds the crash-reporting object handed to callers: it wraps the shared reporter from
 * MetricsHolder for logging, then wraps that for attachment gating.
 */
package com.netflix.games.performance.crashreporting

import com.netflix.games.cl.ClLogger
import com.netflix.games.AppHolder as ContextProvider
import com.netflix.mediaclient.service.config.ConfigAgent

object CrashReporterFactory {
    @JvmStatic
    fun createCrashReporter(
        clLogger: ClLogger,
        perfConfig: ConfigAgent?,
        appModuleInfo: ContextProvider
    ): CrashReportingApi {
        // The holder's context is bound once here and reused for every later config lookup.
        val crashReporter = LoggingCompositeMetrics(
            appModuleInfo.context,
            MetricsHolder.crashReporter,
            clLogger
        )
        val wrapper = CrashReportingWrapper(crashReporter)
        return wrapper
    }
}
