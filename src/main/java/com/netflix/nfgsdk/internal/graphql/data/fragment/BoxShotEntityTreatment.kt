package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * Both parts are optional, so a treatment may carry only an entity, only artwork, or neither.
 */
data class BoxShotEntityTreatment(
  val unifiedEntity: UnifiedEntity?,
  val contextualArtwork: ContextualArtwork?
) : w_2 {
  override fun toString(): String =
      "PinotBoxShotEntityTreatment(unifiedEntity=$unifiedEntity, contextualArtwork=$contextualArtwork)"

  /**
   * id and image are both required, so an entity always has an image.
   */
  data class UnifiedEntity(
    val id: String,
    val image: EntityImage
  ) {
    override fun toString(): String = "set(putMetric=$id, diff=$image)"
  }

  data class ContextualArtwork(
    val artworkMetrics: ArtworkMetrics?
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$artworkMetrics)"
  }

  data class ArtworkMetrics(
    val id: String,
    val collector: Artwork
  ) {
    override fun toString(): String = "diff(diff=$id, set=$collector)"
  }
}
