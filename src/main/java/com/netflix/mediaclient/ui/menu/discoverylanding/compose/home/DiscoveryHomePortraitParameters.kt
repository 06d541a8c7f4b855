/*
 * Holds the inputs for one portrait discovery home preview case, which the preview provider
 * builds. Only the user type must be given; everything else has a default.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState

/**
 * userType is nullable and has no default, so every caller must pass it, even as null. Every other
 * field may be left out.
 */
internal data class DiscoveryHomePortraitParameters(
    val userType: UserType?,
    val socialFeatureFlags: SocialFeatureFlags = SocialFeatureFlags.allEnabled(),
    val showAchievements: Boolean = true,
    val allowUpsellToRegisteredGuest: Boolean = true,
    val allowSignUp: Boolean = false,
    val internetState: InternetState = InternetState.ONLINE,
    val discoveryViewState: DiscoveryViewState = DiscoveryViewState(),
)
