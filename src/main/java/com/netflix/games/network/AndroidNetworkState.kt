/*
 * Answers connectivity questions about the active network by querying the system
 * ConnectivityManager on every call. The instance methods wrap static helpers and pass them the
 * stored application context. A missing service, missing capabilities or a caught
 * SecurityException each produce false instead of an error.
 */
package com.netflix.games.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.netflix.mediaclient.Log

class AndroidNetworkState(context: Context): NetworkState {
    /**
     * Keeping the application context avoids holding on to a short-lived context.
     */
    private val appContext: Context = context.applicationContext

    override fun isValidInternet(): Boolean = validatedInternet(appContext)

    override fun isCellular(): Boolean = cellularTransport(appContext)

    override fun isDataRestricted(): Boolean = dataSaverActive(appContext)

    companion object {
        private fun connectivityManager(context: Context): ConnectivityManager? = context.applicationContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as? ConnectivityManager

        private fun networkCapabilities(context: Context): NetworkCapabilities? {
            return try {
                val cm = connectivityManager(context) ?: return null
                cm.getNetworkCapabilities(cm.activeNetwork)
            } catch (e: SecurityException) {
                Log.error("nf_ConnectivityService", "ConnectivityManager.getNetworkCapabilities failed", e)
                null
            }
        }

        fun cellularTransport(context: Context): Boolean {
            val capabilities = networkCapabilities(context) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }

        fun validatedInternet(context: Context): Boolean {
            val capabilities = networkCapabilities(context) ?: return false
            // Both flags are required, so a network that claims internet access but has not passed
            // validation, such as one behind a captive portal, yields false.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED
            )
        }

        fun dataSaverActive(context: Context): Boolean {
            val cm = connectivityManager(context) ?: return false
            // Both conditions must hold. For example, a metered link whose background restriction
            // status is whitelisted or disabled yields false.
            return cm.isActiveNetworkMetered && cm.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        }
    }
}
