/*
 * Writes a WebViewDebug as GraphQL input JSON with up to two keys and has no reader. The timestamp
 * field goes under "base" through a chain built on DataAccessEventArgs, and the name field goes
 * under "canHandleHiddenEntities" through a chain built on Adapters.l.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.WebViewDebug
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object WebViewDebugInputAdapter : Adapter<WebViewDebug> {
  /**
   * Reading always throws IllegalStateException, so this adapter applies only when writing
   * requests.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): WebViewDebug =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: WebViewDebug,
  ) {
    // The property timestamp is written under "base". Each field is checked on its own, so the
    // output may have both keys, one, or none.
    if (value.timestamp is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs))).b(writer, adapters, value.timestamp)
    }
    // The property name is written under "canHandleHiddenEntities", and only when Present. When
    // both fields are present, this key follows "base".
    if (value.name is Optional.Present) {
      writer.name("canHandleHiddenEntities")
      Adapters.e(Adapters.l).b(writer, adapters, value.name)
    }
  }
}
