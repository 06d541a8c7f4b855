package com.netflix.games.metrics

/** The SDK services the access check asks about the game's connection: the network state. */
typealias GameMetrics = com.netflix.games.network.NetworkState
