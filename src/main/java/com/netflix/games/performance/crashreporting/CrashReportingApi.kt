package com.netflix.games.performance.crashreporting

import java.io.File

/**
 * Context for crash reports: attributes, breadcrumbs and handled exceptions.
 */
interface CrashReportingApi {
    fun addAttribute(key: String, value: String)

    fun leaveBreadcrumb(breadcrumb: String)

    fun logHandledException(throwable: Throwable)

    fun addAttachment(file: File)

    fun removeAllAttachments()

    fun getSymbolicationId(): String

    fun forceCrash()
}
