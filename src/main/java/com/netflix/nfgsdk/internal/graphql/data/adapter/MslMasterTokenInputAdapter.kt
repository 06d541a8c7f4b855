package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.netflix.nfgsdk.internal.graphql.data.MslMasterTokenInput
import u3.f_2
import u3.g_2

object MslMasterTokenInputAdapter : Adapter<MslMasterTokenInput> {
   /**
    * Always throws. This input type is only written into requests and is never read back from a
    * response.
    */
   override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): MslMasterTokenInput {
    error("Input type used in output position")
  }

   override fun toJson(
    writer: g_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MslMasterTokenInput
  ) {
    writer.name("mslMasterTokenCbor")
    StringAdapter.toJson(writer, customScalarAdapters, value.mslMasterTokenCbor)
  }
}
