/*
 * Creates the discovery landing view model for a ViewModelProvider, passing in the repo, cl object
 * and menu setting type given to this factory.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.auth.SdkAuthRepository
import com.netflix.mediaclient.ui.menu.MenuSettingType

class DiscoveryViewModelFactory(
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryCl,
    private val menuSettingType: MenuSettingType
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for DiscoveryViewModel and for any supertype such as ViewModel; any
        // other requested class reaches the exception below.
        if (modelClass.isAssignableFrom(DiscoveryViewModel::class.java)) {
            // Each create call builds its own new SdkAuthRepository.
            return DiscoveryViewModel(
                discoveryRepo,
                SdkAuthRepository(),
                discoveryCl,
                menuSettingType
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
