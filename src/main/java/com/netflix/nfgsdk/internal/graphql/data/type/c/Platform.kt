/*
 * Writes a WebViewPresentation as a GraphQL input object with up to two keys, base and
 * capabilitiesByButton. Each key is filled only when its matching Optional is Present, and parsing
 * is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.WebViewPresentation

object Platform : Adapter<WebViewPresentation> {
  /**
   * Throws IllegalStateException on every call and reads nothing from reader.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebViewPresentation = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebViewPresentation) {
    if (value.name is Optional.Present<*>) {
      writer.name("base")
      // name is written under base with an adapter built from getExclusiveSession through
      // Adapters.d, Adapters.b and Adapters.e.
      Adapters.e(Adapters.b(Adapters.d(getExclusiveSession))).b(writer, customScalarAdapters, value.name)
    }
    if (value.data is Optional.Present<*>) {
      writer.name("capabilitiesByButton")
      // data goes under capabilitiesByButton through the same Adapters.d, Adapters.b and
      // Adapters.e chain, built around init instead.
      Adapters.e(Adapters.b(Adapters.d(init))).b(writer, customScalarAdapters, value.data)
    }
  }
}
