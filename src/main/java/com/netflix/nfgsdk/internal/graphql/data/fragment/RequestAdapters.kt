/*
 * Reads and writes the IdFields fragment, whose only field is the string id.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.IdFields as Request

object RequestAdapters {
  object RequestAdapter : Adapter<Request> {
    val fieldNames: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
      var id: String? = null
      while (true) {
        // The loop keeps reading until selectName returns an index other than 0, meaning no more
        // fields it knows.
        when (reader.selectName(fieldNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without id throws NullPointerException here.
      return Request(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request,
    ) {
      // Only the name and value are written; the caller opens and closes the object.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
