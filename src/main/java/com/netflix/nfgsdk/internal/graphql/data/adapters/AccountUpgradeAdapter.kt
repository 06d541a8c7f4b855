/*
 * Writes an NgpAccountUpgradeMutation as a JSON input object with an options field followed by a
 * locale field. Reading one back is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.c.NgpRegistrationConfigurationInputAdapter as AccountUpgradeOptionsAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountUpgradeAdapter : Adapter<NgpAccountUpgradeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpAccountUpgradeMutation {
    // Decoding always throws IllegalStateException, so this adapter can only serialize values and
    // never parse a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NgpAccountUpgradeMutation
  ) {
    writer.name("options")
    // The options value goes through the aliased configuration input adapter wrapped by the call
    // chain here. Fields are emitted in a fixed order: options, then locale.
    Adapters.d(AccountUpgradeOptionsAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.options)
    writer.name("locale")
    Adapters.i.toJson(writer, customScalarAdapters, value.set)
  }
}
