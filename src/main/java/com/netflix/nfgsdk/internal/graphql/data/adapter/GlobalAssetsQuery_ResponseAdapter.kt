/*
 * Converts the LocalizedNetflixGamesLogoQuery response between JSON and nested objects, with one
 * adapter per level: GlobalAssetsAdapter handles ResponseData and its globalAssets list,
 * ArtworkAdapter handles each Logo and its artwork, and ArtworkUrlAdapter handles each LogoAsset
 * and its url. Reading goes top down: each outer fromJson hands the nested value, through Adapters
 * wrappers, to the adapter one level in and builds its own object from the result. Writing follows
 * the same chain. Every field may come back null, because none of the three builders asserts a
 * value.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapters for LocalizedNetflixGamesLogo (SystemMetricsLoggerDelegate), nested like the response: Data, then the globalAssets list, then
 * GlobalAsset, then Artwork, then url.
 */
object GlobalAssetsQuery_ResponseAdapter {
  public object GlobalAssetsAdapter :
      com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.ResponseData> {
    public val RESPONSE_NAMES: List<String> = listOf("globalAssets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.ResponseData {
      var globalAssets: List<com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.Logo?>? = null

      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // The wrapper chain around ArtworkAdapter yields the List<Logo?>? declared above. toJson
        // uses the identical chain, so a change to one must be made to the other or the two
        // directions will disagree.
        globalAssets = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(ArtworkAdapter)))).fromJson(reader, customScalarAdapters)
      }

      // If globalAssets is absent the loop never assigns it, and ResponseData gets null rather
      // than an empty list.
      return com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.ResponseData(
        globalAssets = globalAssets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.ResponseData,
    ) {
      writer.name("globalAssets")
      com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(ArtworkAdapter)))).toJson(writer, customScalarAdapters, value.globalAssets)
    }
  }

  public object ArtworkAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.Logo> {
    public val RESPONSE_NAMES: List<String> = listOf("artwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.Logo {
      var artwork: com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.LogoAsset? = null

      while (reader.selectName(RESPONSE_NAMES) == 0) {
        artwork = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(ArtworkUrlAdapter)).fromJson(reader, customScalarAdapters)
      }

      // A Logo whose JSON has no artwork name keeps artwork null rather than failing. A repeated
      // artwork name leaves the last value read.
      return com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.Logo(
        artwork = artwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.Logo,
    ) {
      writer.name("artwork")
      com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(ArtworkUrlAdapter)).toJson(writer, customScalarAdapters, value.artwork)
    }
  }

  public object ArtworkUrlAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.LogoAsset> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.LogoAsset {
      var url: String? = null

      while (reader.selectName(RESPONSE_NAMES) == 0) {
        url = com.apollographql.apollo3.api.Adapters.i.fromJson(reader,
            customScalarAdapters)
      }

      // The url is stored as read, with no check on its content, so an empty or missing url
      // reaches LogoAsset as it stands.
      return com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.LogoAsset(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery.LogoAsset,
    ) {
      writer.name("url")
      com.apollographql.apollo3.api.Adapters.i.toJson(writer, customScalarAdapters,
          value.url)
    }
  }
}
