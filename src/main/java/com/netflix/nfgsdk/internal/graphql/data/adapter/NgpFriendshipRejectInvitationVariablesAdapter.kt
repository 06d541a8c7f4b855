package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRejectInvitationOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.Sysconf
import u3.g_2

// Variables of NgpFriendshipRejectInvitation: the "input" object its selections pass on, written by its input adapter.
object NgpFriendshipRejectInvitationVariablesAdapter {
  fun serializeVariables(writer: g_2, customScalarAdapters: CustomScalarAdapters, value: NgpFriendshipRejectInvitationOperation) {
    writer.name("input")
    Sysconf.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
