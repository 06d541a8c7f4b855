package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class LeaderboardRecurringState {
    public companion object {
        /**
         * The type is created once, when the companion object first loads.
         */
        public val type: c0_2 = c0_2("NGPLeaderboard_RecurringState")
    }
}
