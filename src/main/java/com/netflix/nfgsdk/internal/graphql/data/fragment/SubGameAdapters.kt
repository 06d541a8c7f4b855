/*
 * Reads and writes SubGameInfo, whose only field is an optional subGame object holding two
 * optional strings. SubGameAdapter handles the outer object and passes the inner one to
 * LinkAdapter through obj().nullable(). No adapter in this file rewinds the reader, so obj() is
 * called without the buffering flag.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SubGameAdapters {
  object SubGameAdapter : Adapter<SubGameInfo> {
    /**
     * Index 0 from selectName means subGame, and any other result ends the read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "subGame"
    )

    /**
     * No field is required here. A missing or JSON null subGame yields SubGameInfo(subGame = null)
     * rather than an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubGameInfo {
      var subGame: SubGameInfo.SubGame? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> subGame = LinkAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }
      return SubGameInfo(
        subGame = subGame
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubGameInfo
    ) {
      // subGame is always written, as JSON null when absent, because nullable() deals with null
      // before obj() would open an object.
      writer.name("subGame")
      LinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.subGame)
    }
  }

  object LinkAdapter : Adapter<SubGameInfo.SubGame> {
    val RESPONSE_NAMES: List<String> = listOf(
      "universalLinkUri",
      "displaySubtitle"
    )

    /**
     * Both strings are optional, so an empty object {} gives a SubGame with both fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubGameInfo.SubGame {
      var universalLinkUri: String? = null
      var displaySubtitle: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> universalLinkUri = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          1 -> displaySubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      return SubGameInfo.SubGame(
        universalLinkUri = universalLinkUri,
        displaySubtitle = displaySubtitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubGameInfo.SubGame
    ) {
      // Each string is written even when null, so the output always carries both names.
      writer.name("universalLinkUri")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.universalLinkUri)
      writer.name("displaySubtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displaySubtitle)
    }
  }
}
