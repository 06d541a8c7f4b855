/*
 * Builds the Apollo UnionType SSOTokenRenewalOutcome once, with AchievementStatus.type and
 * FetchDirection's SSOTokenNotRenewed type as its members, and returns that one instance from both
 * accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

object FetchDirectionCompanion {
    private val ssoTokenRenewalOutcome: UnionType =
        UnionType("SSOTokenRenewalOutcome", AchievementStatus.type,
            FetchDirection.ssoTokenNotRenewed())

    fun ssoTokenRenewalOutcome(): UnionType = ssoTokenRenewalOutcome

    object Metrics {
        fun ssoTokenRenewalOutcome(): UnionType = FetchDirectionCompanion.ssoTokenRenewalOutcome()
    }
}
