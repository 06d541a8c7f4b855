/*
 * Throws IllegalStateException when debug checks are enabled and the current thread's name differs
 * from threadName; otherwise it returns true.
 */
package com.netflix.nfgsdk.internal.qoe.performance.monitor.metrics.capture.periodic

import com.netflix.mediaclient.util.DebugUtils as ThreadChecks

object ThreadAssertions {

    @JvmStatic
    fun assertThread(threadName: String) : Boolean {
        if (ThreadChecks.isEnabled() && threadName != Thread.currentThread().name) {
            throw IllegalStateException("Current thread named ${Thread.currentThread().name}, should have been $threadName")
        }
        return true
    }
}
