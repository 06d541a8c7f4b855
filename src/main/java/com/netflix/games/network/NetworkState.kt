/*
 * Declares the connectivity checks that AndroidNetworkState answers from ConnectivityManager.
 */
package com.netflix.games.network

interface NetworkState {
    fun isValidInternet(): Boolean
    fun isCellular(): Boolean
    fun isDataRestricted(): Boolean
}
