package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NgpLeaderboardEntryEdge {
  public companion object {
    /**
     * The string keeps the underscored "NGPLeaderboard_" form, which differs from the class name.
     */
    public val accessor: c0_2 = c0_2("NGPLeaderboard_EntryEdge")
  }
}
