package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.c.SocialNotificationSelectedAdapter
import com.apollographql.apollo3.api.json.JsonWriter

// Variables of NgpSdkConfig: the "params" object its selections pass to ngpSdkConfig, written by its input adapter.
object NgpSdkConfigQueryVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSdkConfigQuery) {
    writer.name("params")
    SocialNotificationSelectedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.input)
  }
}
