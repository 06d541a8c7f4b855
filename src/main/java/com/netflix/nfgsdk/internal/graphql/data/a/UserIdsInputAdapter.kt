package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery as UserIdsInput
import u3.f_2
import u3.g_2

object UserIdsInputAdapter : Adapter<UserIdsInput> {
  /**
   * This is an input-only type. Decoding always throws IllegalStateException.
   */
  override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): UserIdsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: CustomScalarAdapters,
      value: UserIdsInput) {
    // userIds is written under "userIds" and never read back by this adapter.
    writer.name("userIds")
    Adapters.a(Adapters.a).b(writer, customScalarAdapters, value.ids)
  }
}
