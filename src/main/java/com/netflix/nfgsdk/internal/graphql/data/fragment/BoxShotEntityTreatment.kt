/*
 * Models a box-shot treatment as two optional branches: a unified entity carrying entity fragment
 * data, and contextual artwork that may itself hold vertical artwork with artwork fragment data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.MovieOrShowEntity as EntityImage
import com.netflix.nfgsdk.internal.graphql.data.fragment.Artwork

data class BoxShotEntityTreatment(
  val unifiedEntity: UnifiedEntity?,
  val contextualArtwork: ContextualArtwork?
) : w_2 {
  override fun toString(): String =
      "PinotBoxShotEntityTreatment(unifiedEntity=$unifiedEntity, contextualArtwork=$contextualArtwork)"

  data class UnifiedEntity(
    val typename: String,
    val entityFragment: EntityImage
  ) {
    override fun toString(): String = "set(putMetric=$typename, diff=$entityFragment)"
  }

  data class ContextualArtwork(
    val verticalArtwork: VerticalArtwork?
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$verticalArtwork)"
  }

  data class VerticalArtwork(
    val typename: String,
    val artworkFragment: Artwork
  ) {
    override fun toString(): String = "diff(diff=$typename, set=$artworkFragment)"
  }
}
