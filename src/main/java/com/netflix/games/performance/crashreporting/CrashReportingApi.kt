package com.netflix.games.performance.crashreporting

/**
 * Context for crash reports: attributes, breadcrumbs and handled exceptions.
 */
interface CrashReportingApi {
    fun addAttribute(key: String, value: String)

    fun leaveBreadcrumb(breadcrumb: String)

    fun logHandledException(throwable: Throwable)
}
