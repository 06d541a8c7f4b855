/*
 * Writes the variables of NgpSdkConfigQuery as a single "params" entry and delegates the value to
 * the SocialNotificationSelectedAdapter input adapter; reading these variables from JSON is
 * rejected.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as ParamsOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.SocialNotificationSelectedAdapter as ParamsInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ParamsAdapter : Adapter<ParamsOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParamsOperation {
    // Always throws IllegalStateException, so nothing can be parsed with this adapter.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParamsOperation) {
    writer.name("params")
    // The input adapter is wrapped in the same two Adapters helpers that the response adapters use
    // for nested objects, but with false in place of true as the flag.
    Adapters.b(Adapters.c(ParamsInputAdapter, false)).toJson(writer, customScalarAdapters, value.input)
  }
}
