package com.netflix.games.connectivity

/**
 * The SDK's connectivity service is the network state (AndroidNetworkState logs as
 * nf_ConnectivityService).
 */
typealias ConnectivityService = com.netflix.games.network.NetworkState
