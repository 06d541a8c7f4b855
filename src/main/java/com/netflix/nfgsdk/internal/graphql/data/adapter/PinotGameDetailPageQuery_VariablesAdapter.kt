/*
 * Serializes the five variables of PinotGameDetailPageQuery in a fixed order: the game id first,
 * then four image-parameter inputs, each through Adapters.d around ImageParamsInput. fromJson
 * always throws, so the adapter only works for writing.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

object PinotGameDetailPageQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<PinotGameDetailPageQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PinotGameDetailPageQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PinotGameDetailPageQuery,
  ) {
    // The JSON keys differ from the Kotlin property names. id goes out as gameId, and firstInput
    // through fourthInput go out, in that order, as the icon, billboard background, landscape
    // billboard background and trailer still image keys. Renaming a property leaves its key
    // unchanged.
    writer.name("gameId")
    com.apollographql.apollo3.api.Adapters.b.toJson(writer, customScalarAdapters, value.id)
    writer.name("imageParamsForGamesIcon")
    com.apollographql.apollo3.api.Adapters.d(com.netflix.nfgsdk.internal.graphql.data.type.c.ImageParamsInput).toJson(writer, customScalarAdapters, value.firstInput)
    writer.name("imageParamsForGamesBillboardBackground")
    com.apollographql.apollo3.api.Adapters.d(com.netflix.nfgsdk.internal.graphql.data.type.c.ImageParamsInput).toJson(writer, customScalarAdapters, value.secondInput)
    writer.name("imageParamsForLandscapeGamesBillboardBackground")
    com.apollographql.apollo3.api.Adapters.d(com.netflix.nfgsdk.internal.graphql.data.type.c.ImageParamsInput).toJson(writer, customScalarAdapters, value.thirdInput)
    writer.name("imageParamsForGamesTrailerStillImage")
    com.apollographql.apollo3.api.Adapters.d(com.netflix.nfgsdk.internal.graphql.data.type.c.ImageParamsInput).toJson(writer, customScalarAdapters, value.fourthInput)
  }
}
