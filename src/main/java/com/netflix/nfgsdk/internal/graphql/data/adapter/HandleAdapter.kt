/*
 * Writes the variables of a HandleOperation as JSON, emitting a single "handle" entry whose value
 * comes from handle(); the adapter works only in the write direction.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.HandleOperation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HandleAdapter : Adapter<HandleOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleOperation {
    // Any attempt to read a HandleOperation back from JSON fails here with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandleOperation) {
    writer.name("handle")
    Adapters.a.toJson(writer, customScalarAdapters, value.handle())
  }
}
