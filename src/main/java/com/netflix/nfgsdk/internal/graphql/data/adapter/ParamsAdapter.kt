package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as ParamsOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.NetworkError as ParamsInputAdapter
import u3.f_2
import u3.g_2

/**
 * Input-only. fromJson always throws, and toJson emits just the params key, with its value written
 * through ParamsInputAdapter.
 */
object ParamsAdapter : Adapter<ParamsOperation> {
  override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): ParamsOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: CustomScalarAdapters, value: ParamsOperation) {
    writer.name("params")
    Adapters.b(Adapters.c(ParamsInputAdapter, false)).toJson(writer, customScalarAdapters, value.input)
  }
}
