/*
 * Decodes and encodes the remove-friend mutation result, whose single field is polymorphic. That
 * field is one JSON object carrying __typename plus the fields of one variant: success with a
 * playerId, or one of two error types with a description. RemoveFriendAdapter hands the field to
 * RemoveFriendResultAdapter through obj(true), the buffered form of Apollo's object adapter.
 * RemoveFriendResultAdapter reads __typename first, then offers the same reader to each variant
 * adapter in turn, filling the matching as-field. Encoding writes the variant fields back flat
 * beside __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRemoveFriendMutation.FriendshipNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRemoveFriendMutation.Data as RemoveFriend
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRemoveFriendMutation.RemoveFriendError
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRemoveFriendMutation.RemoveFriendResult
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRemoveFriendMutation.RemoveFriendSuccess
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RemoveFriendResponseAdapter {
  object RemoveFriendAdapter : Adapter<RemoveFriend> {
    /**
     * Only ngpFriendship_removeFriend is listed; its position 0 selects the single branch in
     * fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpFriendship_removeFriend")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveFriend {
      var removeFriend: RemoveFriendResult? = null
      while(true) {
        when (reader.c0(RESPONSE_NAMES)) {
          // obj(true) requests the buffered wrapper, since the result adapter reads this one
          // object in several passes: once for __typename and then once per variant.
          0 -> removeFriend =
              RemoveFriendResponseAdapter.RemoveFriendResultAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing field leaves removeFriend null, and the !! throws NullPointerException.
      return RemoveFriend(
        removeFriend = removeFriend!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveFriend
    ) {
      writer.name("ngpFriendship_removeFriend")
      // The same obj(true) wrapper encloses the flat fields that RemoveFriendResultAdapter writes
      // in one JSON object.
      RemoveFriendResponseAdapter.RemoveFriendResultAdapter.obj(true).toJson(writer,
          customScalarAdapters, value.removeFriend)
    }
  }

  object RemoveFriendResultAdapter : Adapter<RemoveFriendResult> {
    /**
     * Only __typename is listed here; playerId and description are left to the variant adapters
     * that run after this loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveFriendResult {
      var __typename: String? = null
      while(true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no variant can be chosen, so decoding stops with IllegalStateException
      // carrying this message.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // This call on reader is repeated before each of the three variant checks. Keep it paired
      // with its check when adding or reordering variants.
      reader.b()
      // A variant adapter runs only when this check on its type name, customScalarAdapters.c() and
      // __typename passes; otherwise its as-field stays null. For example, if only this success
      // check passes, the result holds asRemoveFriendSuccess and both error fields are null.
      val removeFriendSuccess = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPFriendship_RemoveFriendSuccess"), customScalarAdapters.c(), __typename)) {
        RemoveFriendResponseAdapter.RemoveFriendSuccessAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.b()
      val friendshipNotFoundError = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPFriendship_FriendshipNotFoundError"), customScalarAdapters.c(), __typename)) {
        RemoveFriendResponseAdapter.FriendshipNotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.b()
      val removeFriendError = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPFriendship_RemoveFriendError"), customScalarAdapters.c(), __typename)) {
        RemoveFriendResponseAdapter.RemoveFriendErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // Each as-field is filled independently by its own check; nothing here requires exactly one
      // of them to be set.
      return RemoveFriendResult(
        __typename = __typename,
        asRemoveFriendSuccess = removeFriendSuccess,
        asFriendshipNotFoundError = friendshipNotFoundError,
        asRemoveFriendError = removeFriendError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveFriendResult
    ) {
      // __typename is written first, and each non-null variant then adds its own keys to the same
      // object. A success value therefore comes out as __typename followed by playerId, with no
      // nested object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.asRemoveFriendSuccess != null) {
        RemoveFriendResponseAdapter.RemoveFriendSuccessAdapter.toJson(writer, customScalarAdapters, value.asRemoveFriendSuccess)
      }
      if (value.asFriendshipNotFoundError != null) {
        RemoveFriendResponseAdapter.FriendshipNotFoundErrorAdapter.toJson(writer, customScalarAdapters, value.asFriendshipNotFoundError)
      }
      if (value.asRemoveFriendError != null) {
        RemoveFriendResponseAdapter.RemoveFriendErrorAdapter.toJson(writer, customScalarAdapters, value.asRemoveFriendError)
      }
    }
  }

  object FriendshipNotFoundErrorAdapter : Adapter<FriendshipNotFoundError> {
    /**
     * Only description is read, and it is nullable, so a missing or null description decodes to
     * null without error.
     */
    val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FriendshipNotFoundError {
      var description: String? = null
      while(true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FriendshipNotFoundError(
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FriendshipNotFoundError
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object RemoveFriendErrorAdapter : Adapter<RemoveFriendError> {
    /**
     * This has the same single-field layout as FriendshipNotFoundErrorAdapter; the two differ only
     * in which __typename check selects them.
     */
    val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveFriendError {
      var description: String? = null
      while(true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveFriendError(
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveFriendError
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object RemoveFriendSuccessAdapter : Adapter<RemoveFriendSuccess> {
    /**
     * playerId is nullable, so a success object without it still decodes, with playerId null.
     */
    val RESPONSE_NAMES: List<String> = listOf("playerId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveFriendSuccess {
      var playerId: String? = null
      while(true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> playerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveFriendSuccess(
        playerId = playerId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveFriendSuccess
    ) {
      writer.name("playerId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.playerId)
    }
  }
}
