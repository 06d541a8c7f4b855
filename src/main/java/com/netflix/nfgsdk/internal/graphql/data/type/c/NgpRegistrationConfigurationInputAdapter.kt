/*
 * Serializes a NgpRegistrationConfigurationInput into a GraphQL JSON input object, writing up to
 * three keys in a fixed order: iTunesIdentifier, locale, then storeCountry. Only the writing
 * direction works, and reading one back throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput

object NgpRegistrationConfigurationInputAdapter : Adapter<NgpRegistrationConfigurationInput> {
  /**
   * Always throws IllegalStateException, so this adapter can't be used to parse a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRegistrationConfigurationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRegistrationConfigurationInput) {
    // Only an Optional.Present field gets a key. An absent one writes neither name nor value, so
    // the key is left out of the object.
    if (value.diff is Optional.Present<*>) {
      writer.name("iTunesIdentifier")
      // The diff property goes out under iTunesIdentifier, putMetric under locale and
      // CompositeMetrics under storeCountry, so map fields by key and not by property name.
      Adapters.e(Adapters.i).b(writer, customScalarAdapters, value.diff)
    }
    if (value.putMetric is Optional.Present<*>) {
      writer.name("locale")
      Adapters.e(Adapters.i).b(writer, customScalarAdapters, value.putMetric)
    }
    if (value.CompositeMetrics is Optional.Present<*>) {
      writer.name("storeCountry")
      Adapters.e(Adapters.i).b(writer, customScalarAdapters, value.CompositeMetrics)
    }
  }
}
