package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.ComplexOperation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ComplexOperationAdapter : Adapter<ComplexOperation> {
  /**
   * The value must be a JSON string. A null token throws at the !! before fromRawValue is called.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      ComplexOperation = ComplexOperation.`set`(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ComplexOperation,
  ) {
    // Writes rawValue as a plain string, the same form fromJson reads.
    writer.value(value.value)
  }
}
