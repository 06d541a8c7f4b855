/*
 * Lazily holds one process-wide CrashReporter, falling back to a no-op reporter when none was
 * assigned.
 */
package com.netflix.games.performance.crashreporting

import com.netflix.games.performance.crashreporting.NoOpCrashReporter as DefaultCrashReporter

object MetricsHolder {

    @JvmStatic
    val crashReporter: CrashReporter
        get() {
            // The lock is taken only while the field is still null; a reporter assigned to
            // sCrashReporter earlier wins over the default.
            if (sCrashReporter == null) {
                synchronized(this@MetricsHolder) {
                    if (sCrashReporter == null) {
                        sCrashReporter = DefaultCrashReporter()
                    }
                }
            }
            return sCrashReporter!!
        }
    @JvmField
    var sCrashReporter: CrashReporter? = null
}
