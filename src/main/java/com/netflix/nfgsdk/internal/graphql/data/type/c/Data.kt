/*
 * Writes a DataInputType input object holding one optional "base" key, built with
 * DataInputBaseAdapter. Reading is refused with IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.DataInputType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object Data : Adapter<Any> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any,
  ) {
    value as DataInputType
    // An Absent base leaves the caller's object without keys. Only a Present base is named and
    // then written through the wrapped adapter.
    if (value.base is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(DataInputBaseAdapter, false))).b(writer, customScalarAdapters, value.base as Optional.Present)
    }
  }
}
