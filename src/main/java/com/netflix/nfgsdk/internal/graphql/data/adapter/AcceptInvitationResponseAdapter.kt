/*
 * Converts the JSON response of the accept-invitation mutation to and from its generated data
 * classes, using nested Apollo Adapter objects. DataAdapter reads the single top-level field and
 * hands its value to AcceptInvitationResultAdapter. That adapter reads __typename first, then
 * tries five type-condition fragments, each with its own adapter. Every decode loops on reader.c0
 * with its adapter's RESPONSE_NAMES, keeps the value when the result is 0 and stops on any other
 * result. The encode methods mirror this: each writes a name and value into the writer's current
 * object, so fragment fields land beside __typename rather than nested under it.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Holds no state of its own and only groups the adapters; each nested object is a singleton, so
 * one instance serves every call.
 */
object AcceptInvitationResponseAdapter {
  object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.Data> {
    /**
     * Passed to reader.c0 on every pass of decode's loop, whose when handles only result 0, the
     * single entry here.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "ngpFriendship_acceptInvitation"
    )

    /**
     * fromJson and toJson only forward to decode and encode. Those two are public and are also
     * called directly, as AcceptInvitationResultAdapter does with the fragment adapters.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.Data = decode(reader,
        customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.Data
    ): Unit = encode(writer, customScalarAdapters, value)

    /**
     * Starts with the field unset and fills it from the loop; the loop has no other exit than the
     * else branch.
     */
    fun decode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.Data {
      var _ngpFriendship_acceptInvitation:
          com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.AcceptInvitationResult? = null

      // If result 0 comes more than once, each pass overwrites the variable, so the last value
      // read is the one kept.
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> _ngpFriendship_acceptInvitation =
            Adapters.c(com.netflix.nfgsdk.internal.graphql.data.adapter.AcceptInvitationResponseAdapter.AcceptInvitationResultAdapter, true).fromJson(reader,
                customScalarAdapters)
          else -> break
        }
      }

