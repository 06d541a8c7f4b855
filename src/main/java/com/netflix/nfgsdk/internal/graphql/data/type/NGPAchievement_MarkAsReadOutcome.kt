package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class NGPAchievement_MarkAsReadOutcome {
    companion object {
        /**
         * The name is followed by three values taken from members of other types.
         */
        val type: i0_2 = i0_2("NGPAchievement_MarkAsReadOutcome", AchievementReadReceiptSuccess.putMetric.getMetric(), UnknownAchievementError.putMetric.set(), AchievementLockedError.putMetric.getMetric())
    }
}
