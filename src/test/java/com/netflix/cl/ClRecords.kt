/*
 * Starts the CL Logger with a platform whose local logger reports debug mode and queues each
 * single-string debug message, so a test can take the records in order; formatted debug lines and
 * error lines are dropped. The platform has no error reporter and always gives 0 ms as the current
 * time.
 */
package com.netflix.cl

import com.netflix.cl.model.LoggingSchema
import com.netflix.cl.model.LoggingSource
import java.util.concurrent.BlockingQueue

/** Starts the CL logger on a local logger that hands each record it writes to [records]. */
fun startClLogger(records: BlockingQueue<String>) {
    Logger.start(object : `NetflixAppPlatform$NetflixAppPlatformImpl` {
        override fun getLoggingSource() = LoggingSource.androidGame
        override fun getSchemaVersion() = "1"
        override fun getLoggingSchema() = LoggingSchema.netflixApp
        override fun getLocalLogger(): Platform.LocalLogger = object : Platform.LocalLogger {
            override fun isDebug() = true
            override fun debug(message: String) {
                records.add(message)
            }
            override fun debug(format: String, vararg args: Any?) {}
            override fun error(message: String) {}
            override fun error(format: String, vararg args: Any?) {}
        }
        override fun getErrorReporter(): Platform.ErrorReporter? = null
        override fun getCurrentTimeInMs() = 0L
        override fun reInit() {}
    })
}
