/*
 * Writes a SlotStatus as JSON for a request, emitting its first property as "base" and its second
 * as "capabilitiesByButton", each only when Present. No maxTotalButtons key is ever written here.
 * Parsing always fails with IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.SlotStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SlotStatusAdapter : Adapter<SlotStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlotStatus {
    // There is no read support: every call throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotStatus,
  ) {
    val base = value.first
    // An Absent first skips the "base" key; a Present one writes it via the BaseAdapter chain.
    if (base is Optional.Present) {
      writer.name("base")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(BaseAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, base)}
    val capabilitiesByButton = value.second
    // This is written second, so the key order is fixed as base then capabilitiesByButton. If both
    // are Absent, nothing is written.
    if (capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(CapabilityByButtonAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, capabilitiesByButton)}
  }
}
