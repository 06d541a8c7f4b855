package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.DeviceBatteryMetricsCollector1
import com.apollographql.apollo3.api.json.JsonWriter

// Variables of NgpPlayerPrivacyAddBlock: the "input" object its selections pass on, written by its input adapter.
object PlayerPrivacyAddBlockVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayerPrivacyAddBlockOperation) {
    writer.name("input")
    DeviceBatteryMetricsCollector1.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
