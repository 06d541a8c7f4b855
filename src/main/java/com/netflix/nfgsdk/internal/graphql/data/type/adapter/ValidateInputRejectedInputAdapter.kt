/*
 * Writes a ValidateInputRejected as GraphQL input JSON and refuses to read one. Its single
 * optional field, name, goes out under the key "base", encoded by a chain built on
 * DataAccessEventArgs.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ValidateInputRejected
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ValidateInputRejectedInputAdapter : Adapter<ValidateInputRejected> {
  /**
   * Reading always throws IllegalStateException, so this adapter is usable only for request
   * variables.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      ValidateInputRejected = throw
      IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ValidateInputRejected,
  ) {
    // The property read is name, but the key written is "base". When name is Absent, no key is
    // written and the enclosing object gets nothing from this field.
    if (value.name is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs))).b(writer, adapters, value.name)
    }
  }
}
