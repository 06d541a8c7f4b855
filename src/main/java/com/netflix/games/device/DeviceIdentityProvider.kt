package com.netflix.games.device

import android.content.Context
import android.provider.Settings

/**
 * The device's identity for this app: Android's ANDROID_ID (one per app signing key and user).
 */
object DeviceIdentityProvider {
    @JvmStatic
    fun getIdentity(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
