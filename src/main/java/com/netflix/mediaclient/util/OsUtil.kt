package com.netflix.mediaclient.util

import android.os.Build

/**
 * The device's OS version as the crash reporter's configuration carries it.
 */
object OsUtil {
    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE
}
