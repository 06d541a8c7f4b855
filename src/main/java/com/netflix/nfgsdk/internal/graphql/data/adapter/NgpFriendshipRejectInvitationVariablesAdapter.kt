package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRejectInvitationOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.Sysconf
import com.apollographql.apollo3.api.json.JsonWriter

// Variables of NgpFriendshipRejectInvitation: the "input" object its selections pass on, written by its input adapter.
object NgpFriendshipRejectInvitationVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpFriendshipRejectInvitationOperation) {
    writer.name("input")
    Sysconf.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