      // The !! makes the field mandatory: when the loop ends without assigning a non-null value,
      // building Data throws NullPointerException instead of returning a partial result.
      return com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.Data(
        ngpFriendship_acceptInvitation = _ngpFriendship_acceptInvitation!!
      )
    }

    /**
     * Writes only a name and its value, with no object start or end, so the writer must already be
     * inside an object when this is called.
     */
    fun encode(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.Data
    ) {
      writer.name("ngpFriendship_acceptInvitation")
      // Uses the same Adapters.c wrapping as decode, so a value written here goes through the
      // adapter pair that reads it back.
      Adapters.c(com.netflix.nfgsdk.internal.graphql.data.adapter.AcceptInvitationResponseAdapter.AcceptInvitationResultAdapter, true).toJson(writer,
          customScalarAdapters, value.ngpFriendship_acceptInvitation)
    }
  }

  /**
   * Decodes the polymorphic result: __typename decides which fragment fields are filled, and the
   * others stay null.
   */
  object AcceptInvitationResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.AcceptInvitationResult> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.AcceptInvitationResult = decode(reader,
        customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.AcceptInvitationResult
    ): Unit = encode(writer, customScalarAdapters, value)

    fun decode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.AcceptInvitationResult {
      // Kept nullable only while reading; the check below turns a missing value into an exception
      // before any fragment is tried.
      var __typename: String? = null

      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails fast with IllegalStateException, so no fragment decode runs on an object that never
      // gave __typename.
      if (__typename == null) throw IllegalStateException("__typename was not found")

      // each type-condition fragment is read only when __typename matches it
      reader.b()
      // Example: with __typename "NGPFriendship_AcceptInvitationSuccess", if this check passes,
      // onAcceptInvitationSuccess gets the senderId read by its adapter. If it fails, the value is
      // null and decoding moves on to the next check.
      val onAcceptInvitationSuccess = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPFriendship_AcceptInvitationSuccess"),
          customScalarAdapters.c(), __typename)) {
        OnAcceptInvitationSuccessAdapter.decode(reader, customScalarAdapters)
      } else null

      // The same reader.b() call comes before each of the five checks. A new fragment added here
      // should follow that pattern so it starts from the same reader state as the others.
      reader.b()
      val onInvitationNotFoundError = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPFriendship_InvitationNotFoundError"),
          customScalarAdapters.c(), __typename)) {
        OnInvitationNotFoundErrorAdapter.decode(reader, customScalarAdapters)
      } else null

      reader.b()
      val onAcceptInvitationError = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPFriendship_AcceptInvitationError"),
          customScalarAdapters.c(), __typename)) {
        OnAcceptInvitationErrorAdapter.decode(reader, customScalarAdapters)
      } else null

      reader.b()
      val onCurrentPlayerFriendshipLimitError =
          if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPFriendship_CurrentPlayerFriendshipLimitError"),
          customScalarAdapters.c(), __typename)) {
        OnCurrentPlayerFriendshipLimitErrorAdapter.decode(reader, customScalarAdapters)
      } else null

      reader.b()
      val onAssociatedPlayerFriendshipLimitError =
          if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPFriendship_AssociatedPlayerFriendshipLimitError"),
          customScalarAdapters.c(), __typename)) {
        OnAssociatedPlayerFriendshipLimitErrorAdapter.decode(reader, customScalarAdapters)
      } else null

      // __typename is always kept. If no check passed, all five fragment fields are null, and
      // callers tell the cases apart by which field is non-null.
      return com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.AcceptInvitationResult(
        __typename = __typename,
        onAcceptInvitationSuccess =  onAcceptInvitationSuccess,
        onInvitationNotFoundError =  onInvitationNotFoundError,
        onAcceptInvitationError =  onAcceptInvitationError,
        onCurrentPlayerFriendshipLimitError =  onCurrentPlayerFriendshipLimitError,
        onAssociatedPlayerFriendshipLimitError =  onAssociatedPlayerFriendshipLimitError
      )
    }

    /**
     * Writes __typename first, then every non-null fragment in the same fixed order decode uses.
     */
    fun encode(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.AcceptInvitationResult
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's encode writes straight into the current object. For example, a success
      // value with senderId "s1" produces __typename followed by senderId at the same level.
      value.onAcceptInvitationSuccess?.let {
        OnAcceptInvitationSuccessAdapter.encode(writer, customScalarAdapters, it)
      }

      value.onInvitationNotFoundError?.let {
        OnInvitationNotFoundErrorAdapter.encode(writer, customScalarAdapters, it)
      }

      value.onAcceptInvitationError?.let {
        OnAcceptInvitationErrorAdapter.encode(writer, customScalarAdapters, it)
      }

      value.onCurrentPlayerFriendshipLimitError?.let {
        OnCurrentPlayerFriendshipLimitErrorAdapter.encode(writer, customScalarAdapters, it)
      }

      value.onAssociatedPlayerFriendshipLimitError?.let {
        OnAssociatedPlayerFriendshipLimitErrorAdapter.encode(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Shares its shape with the three other description-only error adapters below: one nullable
   * description field read through Adapters.i.
   */
  object OnAcceptInvitationErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationError = decode(reader,
        customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationError
    ): Unit = encode(writer, customScalarAdapters, value)

    /**
     * A missing description key leaves _description null, and the constructor accepts that, so
     * this decode never throws for an absent field.
     */
    fun decode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationError {
      var _description: String? = null

      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> _description = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationError(
        description = _description
      )
    }

    fun encode(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationError
    ) {
      writer.name("description")
      Adapters.i.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Unlike the error adapters, it reads senderId, which also stays nullable, with no !! check when
   * building the result.
   */
  object OnAcceptInvitationSuccessAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationSuccess> {
    val RESPONSE_NAMES: List<String> = listOf(
      "senderId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationSuccess = decode(reader,
        customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationSuccess
    ): Unit = encode(writer, customScalarAdapters, value)

    fun decode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationSuccess {
      var _senderId: String? = null

      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          // As in the other loops, a repeated result 0 overwrites the variable, so the last value
          // read is kept.
          0 -> _senderId = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationSuccess(
        senderId = _senderId
      )
    }

    fun encode(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAcceptInvitationSuccess
    ) {
      writer.name("senderId")
      Adapters.i.toJson(writer, customScalarAdapters, value.senderId)
    }
  }

  /**
   * Same shape as OnAcceptInvitationErrorAdapter. Only the target type differs, and
   * AcceptInvitationResultAdapter selects it by its own type-condition string.
   */
  object OnAssociatedPlayerFriendshipLimitErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAssociatedPlayerFriendshipLimitError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAssociatedPlayerFriendshipLimitError = decode(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAssociatedPlayerFriendshipLimitError
    ): Unit = encode(writer, customScalarAdapters, value)

    fun decode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAssociatedPlayerFriendshipLimitError {
      var _description: String? = null

      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> _description = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAssociatedPlayerFriendshipLimitError(
        description = _description
      )
    }

    fun encode(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnAssociatedPlayerFriendshipLimitError
    ) {
      writer.name("description")
      Adapters.i.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Same description-only shape. Its decode is reached only through the check for
   * "NGPFriendship_CurrentPlayerFriendshipLimitError" in AcceptInvitationResultAdapter.
   */
  object OnCurrentPlayerFriendshipLimitErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnCurrentPlayerFriendshipLimitError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnCurrentPlayerFriendshipLimitError = decode(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnCurrentPlayerFriendshipLimitError
    ): Unit = encode(writer, customScalarAdapters, value)

    fun decode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnCurrentPlayerFriendshipLimitError {
      var _description: String? = null

      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> _description = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnCurrentPlayerFriendshipLimitError(
        description = _description
      )
    }

    fun encode(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnCurrentPlayerFriendshipLimitError
    ) {
      writer.name("description")
      Adapters.i.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Same description-only shape. Its decode is reached only through the check for
   * "NGPFriendship_InvitationNotFoundError" in AcceptInvitationResultAdapter.
   */
  object OnInvitationNotFoundErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnInvitationNotFoundError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnInvitationNotFoundError = decode(reader,
        customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnInvitationNotFoundError
    ): Unit = encode(writer, customScalarAdapters, value)

    fun decode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnInvitationNotFoundError {
      var _description: String? = null

      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> _description = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnInvitationNotFoundError(
        description = _description
      )
    }

    fun encode(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation.OnInvitationNotFoundError
    ) {
      writer.name("description")
      Adapters.i.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
