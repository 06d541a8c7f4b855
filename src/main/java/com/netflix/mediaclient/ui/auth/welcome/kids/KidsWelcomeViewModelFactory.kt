/*
 * Creates KidsWelcomeViewModel through the saved-state factory API and wires a
 * WelcomeRepositoryImpl to the discovery UI agent taken from the platform's GameFeaturesAgent.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.ui.auth.welcome.WelcomeRepositoryImpl

class KidsWelcomeViewModelFactory(
    owner: androidx.savedstate.SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : androidx.lifecycle.AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The agent is looked up before the class check. If the platform property or the agent is
        // null, the cast to the non-null GameFeaturesAgent throws, even when an unknown class is
        // requested.
        val agent = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRegistry()
            ?.getAgent("GameFeaturesAgent") as GameFeaturesAgent
        return if (modelClass.isAssignableFrom(KidsWelcomeViewModel::class.java)) {
            KidsWelcomeViewModel(
                repository = WelcomeRepositoryImpl(
                    agent.getDiscoveryUiAgent()
                )
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
