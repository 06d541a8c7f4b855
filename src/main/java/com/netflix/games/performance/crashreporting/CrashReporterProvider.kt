package com.netflix.games.performance.crashreporting

import com.netflix.mediaclient.Log
import java.io.File

/**
 * Gives the agents the process's crash reporter (ServiceAgent leaves a breadcrumb and logs the
 * exception when an agent fails to initialize).
 *
 * INTERIM: the first commit's holder of that reporter is MetricsHolder, whose default reporter is
 * NoOpCrashReporter; neither compiles yet (they need ConfigAgent and its configuration types). Until
 * they join, the reporter handed out writes each call to the SDK log, as that default does. When
 * MetricsHolder joins, point ServiceAgent at MetricsHolder.crashReporter and delete this file.
 */
object CrashReporterProvider {
    private const val TAG = "nf_CrashReporter"

    private val logReporter = object : CrashReportingApi {
        override fun addAttribute(key: String, value: String) {
            Log.d(TAG, "addAttribute { \"$key\" : \"$value\" }")
        }

        override fun leaveBreadcrumb(breadcrumb: String) {
            Log.d(TAG, "leaveBreadcrumb: $breadcrumb")
        }

        override fun logHandledException(throwable: Throwable) {
            Log.e(TAG, throwable, "logHandledException")
        }

        override fun addAttachment(file: File) {
            Log.d(TAG, "addAttachment ${file.name}")
        }

        override fun removeAllAttachments() {
            Log.d(TAG, "removeAllAttachments")
        }

        override fun getSymbolicationId(): String = ""

        override fun forceCrash() {
            throw RuntimeException("Crash forced through the crash reporting API")
        }
    }

    @JvmStatic
    fun getCrashReporter(): CrashReportingApi = logReporter
}
