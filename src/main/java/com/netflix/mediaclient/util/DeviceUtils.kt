package com.netflix.mediaclient.util

/** Facts about the device and this build. */
object DeviceUtils {
    /** Whether this is a debug build: the SDK's one debug switch, [DebugUtils]. */
    @JvmStatic
    fun isDebugBuild(): Boolean = DebugUtils.isEnabled()
}
