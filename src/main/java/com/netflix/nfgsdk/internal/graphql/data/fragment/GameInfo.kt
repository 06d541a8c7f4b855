/*
 * Holds one game's record: a numeric id, a unified id, an optional title and tag list, and a
 * required content advisory and sub-game part. Each Tag wraps a single nullable string.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class GameInfo(
  val `__typename`: kotlin.String,
  val gameId: kotlin.Int,
  val unifiedEntityId: kotlin.String,
  val title: kotlin.String?,
  val tags: kotlin.collections.List<Tag>?,
  val gameContentAdvisory: GameContentAdvisory,
  val subGameInfo: SubGameInfo
) : w_2 {
  override fun toString(): kotlin.String =
      "GameSummary(__typename=$__typename, gameId=$gameId, unifiedEntityId=$unifiedEntityId, title=$title, tags=$tags, gameContentAdvisory=$gameContentAdvisory, subGameInfo=$subGameInfo)"

  /**
   * A tag that is present may still have no value, because value is nullable.
   */
  data class Tag(
    val value: kotlin.String?
  ) {
    override fun toString(): kotlin.String = "putMetric(diff=$value)"
  }
}
