/*
 * Supplies Compose preview tooling with a fixed list of landscape discovery-home parameter sets,
 * so a preview that takes this provider renders once per entry. Each entry sets a user type and
 * overrides at most one other field, leaving the rest at the defaults of
 * DiscoveryHomeLandscapeParameters. Being private, the provider can only be referenced from this
 * file.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState

/**
 * Provides a Sequence of DiscoveryHomeLandscapeParameters covering various combinations of states for previews.
 */

private class PreviewParamsWrapperProvider : PreviewParameterProvider<DiscoveryHomeLandscapeParameters> {
    /**
     * sequenceOf builds all thirteen entries eagerly when the provider is constructed. The
     * variations are a logged-out guest, default-constructed SocialFeatureFlags, offline
     * connectivity, and a DiscoveryViewState with null data and LoadingState.ERROR.
     */
    override val values: Sequence<DiscoveryHomeLandscapeParameters> = sequenceOf(
        DiscoveryHomeLandscapeParameters(userType = UserType.MEMBER),
        DiscoveryHomeLandscapeParameters(userType = UserType.GUEST),
        DiscoveryHomeLandscapeParameters(userType = UserType.GUEST, isLoggedIn = false),
        DiscoveryHomeLandscapeParameters(userType = UserType.REGISTERED_GUEST),
        DiscoveryHomeLandscapeParameters(userType = UserType.MEMBER, socialFeatureFlags = SocialFeatureFlags()),
        DiscoveryHomeLandscapeParameters(userType = UserType.GUEST, socialFeatureFlags = SocialFeatureFlags()),
        DiscoveryHomeLandscapeParameters(userType = UserType.MEMBER, internetState = InternetState.OFFLINE),
        DiscoveryHomeLandscapeParameters(userType = UserType.GUEST),
        DiscoveryHomeLandscapeParameters(userType = UserType.MEMBER, discoveryViewState = DiscoveryViewState(null, LoadingState.ERROR)),
        DiscoveryHomeLandscapeParameters(userType = UserType.MEMBER, socialFeatureFlags = SocialFeatureFlags()),
        DiscoveryHomeLandscapeParameters(userType = UserType.GUEST, socialFeatureFlags = SocialFeatureFlags()),
        DiscoveryHomeLandscapeParameters(userType = UserType.MEMBER, internetState = InternetState.OFFLINE),
        DiscoveryHomeLandscapeParameters(userType = UserType.MEMBER, discoveryViewState = DiscoveryViewState(null, LoadingState.ERROR)),
    )
}
