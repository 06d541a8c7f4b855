/*
 * Writes the mutation's variables as an "input" object whose only field is playerId, taken from
 * value.input.playerId.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRemoveFriendMutation
import com.apollographql.apollo3.api.json.JsonWriter

// Variables of NgpFriendshipRemoveFriend: the "input" object (NGPFriendship_RemoveFriendInput) its selections pass on.
object NgpFriendshipRemoveFriendMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpFriendshipRemoveFriendMutation) {
    writer.name("input")
    // beginObject and endObject must pair so that the input object is closed before anything else
    // is written.
    writer.beginObject()
    writer.name("playerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.input.playerId)
    writer.endObject()
  }
}
