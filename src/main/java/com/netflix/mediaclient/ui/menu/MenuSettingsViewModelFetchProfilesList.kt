/*
 * Unpacks a ProfilesResult captured at construction and hands its three fields to the view model's
 * profile-list handler.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.ui.api.ProfilesResult
import kotlinx.coroutines.CoroutineScope

internal class MenuSettingsViewModelFetchProfilesList(
    private val viewModel: MenuSettingsViewModel,
    private val fetchProfilesResult: ProfilesResult
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Status, profiles and currentProfile are read when invoke runs and passed in that order.
        viewModel.handleProfilesListResponse(
            fetchProfilesResult.status,
            fetchProfilesResult.profiles,
            fetchProfilesResult.currentProfile
        )
    }
}
