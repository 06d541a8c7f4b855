/*
 * Serializes an AchievementActionType as the JSON of a GraphQL input object and cannot read one
 * back. Its single optional field goes out under the key "base", encoded by an adapter chain built
 * on AchievementActionTypeBaseInputAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementActionType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AchievementActionTypeInputAdapter : Adapter<AchievementActionType> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      AchievementActionType = throw
      IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: AchievementActionType,
  ) {
    // An Absent value writes nothing, not even the key, so the field is left out of the request
    // rather than sent as null.
    if (value.value is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(AchievementActionTypeBaseInputAdapter))).b(writer, adapters, value.value)
    }
  }
}
