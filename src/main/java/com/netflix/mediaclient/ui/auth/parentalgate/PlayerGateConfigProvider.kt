/*
 * Decides whether the player gate applies at a location by matching it against the locations list
 * of the supplied config. The companion exposes one shared PlayerGateConfigProviderImpl.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation

interface PlayerGateConfigProvider {

    fun isLocationEnabled(location: PlayerGateLocation?): Boolean {
        // A null location, a missing config or a null locations list each give false.
        return location != null && getNgpPlayerGateConfig()?.locations?.contains(location) == true
    }

    fun getNgpPlayerGateConfig(): PlayerGateConfig?

    companion object {

        // The default lazy mode is synchronized, so the instance is created once, on first access,
        // even across threads.
        private val playerGateConfigProviderDelegate = lazy { createPlayerGateConfigProvider() }

        private fun createPlayerGateConfigProvider(): PlayerGateConfigProviderImpl = PlayerGateConfigProviderImpl()

        val playerGateConfigProvider: PlayerGateConfigProviderImpl by playerGateConfigProviderDelegate
    }
}
