/*
 * Describes, as Apollo compiled selections, the response of a query with two root fields: the
 * current platform game with its hero artwork, and the gateway request details. Each private list
 * feeds the selections of the field above it, so the tree reads root → game → gameId,
 * unifiedEntityId and artwork → url and key. Kotlin initializes an object's properties in textual
 * order. Each list must therefore stay declared above the one that uses it, or it is still null
 * when read.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.Game
import com.netflix.nfgsdk.internal.graphql.data.type.GatewayRequestDetails
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt as IntScalar
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformGame
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

object CurrentPlatformGameQuery {

  private val urlKeyFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("url", StringScalar.type)
                  .build(),
          CompiledField.Builder("key", StringScalar.type)
                  .build()
  )

  /**
   * The artwork field is aliased, so the response JSON carries it under heroImageAsset. Its cache
   * key is still built from the field name artwork plus the params argument, which is resolved
   * from the imageParamsForAnimatedGameBillboard variable.
   */
  private val artworkFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("gameId", IntScalar.type.notNull())
                  .build(),
          CompiledField.Builder("unifiedEntityId", IdScalar.type.notNull())
                  .build(),
          CompiledField.Builder("artwork", Artwork.type)
                  .alias("heroImageAsset")
                  .arguments(listOf(CompiledArgument("params", CompiledVariable("imageParamsForAnimatedGameBillboard"))))
                  .selections(urlKeyFields)
                  .build()
  )

  private val gameFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("game", Game.CompositeMetrics())
                  .selections(artworkFields)
                  .build()
  )

  /**
   * url, key and requestId are not wrapped in notNull, so each may be absent in a valid response;
   * only gameId, unifiedEntityId and __typename are required at their levels.
   */
  private val requestFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("__typename", StringScalar.type.notNull())
                  .build(),
          CompiledField.Builder("requestId", StringScalar.type)
                  .build()
  )

  /**
   * Root selections: the current platform game and the gateway request details.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
          CompiledField.Builder("ngpCurrentPlatformGame", PlatformGame.set)
                  .selections(gameFields)
                  .build(),
          CompiledField.Builder("gatewayRequestDetails", GatewayRequestDetails.type)
                  .selections(requestFields)
                  .build()
  )
}
