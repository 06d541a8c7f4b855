/*
 * Writes a SystemMetricsInput as input-type JSON, putting its inputs list under the key "input".
 * SystemMetricsInputFieldAdapter is an import alias of CompositeMetricsInputFieldAdapter, so the
 * element handling matches CompositeMetricsInputAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation as SystemMetricsInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.CompositeMetricsInputFieldAdapter as SystemMetricsInputFieldAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SystemMetricsInputAdapter : Adapter<SystemMetricsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetricsInput {
    // Parsing this type from a response is not supported, and every call fails with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(reader: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsInput) {
    reader.name("input")
   Adapters.a(Adapters.d(SystemMetricsInputFieldAdapter, false, 1, null)).b(reader, customScalarAdapters, value.inputs)
  }
}
