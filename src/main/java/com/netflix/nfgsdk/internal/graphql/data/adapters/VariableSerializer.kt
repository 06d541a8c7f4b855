/*
 * Writes the upiSuggestHandle query's variables into an object the caller opens.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleQuery
import com.apollographql.apollo3.api.json.JsonWriter

// Variables of upiSuggestHandle: its only variable, enabled.
object VariableSerializer {
  /**
   * Writes only the enabled key; no other variable of the query is sent.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSuggestHandleQuery) {
    writer.name("enabled")
    Adapters.f.toJson(writer, customScalarAdapters, value.enabled)
  }
}
