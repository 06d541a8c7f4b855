/*
 * Converts the createAutoLoginToken operation result between JSON and Data, reading one string
 * field into Data and writing it back under the same key.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.AutoLoginTokenOperation.Data

object AutoLoginTokenAdapters {
  object CreateAutoLoginTokenAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Data {
      var createAutoLoginToken: String? = null
      // The loop runs only while selectName returns 0; a repeated key overwrites the earlier
      // value.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        createAutoLoginToken = StringAdapter.fromJson(reader, customScalarAdapters)
      }

      // If the field never appeared or was JSON null, the !! throws NullPointerException instead
      // of building Data.
      return Data(
        createAutoLoginToken = createAutoLoginToken!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data
    ) {
      writer.name("createAutoLoginToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.createAutoLoginToken)
    }

    val RESPONSE_NAMES: List<String> = listOf("createAutoLoginToken")
  }
}
