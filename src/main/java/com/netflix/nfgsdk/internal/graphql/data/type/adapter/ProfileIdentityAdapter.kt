/*
 * Serializes ProfileIdentity into up to three JSON fields taken from its first, second and third
 * properties. They are written as "base", "capabilitiesByButton" and "maxTotalButtons", in that
 * order. Each field appears only when its Optional is Present, so Absent properties leave no key.
 * fromJson always throws, making the adapter write-only.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIdentity
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileIdentityAdapter : Adapter<ProfileIdentity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProfileIdentity {
    // This throws IllegalStateException unconditionally.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileIdentity,
  ) {
    val base = value.first
    // The first property is written under "base" through the chain around BaseAdapter and skipped
    // when Absent.
    if (base is Optional.Present) {
      writer.name("base")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(BaseAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, base)}
    val capabilitiesByButton = value.second
    // The second property goes out under "capabilitiesByButton" through CapabilityByButtonAdapter,
    // only if Present.
    if (capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      com.apollographql.apollo3.api.Adapters.e(
          com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(CapabilityByButtonAdapter, false, 1, null))
      ).b(writer, customScalarAdapters, capabilitiesByButton)}
    val maxTotalButtons = value.third
    // The third property uses Adapters.k inside the wrapper rather than a generated type adapter.
    // With all three Present, the keys come out as base, capabilitiesByButton, maxTotalButtons.
    if (maxTotalButtons is Optional.Present) {
      writer.name("maxTotalButtons")
      com.apollographql.apollo3.api.Adapters.e(Adapters.k).b(writer, customScalarAdapters,
          maxTotalButtons)}
  }
}
