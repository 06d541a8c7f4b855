/*
 * Adapts a CrashReporter to the delegate interface. It binds an Android context for config lookups
 * and copies handled exceptions to a ClLogger; most other calls pass straight through.
 */
package com.netflix.games.performance.crashreporting

import android.content.Context
import com.netflix.games.cl.ClLogger
import java.io.File

class LoggingCompositeMetrics(
    private val context: Context,
    private val compositeMetrics: CrashReporter,
    private val logger: ClLogger
) : CrashReportingDelegate {

    override fun addAttachment(file: File) {
        compositeMetrics.addAttachment(file)
    }

    override fun addAttribute(key: String, value: String) {
        compositeMetrics.addAttribute(key, value)
    }

    /**
     * Throws here instead of calling the reporter, so the process crashes whatever reporter is
     * installed, including one whose forceCrash only logs.
     */
    override fun forceCrash() {
        throw RuntimeException("Force crash nfgsdk")
    }

    override fun getCrashReporterConfig(): CrashReporterConfig {
        return compositeMetrics.getCrashReporterConfig(context)
    }

    override fun getSymbolicationId(): String {
        return compositeMetrics.getSymbolicationId()
    }

    override fun leaveBreadcrumb(breadcrumb: String) {
        compositeMetrics.leaveBreadcrumb(breadcrumb)
    }

    /**
     * The reporter is called first, then the logger; if the reporter call throws, the logger never
     * sees the exception.
     */
    override fun logHandledException(throwable: Throwable) {
        compositeMetrics.logHandledException(throwable)
        logger.logError(throwable)
    }

    override fun registerConfigChangeListener(listener: ConfigChangeListener) {
        compositeMetrics.registerConfigChangeListener(listener)
    }

    override fun removeAllAttachments() {
        compositeMetrics.removeAllAttachments()
    }
}
