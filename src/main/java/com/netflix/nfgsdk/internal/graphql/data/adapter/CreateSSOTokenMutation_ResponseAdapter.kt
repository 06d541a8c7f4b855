/*
 * Converts the NgpCreateSSOTokenMutation response between JSON and its Data object, which holds
 * the single createSSOToken field. fromJson reads names until selectName stops returning 0 and
 * then builds Data. toJson writes the same field back under the same key.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateSSOTokenMutation_ResponseAdapter {
  public object CreateSSOTokenAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("createSSOToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation.Data {
      var createSSOToken: String? = null

      // Each match overwrites the variable, so if createSSOToken appears twice the later value is
      // kept.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        createSSOToken = com.apollographql.apollo3.api.Adapters.a.fromJson(reader,
            customScalarAdapters)
      }

      // If the field never appears, the variable stays null and the !! throws a
      // NullPointerException instead of building Data.
      return com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation.Data(
        createSSOToken = createSSOToken!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation.Data,
    ) {
      writer.name("createSSOToken")
      com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.createSSOToken)
    }
  }
}
