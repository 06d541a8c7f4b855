/*
 * Writes a manually chosen debug network speed as an int preference under one fixed key, then
 * applies the pending preference changes.
 */
package com.netflix.mediaclient.net.debug

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

object NetworkSpeedDebug {
    /**
     * Set custom speed value for debug purposes.
     */
    @JvmStatic
    fun setDebugSpeed(context: Context, speed: Int) {
        PreferenceUtils.putInt(context, MANUAL_SPEED_KEY, speed)
        PreferenceUtils.applyChanges(context)
    }

    private const val MANUAL_SPEED_KEY = "debug_network_speed_key"
}
