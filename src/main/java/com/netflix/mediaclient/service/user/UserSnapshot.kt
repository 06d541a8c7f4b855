package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPostLoginNavigation as PostLoginNavigation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPHomeExperience

/**
 * What the access check reads of the SDK config at the time it runs: whether the game's home is
 * the discovery home, and where the player lands after a login. With no config, neither is on.
 */
class UserSnapshot(private val config: ConfigAgent?) {
    private fun homeIsDiscovery() = config?.getConfigData()?.ngpHomeExperience == NGPHomeExperience.DISCOVERY_HOME

    fun isDiscoveryHomeEnabled(): Boolean = homeIsDiscovery()

    /** GUESS: the discovery home's profile gate is on with the discovery home. */
    fun isDiscoveryProfileGateEnabled(): Boolean = homeIsDiscovery()

    /** A login lands on the discovery home. */
    fun shouldShowDiscoveryHome(): Boolean =
        homeIsDiscovery() && config?.getConfigData()?.ngpPostLoginNavigation == PostLoginNavigation.DISCOVERY_HOME

    /** A login lands on the discovery home's profile gate. */
    fun shouldShowDiscoveryProfileGate(): Boolean =
        homeIsDiscovery() && config?.getConfigData()?.ngpPostLoginNavigation == PostLoginNavigation.PROFILE_GATE
}

/** The same snapshot under the name the access workflow uses. */
typealias ClSessionSnapshot = UserSnapshot
