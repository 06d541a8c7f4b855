/*
 * Supplies the player gate config. It returns a fixed config when the companion test flag is set,
 * and otherwise the config held by the platform's ConfigAgent.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.PlayerAgeGate
import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.service.config.ConfigAgent

class PlayerGateConfigProviderImpl : PlayerGateConfigProvider {

    override fun getNgpPlayerGateConfig(): PlayerGateConfig? {
        // While the flag is on, all eight listed locations are gated. The age window of 18 to 125
        // means BirthYearValidator accepts birth years from Y-125 through Y-18.
        if (enablePlayerGateForTest) {
            return PlayerGateConfig(
                listOf(
                    PlayerGateLocation.PRIVACY_POLICY,
                    PlayerGateLocation.SDK_HELP_PAGE,
                    PlayerGateLocation.LEARN_MORE_PAGE,
                    PlayerGateLocation.IN_GAME_MENU,
                    PlayerGateLocation.SIGN_UP,
                    PlayerGateLocation.SIGN_IN,
                    PlayerGateLocation.RESET_PASSWORD,
                    PlayerGateLocation.APP_OPEN,
                ),
                3,
                PlayerAgeGate(18, 125),
            )
        }

        // The result is null when no platform or agent repository is available. If the repository
        // exists but returns no ConfigAgent, requireNotNull throws IllegalArgumentException
        // instead.
        val ngpConfig = NetflixPlatformProvider.netflixPlatformProperty
            ?.getAgentRepository()
            ?.let { requireNotNull(it.getAgent(ConfigAgent::class.java)) as ConfigAgent }
            ?.getPlayerGateConfig()

        return ngpConfig
    }

    companion object {
        /**
         * This flag is read on every call to getNgpPlayerGateConfig, so setting it changes the
         * result of the next call on every instance.
         */
        var enablePlayerGateForTest: Boolean = false
    }
}
