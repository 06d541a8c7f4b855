/*
 * Detects automation by trying to load a test-runner class, doing this once and caching the
 * result.
 */
package com.netflix.mediaclient.util

import com.netflix.mediaclient.Log

object AutomationUtils {
    /**
     * The class lookup and its log line run only on the first read.
     */
    private val isAutomation: Boolean by lazy {
        try {
            Class.forName("com.netflix.testrunner.test.NetflixTestRunner")
            Log.i("nf_AutomationUtils", "Is under automation test")
            true
        } catch (ex: Throwable) {
            Log.i("nf_AutomationUtils", "Is not under automation test")
            false
        }
    }

    @JvmStatic
    fun isUnderAutomation(): Boolean = isAutomation
}
