/*
 * Exposes the GraphQL object type NGPLeaderboard_RecurringState as one companion value, built when
 * the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class LeaderboardRecurringState {
    public companion object {
        public val type: ObjectType = ObjectType("NGPLeaderboard_RecurringState")
    }
}
