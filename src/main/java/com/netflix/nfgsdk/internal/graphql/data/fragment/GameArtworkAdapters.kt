/*
 * Converts the game artwork fragment between JSON and Kotlin objects. SystemMetricsAdapter reads
 * the top-level "artwork" key and, when its value is not JSON null, passes the nested object to
 * ArtworkAdapter. ArtworkAdapter reads the optional "key" and "url" strings. Both directions go
 * through the same adapters, so a field added to fromJson must also be added to toJson.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * JSON response adapters for [GameArtwork].
 */
public object GameArtworkAdapters {
  public object ArtworkAdapter : Adapter<GameArtwork.Artwork> {
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("key", "url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameArtwork.Artwork {
      var key: String? = null
      var url: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both fields are optional: a missing key or a JSON null leaves the variable null and
          // the Artwork is still built, so an empty object yields Artwork(key = null, url = null).
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GameArtwork.Artwork(
        key = key,
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameArtwork.Artwork
    ) {
      // Both names are always written, and a null value is emitted as JSON null rather than left
      // out.
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object SystemMetricsAdapter : Adapter<GameArtwork> {
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("artwork")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameArtwork {
      var artwork: GameArtwork.Artwork? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null for "artwork" into a null property instead of passing it
          // to ArtworkAdapter.
          0 -> artwork = ArtworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GameArtwork(
        artwork = artwork
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameArtwork
    ) {
      writer.name("artwork")
      ArtworkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
  }
}
