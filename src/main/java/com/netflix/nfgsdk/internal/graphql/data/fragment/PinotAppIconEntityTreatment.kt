package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.type.GameDetailsPageType

/**
 * The app-icon entity treatment of a Pinot UI entity, with the parts PinotUIEntityAdapters reads and writes.
 * All three fields are optional.
 */
data class PinotAppIconEntityTreatment(
  val unifiedEntity: UnifiedEntity?,
  val onPress: OnPress?,
  val contextualArtwork: ContextualArtwork?,
) : w_2 {
  /**
   * onGame and gameEntity are set only when __typename is "Game".
   */
  data class UnifiedEntity(
    val __typename: String,
    val onGame: OnGame?,
    val gameEntity: GameInfo?,
  )

  data class OnGame(
    val gameId: Int,
    val detailsPageType: GameDetailsPageType,
    val unifiedEntityId: String,
    val title: String?,
    val tags: List<Tag?>?,
  )

  data class Tag(
    val id: Int?,
    val displayName: String?,
    val isDisplayable: Boolean?,
  )

  data class OnPress(
    val __typename: String,
    val pressAction: AnyAction,
  )

  data class ContextualArtwork(
    val icon: Icon?,
  )

  data class Icon(
    val __typename: String,
    val compositeMetricsCollector: Artwork,
  )
}
