/*
 * Gets the app lifecycle from the platform registry and, for each true value of its foreground
 * flow, runs a social refresh through ForegroundCollector.
 */
package com.netflix.games.social.ui.d

import com.netflix.mediaclient.android.app.foregroundFlow
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Refreshes social each time the app comes to the foreground
 */
internal class ForegroundObserver(
    private val socialUiAgent: SocialUiAgentImpl
) {

    suspend operator fun invoke() {
        // Throws if the platform, its registry or the lifecycle is null.
        val appLifecycle = NetflixPlatformProvider.netflixPlatformProperty
            ?.agentRegistry()
            ?.appLifecycle()!!
        TrueValuesFlow(foregroundFlow(appLifecycle))
            .collect(ForegroundCollector(socialUiAgent))
    }
}
