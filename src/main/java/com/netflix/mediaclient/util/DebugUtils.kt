package com.netflix.mediaclient.util

/**
 * The SDK's debug switch (debug labels and checks). This is a release build: it is off.
 */
object DebugUtils {
    @JvmStatic
    fun isEnabled(): Boolean = false

    /** The same switch, under the name the agents and the endpoint selection call. */
    @JvmStatic
    fun isDebugBuild(): Boolean = isEnabled()

    /** The same switch, under the name the cloud-save manager calls. */
    @JvmStatic
    fun isDebug(): Boolean = isEnabled()
}
