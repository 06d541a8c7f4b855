package com.netflix.mediaclient.service.deviceauth.esn

import android.os.Build

/**
 * The device as the CL Device context names it (LoggingSetup): manufacturer and model.
 */
object EsnHelper {
    @JvmStatic
    fun getDevice(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
