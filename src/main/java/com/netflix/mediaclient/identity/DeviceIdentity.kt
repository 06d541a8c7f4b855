package com.netflix.mediaclient.identity

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.IDeviceAuthAgent

/**
 * The device's identity for the signed-in user: the device credentials (ESN and device id) that the user
 * agent started with (UserAgentImpl.initAgent).
 */
object DeviceIdentity {
    @Volatile
    var credentials: IDeviceAuthAgent? = null
        private set

    @JvmStatic
    fun initialize(context: Context, credentials: IDeviceAuthAgent) {
        this.credentials = credentials
    }
}
