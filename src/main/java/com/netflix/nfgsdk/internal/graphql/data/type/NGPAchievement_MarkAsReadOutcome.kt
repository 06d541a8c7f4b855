/*
 * Declares the GraphQL union type NGPAchievement_MarkAsReadOutcome, whose three members are the
 * types passed after its name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPAchievement_MarkAsReadOutcome {
    companion object {
        val type: UnionType = UnionType("NGPAchievement_MarkAsReadOutcome", AchievementReadReceiptSuccess.putMetric.getMetric(), UnknownAchievementError.putMetric.set(), AchievementLockedError.putMetric.getMetric())
    }
}
