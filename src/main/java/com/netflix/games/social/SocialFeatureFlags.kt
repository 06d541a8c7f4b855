package com.netflix.games.social

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSocialExperience as SocialExperience

/** The SDK config's choice of social screens: the web screens when it asks for them, else the native ones. */
object SocialFeatureFlags {
    fun isSocialUiEnabled(): Boolean =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgent(ConfigAgent::class.java)
            ?.getConfigData()?.ngpSocialExperience == SocialExperience.WEBVIEW
}
