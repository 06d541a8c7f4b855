package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.c.Severed
import com.apollographql.apollo3.api.json.JsonWriter

// Variables of NgpFriendshipReportPlayer: the "input" object (the moderation request, type/SeveredInput) that its
// selections pass to submitGameModerationRequest, written by its input adapter type/c/Severed.
object NgpFriendshipReportPlayerVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpFriendshipReportPlayer) {
    writer.name("input")
    Severed.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
