/*
 * Forwards every crash-reporting call to a delegate. Attachment calls differ: they first read the
 * current config and are dropped when attachments are disabled.
 */
package com.netflix.games.performance.crashreporting

import java.io.File

class CrashReportingWrapper(private val compositeMetrics: CrashReportingDelegate) : CrashReportingApi, CrashReportingExtendedApi {
    override fun addAttachment(file: File) {
        // The config is fetched on every call, so a later config change applies to the next
        // attachment; when the flag is off, the file is ignored without notice.
        if (getCrashReporterConfig().isAttachmentEnabled) {
            compositeMetrics.addAttachment(file)
        }
    }

    override fun addAttribute(key: String, value: String) {
        compositeMetrics.addAttribute(key, value)
    }

    override fun forceCrash() {
        compositeMetrics.forceCrash()
    }

    override fun getCrashReporterConfig(): CrashReporterConfig {
        return compositeMetrics.getCrashReporterConfig()
    }

    override fun getSymbolicationId(): String {
        return compositeMetrics.getSymbolicationId()
    }

    override fun leaveBreadcrumb(breadcrumb: String) {
        compositeMetrics.leaveBreadcrumb(breadcrumb)
    }

    override fun logHandledException(throwable: Throwable) {
        compositeMetrics.logHandledException(throwable)
    }

    override fun registerConfigChangeListener(listener: ConfigChangeListener) {
        compositeMetrics.registerConfigChangeListener(listener)
    }

    override fun removeAllAttachments() {
        // Same gate as addAttachment: with attachments disabled, nothing is removed.
        if (getCrashReporterConfig().isAttachmentEnabled) {
            compositeMetrics.removeAllAttachments()
        }
    }
}
