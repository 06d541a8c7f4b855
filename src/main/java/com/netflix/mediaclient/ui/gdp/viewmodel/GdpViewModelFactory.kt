/*
 * Creates a GdpViewModel for one game, passing its arguments through and generating a new random
 * shared UUID on every create call.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import java.util.UUID

@Suppress("UNCHECKED_CAST")
class GdpViewModelFactory(
    private val discoveryRepo: DiscoveryRepo,
    private val gameId: Int,
    private val sharedMetadataUUID: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts GdpViewModel or a supertype of it, so the unchecked cast to T holds.
        if (modelClass.isAssignableFrom(GdpViewModel::class.java)) {
            return GdpViewModel(
                discoveryRepo = discoveryRepo,
                gameId = gameId,
                sharedUUID = UUID.randomUUID().toString(),
                sharedMetadataUUID = sharedMetadataUUID
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
