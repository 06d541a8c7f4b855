/*
 * Writes the variables of the privacy-setting update operation as a single JSON field named input,
 * handing the nested value to the input type adapter. Only writing is supported, because fromJson
 * always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery as InputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PrivacySettingUpdateInputAdapter as InputTypeAdapter

object InputAdapter : Adapter<InputOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InputOperation {
    // Any attempt to parse this type from a response ends here with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InputOperation
  ) {
    // No beginObject or endObject is written here, so the enclosing object must already be open on
    // writer.
    writer.name("input")
    Adapters.d(InputTypeAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.input)
  }
}
