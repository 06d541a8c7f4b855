package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchQuery
import com.netflix.nfgsdk.internal.graphql.data.type.c.RequestResourceLocationType

// Variables of SubmitStatsBatch: the stats go out as "statsArray", the variable its selections pass as the data argument.
object SubmitStatsBatchQuery_VariablesAdapter {
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatsBatchQuery) {
    writer.name("statsArray")
    Adapters.list(RequestResourceLocationType.obj()).toJson(writer, customScalarAdapters, value.stats)
  }
}
