/*
 * Wraps the Apollo ObjectType whose GraphQL name, NGPLeaderboard_EntryEdge, differs in case from
 * this class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NgpLeaderboardEntryEdge {
  public companion object {
    public val accessor: ObjectType = ObjectType("NGPLeaderboard_EntryEdge")
  }
}
