package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import kotlin.sequences.Sequence

/**
 * Each element of values becomes its own preview, rendered in sequence order, so adding, removing
 * or moving a case changes that list.
 */
internal class DiscoveryHomePortraitParametersWrapperProvider : PreviewParameterProvider<DiscoveryHomePortraitParameters> {
    /**
     * Each case sets only the fields it names and keeps the data class defaults for the rest. So
     * every case is online, shows achievements, allows upsell and blocks sign-up unless it says
     * otherwise. Cases built with SocialFeatureFlags() use that constructor's values, not
     * SocialFeatureFlags.allEnabled(), which every other case gets. The loading-error cases pass
     * DiscoveryViewState arguments by position, so reordering that constructor's parameters
     * changes what those cases show.
     */
    override val values: Sequence<DiscoveryHomePortraitParameters> = sequenceOf(
                // User - Members
                DiscoveryHomePortraitParameters(
                        userType = UserType.MEMBER,
                ),

                // User - Members and Achievements turned off
                DiscoveryHomePortraitParameters(
                        userType = UserType.MEMBER,
                        showAchievements = false,
                ),
                // User - Guest
                DiscoveryHomePortraitParameters(
                        userType = UserType.GUEST,
                ),

                // User - Guest with upsell disabled
                DiscoveryHomePortraitParameters(
                        userType = UserType.GUEST,
                        allowUpsellToRegisteredGuest = false,
                ),

                // User - Registered Guest with sign up enabled
                DiscoveryHomePortraitParameters(
                        userType = UserType.REGISTERED_GUEST,
                        allowSignUp = true,
                ),

                // User - Registered Guest
                DiscoveryHomePortraitParameters(
                        userType = UserType.REGISTERED_GUEST,
                ),

                // User - Members with default social feature flags
                DiscoveryHomePortraitParameters(
                        userType = UserType.MEMBER,
                        socialFeatureFlags = SocialFeatureFlags(),
                ),

                // User - Guest with default social feature flags
                DiscoveryHomePortraitParameters(
                        userType = UserType.GUEST,
                        socialFeatureFlags = SocialFeatureFlags(),
                ),

                // User - Members in offline mode
                DiscoveryHomePortraitParameters(
                        userType = UserType.MEMBER,
                        internetState = InternetState.OFFLINE,
                ),

                // User - Guest
                DiscoveryHomePortraitParameters(
                        userType = UserType.GUEST,
                ),

                // User - Members with a loading error
                DiscoveryHomePortraitParameters(
                        userType = UserType.MEMBER,
                        discoveryViewState = DiscoveryViewState(
                                null,
                                LoadingState.ERROR
                        ),
                ),

                // User - Members with default social feature flags
                DiscoveryHomePortraitParameters(
                        userType = UserType.MEMBER,
                        socialFeatureFlags = SocialFeatureFlags(),
                ),

                // User - Guest with default social feature flags
                DiscoveryHomePortraitParameters(
                        userType = UserType.GUEST,
                        socialFeatureFlags = SocialFeatureFlags(),
                ),

                // User - Members in offline mode
                DiscoveryHomePortraitParameters(
                        userType = UserType.MEMBER,
                        internetState = InternetState.OFFLINE,
                ),

                // User - Members with a loading error
                DiscoveryHomePortraitParameters(
                        userType = UserType.MEMBER,
                        discoveryViewState = DiscoveryViewState(
                                null,
                                LoadingState.ERROR
                        ),
                ),
        )
}
