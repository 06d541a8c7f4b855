package com.netflix.mediaclient.net

import java.net.HttpURLConnection
import java.net.URL

/**
 * Opens the HTTP connections of the network agent's stack (MSLHttpStack opens every connection through it).
 */
interface HttpConnectionFactory {
    fun openConnection(url: URL): HttpURLConnection
}
