package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.FriendshipSendInvitationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.c.skipPast
import com.apollographql.apollo3.api.json.JsonWriter

// Variables of NgpFriendshipSendInvitation: the "input" object its selections pass on, written by its input adapter.
object FriendshipSendInvitationMutationVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FriendshipSendInvitationMutation) {
    writer.name("input")
    skipPast.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
