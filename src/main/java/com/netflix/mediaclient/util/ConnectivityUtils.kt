package com.netflix.mediaclient.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.netflix.mediaclient.Log

/**
 * Helper to evaluate whether the active network currently provides validated internet access.
 */
object ConnectivityUtils {

    /**
     * Returns `true` when the active network exposes both [NetworkCapabilities.NET_CAPABILITY_INTERNET]
     * and [NetworkCapabilities.NET_CAPABILITY_VALIDATED]. Returns `false` otherwise or on any failure.
     */
    @JvmStatic
    fun hasRequiredCapabilities(context: Context): Boolean {
        val caps = getNetworkCapabilities(context) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /** Whether the active network reaches the internet (validated). */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = hasRequiredCapabilities(context)

    private fun getNetworkCapabilities(context: Context): NetworkCapabilities? {
        return try {
            val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return null
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        } catch (e: SecurityException) {
            Log.e("nf_net", e, "ConnectivityManager.getNetworkCapabilities failed")
            null
        }
    }
}
