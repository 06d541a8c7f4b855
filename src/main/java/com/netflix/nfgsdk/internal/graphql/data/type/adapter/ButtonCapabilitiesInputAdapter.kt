/*
 * Serializes ButtonCapabilitiesInput into up to two JSON fields, "base" then
 * "capabilitiesByButton", each written only when Present. The two fields use the same independent
 * Present check, one through BaseAdapter and the other through CapabilityByButtonAdapter. fromJson
 * always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ButtonCapabilitiesInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ButtonCapabilitiesInputAdapter : Adapter<ButtonCapabilitiesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ButtonCapabilitiesInput {
    // This throws IllegalStateException for any input, so the type cannot be read back.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ButtonCapabilitiesInput,
  ) {
    val base = value.base
    // If base is Absent the key is skipped, and the output starts with capabilitiesByButton. It is
    // empty when both fields are Absent.
    if (base is Optional.Present) {
      writer.name("base")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(BaseAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, base)}
    val capabilitiesByButton = value.capabilitiesByButton
    // This is written after base, so when both are Present the keys appear in the order base,
    // capabilitiesByButton.
    if (capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(CapabilityByButtonAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, capabilitiesByButton)}
  }
}
