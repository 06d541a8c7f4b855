/*
 * Converts the id-only entity fragment between JSON and EntityId. fromJson collects the single id
 * field in a loop, and toJson delegates to write, which emits the field back under the same name.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.IdFields as EntityId

object EntityIdAdapters {
  object EntityIdAdapter : Adapter<EntityId> {
    const val ID: Int = 8

    val FIELD_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityId {
      var id: String? = null
      // Loops while reader.c0 maps the next name to index 0 of FIELD_NAMES, and any other result
      // ends the loop. A repeated id keeps the last value read.
      while (true) {
        when (reader.c0(FIELD_NAMES)) {
          0 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // When no id was read, id!! throws a NullPointerException, because there is no fallback.
      return EntityId(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EntityId
    ) {
      write(writer, customScalarAdapters, `value`)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EntityId
    ) {
      writer.name("id")
      Adapters.a.toJson(writer, customScalarAdapters, `value`.id)
    }
  }
}
