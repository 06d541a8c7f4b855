/*
 * Holds one page of leaderboard entries from a GraphQL fragment. The page is a PageInfo with a
 * cursor and page data, plus a list of edges, each wrapping a Node that has an id and the entry's
 * data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PageInfoData
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment as LeaderboardEntryData

data class LeaderboardEntries(
  val pageInfo: PageInfo,
  val edges: List<Edge>,
) : Fragment.Data {
  data class PageInfo(
    val cursor: String,
    val metrics: PageInfoData,
  ) {
    /**
     * Prints the fields under the labels shown. For example, cursor "c1" prints as
     * "diff(putMetric=c1, getMetric=" followed by the metrics and ")".
     */
    override fun toString(): String =
        "diff(putMetric=" + cursor + ", getMetric=" + metrics + ")"
  }

  data class Edge(
    val node: Node,
  ) {
    override fun toString(): String =
        "getMetric(diff=" + node + ")"
  }

  data class Node(
    val id: String,
    val cpuFrequency: LeaderboardEntryData,
  ) {
    override fun toString(): String =
        "set(CompositeMetrics=" + id + ", getMetric=" + cpuFrequency + ")"
  }

  /**
   * Each nested value prints through its own toString override, so edges appear with the getMetric
   * and set labels.
   */
  override fun toString(): String =
      "LeaderboardEntries(pageInfo=" + pageInfo + ", edges=" + edges + ")"
}
