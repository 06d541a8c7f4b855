/*
 * Serializes a PlayerStatus input object into a GraphQL request body and refuses to read one back.
 * toJson writes only name/value pairs and opens no JSON object itself. The single field "base"
 * appears only when value.value is Optional.Present, so an Absent value leaves the output empty.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerStatus

public object AppStartType : Adapter<PlayerStatus> {
  /**
   * Any call throws IllegalStateException, so this adapter must never be given a response to
   * parse.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlayerStatus = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlayerStatus,
  ) {
    // Absent means the field is left out entirely, not written as null. The cast after the check
    // passes the Present wrapper itself into the adapter chain built around BaseInputAdapter.
    if (value.value is Optional.Present) {
      writer.name("base")
      Adapters.e(
          Adapters.b(
            Adapters.obj(
              BaseInputAdapter, false
            )
          )
        ).b(writer, customScalarAdapters, value.value as Optional.Present)
    }
  }
}
