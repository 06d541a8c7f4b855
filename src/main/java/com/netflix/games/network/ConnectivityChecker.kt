package com.netflix.games.network

/** The network state as the access check asks whether the game is online. */
typealias ConnectivityChecker = NetworkState

/** Online: the network reaches the internet. */
fun NetworkState.isOnline(): Boolean = isValidInternet()
