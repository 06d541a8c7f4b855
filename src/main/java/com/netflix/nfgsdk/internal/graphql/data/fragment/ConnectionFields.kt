/*
 * Models one page of a connection result: a total count, an optional list of edges, each pairing a
 * cursor with an optional node that carries a typename and an entity, and page info holding an
 * optional end cursor plus next and previous page flags.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotUIEntity as Entity

data class ConnectionFields(
  val totalCount: Int,
  val edges: List<Edge>?,
  val pageInfo: PageInfo,
) : w_2 {
  override fun toString(): String =
      "PinotEntityConnection(totalCount=$totalCount, edges=$edges, pageInfo=$pageInfo)"

  data class Edge(
    val cursor: String,
    val node: Node?,
  ) {
    override fun toString(): String = "set(CompositeMetrics=${cursor}, getMetric=$node)"
  }

  data class Node(
    val __typename: String,
    val entity: Entity,
  ) {
    override fun toString(): String = "CompositeMetrics(diff=${__typename}, CompositeMetrics=$entity)"
  }

  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
  ) {
    override fun toString(): String =
        "putMetric(getMetric=$endCursor, putMetric=$hasNextPage, diff=$hasPreviousPage)"
  }
}
