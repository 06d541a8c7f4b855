/*
 * Converts the GrowthPlayerSupportUrlQuery response between JSON and Data, whose
 * growthPlayerSupportUrl object holds one url. GrowthPlayerSupportUrlAdapter reads the outer field
 * and passes its value, through wrappers, to UrlAdapter, which reads url. toJson walks the same
 * two levels from the outside in. Each loop accepts only its single listed name and stops at the
 * first other result from selectName.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GrowthPlayerSupportUrlQuery_ResponseAdapter {
  public object GrowthPlayerSupportUrlAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("growthPlayerSupportUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlQuery.Data {
      var growthPlayerSupportUrl: com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlQuery.GrowthPlayerSupportUrl? = null

      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // The same Adapters.b(Adapters.d(UrlAdapter)) chain appears in toJson, and the two must
        // change together. A missing field leaves growthPlayerSupportUrl null.
        growthPlayerSupportUrl = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(UrlAdapter)).fromJson(reader, customScalarAdapters)
      }

      return com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlQuery.Data(
        growthPlayerSupportUrl = growthPlayerSupportUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlQuery.Data,
    ) {
      writer.name("growthPlayerSupportUrl")
      com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.d(UrlAdapter)).toJson(writer, customScalarAdapters, value.growthPlayerSupportUrl)
    }
  }

  public object UrlAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlQuery.GrowthPlayerSupportUrl> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlQuery.GrowthPlayerSupportUrl {
      // url is typed Any?, so neither this adapter nor the class fixes what kind of value it is.
      // Whatever Adapters.m returns is stored as it stands.
      var url: Any? = null

      while (reader.selectName(RESPONSE_NAMES) == 0) {
        url = com.apollographql.apollo3.api.Adapters.m.fromJson(reader,
            customScalarAdapters)
      }

      return com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlQuery.GrowthPlayerSupportUrl(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlQuery.GrowthPlayerSupportUrl,
    ) {
      // The value goes back out through the same Adapters.m used for reading, which keeps a url
      // that was read and then written in the same form.
      writer.name("url")
      com.apollographql.apollo3.api.Adapters.m.toJson(writer, customScalarAdapters,
          value.url)
    }
  }
}
