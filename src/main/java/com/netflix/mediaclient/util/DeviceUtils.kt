package com.netflix.mediaclient.util

import android.content.Context
import android.util.DisplayMetrics

/** Facts about the device and this build. */
object DeviceUtils {
    /** Whether this is a debug build: the SDK's one debug switch, [DebugUtils]. */
    @JvmStatic
    fun isDebugBuild(): Boolean = DebugUtils.isEnabled()

    /** The display metrics of the context's resources (LoggingSetup's ScreenResolution context). */
    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics? = context.resources.displayMetrics
}
