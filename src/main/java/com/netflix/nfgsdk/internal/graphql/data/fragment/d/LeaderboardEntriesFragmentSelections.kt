/*
 * Selects a page of leaderboard entries. Pagination state comes from the shared PageInfo field
 * set. The entries are a non-null list of non-null edges, and each edge holds a non-null node
 * whose stats come from StatSelections through the NGPLeaderboard_Entry fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEdgeType
import com.netflix.nfgsdk.internal.graphql.data.type.PageInfo
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerEntry
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.StatSelections

public object LeaderboardEntriesFragmentSelections {
  /**
   * pageInfo reuses the PageInfoSelections field set, with both cursors and both has-page flags,
   * through a fragment on PageInfo.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
      CompiledFragment.Builder(
          "PageInfo",
          listOf("PageInfo")
      ).selections(PageInfoSelections.selections).build()
  )

  /**
   * A node whose __typename is not NGPLeaderboard_Entry keeps only __typename, so its stat fields
   * stay unread.
   */
  private val nodeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
      CompiledFragment.Builder(
          "NGPLeaderboard_Entry",
          listOf("NGPLeaderboard_Entry")
      ).selections(StatSelections.selections).build()
  )

  /**
   * node is wrapped in notNull, so every edge must carry an entry.
   */
  private val edgesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("node", PlayerEntry.getMetric().notNull()).selections(nodeSelections).build()
  )

  /**
   * The JvmName lets Java callers use selections() instead of getSelections(). The edges type is
   * notNull items inside a notNull list, so neither the list nor any edge in it may be null.
   */
  @JvmStatic
  @get:JvmName("selections")
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("pageInfo", PageInfo.type.notNull()).selections(pageInfoSelections).build(),
    CompiledField.Builder("edges", LeaderboardEdgeType.type.notNull().list().notNull()).selections(edgesSelections).build()
  )
}
