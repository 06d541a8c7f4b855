package com.netflix.mediaclient.ui.kids

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.nfgsdk.internal.graphql.data.type.EntitlementNamespace

/** Whether the SDK runs in a kids game (the welcome and the home then show their kids forms). */
interface KidsConfig {
    fun isKidsModeEnabled(): Boolean
}

/** Kids mode is the SDK config's KIDS_GAME entitlement; off without a platform. */
class KidsConfigImpl(private val context: Context) : KidsConfig {
    override fun isKidsModeEnabled(): Boolean =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgent(ConfigAgent::class.java)
            ?.getFeatureNames()?.contains(EntitlementNamespace.KIDS_GAME.rawValue) ?: false
}
