/*
 * Builds the selections for a box-shot treatment: the unified entity it points to and its vertical
 * box-art image. The entity fields come through a UnifiedEntity fragment, and the image through an
 * Image fragment under an aliased artwork field. The private lists nest into selections. Object
 * properties initialize in declaration order, so each list must be declared above the list that
 * reads it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.Callback
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.UnifiedEntity
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.UnifiedEntitySelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.KeyUrlSelections

object BoxShotEntityTreatmentSelections {

  /**
   * The fragment's selections apply only when __typename is one of the fourteen listed entity
   * types. A node of any other type keeps only __typename.
   */
  private val unifiedEntityFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
    CompiledFragment.Builder("UnifiedEntity", listOf("AndroidGame", "Character", "CloudGame", "Episode", "Game", "GameUpdate", "GenericContainer", "Genre", "IosGame", "Movie", "Person", "Season", "Show", "Supplemental"))
      .selections(UnifiedEntitySelections.fields).build()
  )

  private val imageFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
    CompiledFragment.Builder("Image", listOf("Image")).selections(KeyUrlSelections.selections).build()
  )

  /**
   * The alias makes the response key verticalArtwork. Apollo's cache keys the field by its name
   * and the resolved imageParamsForBoxart value, so different params are stored as separate
   * entries.
   */
  private val artworkFields : List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "artwork",
      Artwork.type
    ).alias("verticalArtwork")
     .arguments(listOf(CompiledArgument("params", CompiledVariable("imageParamsForBoxart"))))
     .selections(imageFields).build()
  )

  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("unifiedEntity", UnifiedEntity.metric).selections(unifiedEntityFields).build(),
    CompiledField.Builder(
      "contextualArtwork",
      Callback.contextualArtwork
    ).selections(artworkFields).build()
  )
}
