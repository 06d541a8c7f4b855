/*
 * Serializes a SocialPresentActionSheetTypes input object for a GraphQL request; parsing one
 * throws IllegalStateException. It writes bare name/value pairs with no enclosing object of its
 * own. Its only field is "base", taken from value.getMetric and written only when that Optional is
 * Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ActionBaseInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetTypes

public object AppView : Adapter<SocialPresentActionSheetTypes> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SocialPresentActionSheetTypes = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialPresentActionSheetTypes,
  ) {
    // When getMetric is Optional.Absent, no "base" key is written at all. When it is Present, the
    // Present wrapper is passed to the chain built around ActionBaseInputAdapter with withTypename
    // false.
    if (value.getMetric is Optional.Present) {
      writer.name("base")
      Adapters.e(
          Adapters.b(
            Adapters.obj(
              ActionBaseInputAdapter, false
            )
          )
        ).b(writer, customScalarAdapters, value.getMetric as Optional.Present)
    }
  }
}
