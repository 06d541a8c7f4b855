/*
 * Converts Artwork, imported as KeyedUrl, to and from JSON: fromJson loops over the object,
 * storing key or url according to the Int that reader.c0 returns for RESPONSE_NAMES, and toJson
 * writes the same two names in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Artwork as KeyedUrl

public object ArtworkAdapters {
  public object Collector : Adapter<KeyedUrl> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyedUrl {
      var key: String? = null
      var url: String? = null
      // Result 0 stores key and 1 stores url; any other result ends the loop, so a field never
      // seen stays null and is passed to KeyedUrl unchecked.
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> key = Adapters.i.fromJson(reader, customScalarAdapters)
          1 -> url = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return KeyedUrl(
          key = key,
          url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: KeyedUrl,
    ) {
      writer.name("key")
      Adapters.i.toJson(writer, customScalarAdapters, value.key)
      writer.name("url")
      Adapters.i.toJson(writer, customScalarAdapters, value.url)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "key",
      "url"
    )
  }
}
