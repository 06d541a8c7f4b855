package com.netflix.mediaclient.util

import android.content.Context

/**
 * Whether the SDK runs headless: driven by a test automation (the device's automation
 * preferences, AutomationUtils) rather than by a player, so that the test hooks may be installed.
 */
object HeadlessUtils {
    @JvmStatic
    fun isHeadless(context: Context): Boolean = AutomationUtils.isUnderAutomation()
}
