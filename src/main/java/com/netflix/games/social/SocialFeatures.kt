package com.netflix.games.social

import com.netflix.games.social.ui.SocialFeatureFlags as UiFeatureFlags
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.nfgsdk.internal.graphql.data.type.EntitlementNamespace

/**
 * Whether the account is entitled to the social features (the SDK config's SOCIAL entitlement),
 * and which of them are on. Without a platform nothing social is on.
 */
object SocialFeatures {
    private fun configAgent(): ConfigAgent? =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgent(ConfigAgent::class.java)

    fun isEnabled(): Boolean =
        configAgent()?.getFeatureNames()?.contains(EntitlementNamespace.SOCIAL.rawValue) ?: false

    /** The config's social feature flags; all off without a config. */
    fun createFeatureFlags(): UiFeatureFlags = configAgent()?.getFeatureFlags() ?: UiFeatureFlags()
}
