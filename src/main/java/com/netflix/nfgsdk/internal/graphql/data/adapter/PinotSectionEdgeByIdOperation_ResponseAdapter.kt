/*
 * Converts the JSON response of the PinotSectionEdgeById query to and from its Kotlin data
 * classes. Data handles the top-level object and passes its one field to the nested
 * PinotSectionEdgeById adapter. That adapter reads __typename first, then hands the same reader to
 * PinotSectionEdgeImpl_ResponseAdapter.InterfaceProxyAdapter for the fragment's fields. Writing
 * follows the same order: __typename first, then the fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery as PinotSectionEdgeByIdOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdgeImpl_ResponseAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PinotSectionEdgeByIdOperation_ResponseAdapter {
  object Data : Adapter<PinotSectionEdgeByIdOperation.Data> {
    /**
     * The position of each name in this list is the index matched in fromJson, so 0 means
     * pinotSectionEdgeById.
     */
    val responseNames: List<String> = listOf(
    "pinotSectionEdgeById"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotSectionEdgeByIdOperation.Data {
      var _pinotSectionEdgeById: PinotSectionEdgeByIdOperation.PinotSectionEdgeById? = null
      while(true) {
        // Any result other than 0 ends the loop. If the field never appears, Data is built with
        // null.
        when (reader.c0(responseNames)) {
          0 -> _pinotSectionEdgeById = Adapters.b(Adapters.c(PinotSectionEdgeByIdOperation_ResponseAdapter.PinotSectionEdgeById,
              true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotSectionEdgeByIdOperation.Data(
        _pinotSectionEdgeById
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinotSectionEdgeByIdOperation.Data,
    ) {
      writer.name("pinotSectionEdgeById")
      Adapters.b(Adapters.c(PinotSectionEdgeByIdOperation_ResponseAdapter.PinotSectionEdgeById, true)).toJson(writer, customScalarAdapters,
          value.pinotSectionEdgeById)
    }
  }

  object PinotSectionEdgeById : Adapter<PinotSectionEdgeByIdOperation.PinotSectionEdgeById> {
    val responseNames: List<String> = listOf(
    "__typename"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotSectionEdgeByIdOperation.PinotSectionEdgeById {
      var _typename: String? = null
      loop@ while(true) {
        when (reader.c0(responseNames)) {
          0 -> _typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing __typename throws instead of leaving the field null.
      if (_typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // This call comes after __typename is read and before the fragment adapter reads from the
      // same reader.
      reader.b()
      val pinotSectionEdge = PinotSectionEdgeImpl_ResponseAdapter.InterfaceProxyAdapter.fromJson(reader, customScalarAdapters)
      return PinotSectionEdgeByIdOperation.PinotSectionEdgeById(
        _typename,
        pinotSectionEdge
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinotSectionEdgeByIdOperation.PinotSectionEdgeById,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)
      // No field name is written here. The fragment adapter gets the same writer, so its output
      // follows __typename.
      PinotSectionEdgeImpl_ResponseAdapter.InterfaceProxyAdapter.toJson(writer, customScalarAdapters, value.pinotSectionEdge)
    }
  }
}
