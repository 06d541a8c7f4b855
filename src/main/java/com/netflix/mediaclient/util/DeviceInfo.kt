package com.netflix.mediaclient.util

import android.content.Context
import android.os.Build
import java.util.UUID

/** What the SDK tells its server about this device and this install of the game. */
object DeviceInfo {
    private const val TX_ID = "synthetic_allocation_tx_id"

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    /**
     * An id of this install, made on first use and kept in the preferences, so that the server
     * allocates the same test cells to every request of the install.
     */
    @JvmStatic
    @Synchronized
    fun getTxId(context: Context): String =
        PreferenceUtils.getString(context, TX_ID, null)
            ?: UUID.randomUUID().toString().also { PreferenceUtils.putString(context, TX_ID, it) }

    @JvmStatic
    fun getFirstInstallTime(context: Context): Long = AppPackageInfo.getFirstInstallTime(context)

    @JvmStatic
    fun getLastUpdateTime(context: Context): Long = AppPackageInfo.getLastUpdateTime(context)
}
