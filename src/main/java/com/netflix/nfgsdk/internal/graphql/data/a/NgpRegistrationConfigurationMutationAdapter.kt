/*
 * Writes the variables of NgpRegistrationConfigurationMutation: value.input goes under options
 * through NgpRegistrationConfigurationInputAdapter, and value.argument goes under locale.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.c.NgpRegistrationConfigurationInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NgpRegistrationConfigurationMutationAdapter : Adapter<NgpRegistrationConfigurationMutation> {
  /**
   * Always throws, because these values are only written as request variables and are never parsed
   * from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRegistrationConfigurationMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: NgpRegistrationConfigurationMutation) {
    // Names are written in a fixed order, options before locale, and nothing is skipped when a
    // value is null.
    writer.name("options")
    Adapters.d(NgpRegistrationConfigurationInputAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.input)
    writer.name("locale")
    Adapters.i.toJson(writer, customScalarAdapters, value.argument)
  }
}
