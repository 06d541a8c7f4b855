package com.netflix.mediaclient.net

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL

/**
 * The network measurements the platform hands its network agent (NetflixPlatformFactory): the agent's HTTP stack opens
 * its connections through it.
 */
class NetworkConnectivityListener(private val context: Context) : NetworkMetrics {
    override fun openConnection(url: URL): HttpURLConnection = url.openConnection() as HttpURLConnection
}
