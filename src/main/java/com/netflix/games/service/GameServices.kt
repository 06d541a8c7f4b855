package com.netflix.games.service

/** The SDK services the access check asks about the game's connection: the network state. */
typealias GameServices = com.netflix.games.network.NetworkState
