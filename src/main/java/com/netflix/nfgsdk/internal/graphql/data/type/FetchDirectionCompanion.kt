package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

object FetchDirectionCompanion {
    /**
     * It is built from two other objects, so those objects load before this field is set.
     */
    private val ssoTokenRenewalOutcome: i0_2 =
        i0_2("SSOTokenRenewalOutcome", AchievementStatus.type,
            FetchDirection.ssoTokenNotRenewed())

    fun ssoTokenRenewalOutcome(): i0_2 = ssoTokenRenewalOutcome

    object Metrics {
        fun ssoTokenRenewalOutcome(): i0_2 = FetchDirectionCompanion.ssoTokenRenewalOutcome()
    }
}
