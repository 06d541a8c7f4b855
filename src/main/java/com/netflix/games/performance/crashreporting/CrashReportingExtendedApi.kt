package com.netflix.games.performance.crashreporting

/**
 * The SDK's own crash-reporting calls beside [CrashReportingApi]: the reporter's configuration and
 * its changes.
 */
interface CrashReportingExtendedApi {
    fun getCrashReporterConfig(): CrashReporterConfig

    fun registerConfigChangeListener(listener: ConfigChangeListener)
}
