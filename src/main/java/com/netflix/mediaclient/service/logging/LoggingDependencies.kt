package com.netflix.mediaclient.service.logging

import android.content.Context

/**
 * What [LoggingAgent] needs to start CL logging: the application context that its contexts are read from.
 */
class LoggingDependencies(val context: Context)

/**
 * Makes the logging agent's dependencies from a context (NetflixPlatformFactory).
 */
object LoggingDependenciesFactory {
    @JvmStatic
    fun create(context: Context): LoggingDependencies? = LoggingDependencies(context.applicationContext)
}
