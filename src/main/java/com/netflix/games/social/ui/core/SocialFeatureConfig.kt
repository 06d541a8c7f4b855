package com.netflix.games.social.ui.core

import com.netflix.games.social.ui.RenderMode
import com.netflix.games.social.ui.SocialFeatureFlags

/**
 * The social features as the "GameFeaturesAgent" hands them out (GameFeaturesAgent.getSocialFeatureConfig):
 * whether social is on, its feature flags, and whether its screens are native or the web view (null
 * until known).
 */
interface SocialFeatureConfig {
    fun isEnabled(): Boolean

    fun getSocialFeatureFlags(): SocialFeatureFlags

    fun getSocialUiExperience(): RenderMode?
}
