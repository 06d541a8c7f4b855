/*
 * Carries pagination state: two required flags for whether a next or previous page exists, and
 * start and end cursors that may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class PageInfoData(
  val hasNextPage: kotlin.Boolean,
  val hasPreviousPage: kotlin.Boolean,
  val startCursor: kotlin.String?,
  val endCursor: kotlin.String?
) : w_2 {
  override fun toString(): kotlin.String =
      "PageInfo(hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage, startCursor=$startCursor, endCursor=$endCursor)"
}
