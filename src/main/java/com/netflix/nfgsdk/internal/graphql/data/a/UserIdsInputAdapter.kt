/*
 * Writes the NgpPlayersSocialQuery variables, imported here as UserIdsInput, as a single userIds
 * entry taken from value.ids.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery as UserIdsInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserIdsInputAdapter : Adapter<UserIdsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserIdsInput {
    // Always throws, so this adapter can only write values, never parse them.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UserIdsInput) {
    writer.name("userIds")
    Adapters.a(Adapters.a).b(writer, customScalarAdapters, value.ids)
  }
}
