package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The adapter of one of a player's fragments, under both forms the player operations call: read/write
 * and fromJson/toJson. Like every fragment adapter it reads its fields from the player's own object,
 * so it opens no object of its own.
 */
class PlayerFragmentAdapter<T>(
  private val reads: (JsonReader, CustomScalarAdapters) -> T,
  private val writes: (JsonWriter, CustomScalarAdapters, T) -> Unit,
) : Adapter<T> {
  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T = reads(reader, customScalarAdapters)

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) = writes(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T = read(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) = write(writer, customScalarAdapters, value)

  companion object {
    /** The adapter of a fragment that holds no field: it reads nothing and writes nothing. */
    fun <T> empty(fragment: T): PlayerFragmentAdapter<T> = PlayerFragmentAdapter({ _, _ -> fragment }, { _, _, _ -> })
  }
}
