/*
 * Converts the JSON result of the reject-invitation mutation into its Kotlin model and back.
 * DataAdapter reads the required ngpFriendship_rejectInvitation object through obj(true), which
 * buffers it. RejectInvitationAdapter reads its __typename, then rewinds once per possible result
 * type and hands the object to the success, not-found or error adapter whose type name matches.
 * Each check names one type, so at most one of the three sub-results is set, and an unknown
 * __typename leaves all three null. Writing puts __typename and the fields of every non-null
 * sub-result into one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRejectInvitationOperation as RejectInvitationMutation

object RejectInvitationMutationResponseAdapter {
  /**
   * Read for the not-found result type, selected by __typename in RejectInvitationAdapter.
   */
  public object OnInvitationNotFoundErrorAdapter : Adapter<RejectInvitationMutation.OnInvitationNotFoundError> {
    public val RESPONSE_NAMES: List<String> = listOf("description")

    public fun readFields(reader: JsonReader, adapters: CustomScalarAdapters):
        RejectInvitationMutation.OnInvitationNotFoundError {
      var description: String? = null
       loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts JSON null, and if the key never appears description also
          // stays null, so an empty object yields OnInvitationNotFoundError(null).
          0 -> description = NullableStringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }
      return RejectInvitationMutation.OnInvitationNotFoundError(
        description
      )
    }

    public fun writeFields(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: RejectInvitationMutation.OnInvitationNotFoundError,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer,
          adapters, value.description)
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        RejectInvitationMutation.OnInvitationNotFoundError = readFields(reader, adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: RejectInvitationMutation.OnInvitationNotFoundError,
    ) {
      writeFields(writer, adapters, value)
    }
  }

  /**
   * Models a result that may be any of three types, told apart only by __typename; the
   * type-specific fields share the same JSON object.
   */
  public object RejectInvitationAdapter : Adapter<RejectInvitationMutation.RejectInvitation> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public fun writeFields(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: RejectInvitationMutation.RejectInvitation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer,
          adapters, value.typename)
      // Each non-null sub-result adds its fields to the object already opened by obj(true). These
      // adapters write bare name/value pairs without opening an object, so calling toJson or
      // writeFields here has the same effect.
      if (value.onRejectInvitationSuccess != null) {
        OnRejectInvitationSuccessAdapter.toJson(writer, adapters,
            value.onRejectInvitationSuccess!!)
      }
      if (value.onInvitationNotFoundError != null) {
        OnInvitationNotFoundErrorAdapter.writeFields(writer, adapters,
            value.onInvitationNotFoundError!!)
      }
      if (value.onRejectInvitationError != null) {
        OnRejectInvitationErrorAdapter.toJson(writer, adapters,
            value.onRejectInvitationError!!)
      }
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        RejectInvitationMutation.RejectInvitation {
      var typename: String? = null
      var onRejectInvitationSuccess: RejectInvitationMutation.OnRejectInvitationSuccess? = null
      var onInvitationNotFoundError: RejectInvitationMutation.OnInvitationNotFoundError? = null
      var onRejectInvitationError: RejectInvitationMutation.OnRejectInvitationError? = null
       loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }
      // The type checks below depend on __typename, so the object is rejected when it is missing.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each possible result type is read from the start of the object when __typename matches it
      reader.rewind()
      // Example: for __typename "NGPFriendship_InvitationNotFoundError" only the second check
      // passes, giving RejectInvitation(typename, null, notFoundError, null).
      if (possibleTypes("NGPFriendship_RejectInvitationSuccess").evaluate(adapters.variables(), typename)) {
        onRejectInvitationSuccess =
            OnRejectInvitationSuccessAdapter.fromJson(reader, adapters)
      }
      // A preceding branch may have consumed fields, so each check first returns to the start of
      // the object. This depends on DataAdapter having buffered the object through obj(true).
      reader.rewind()
      if (possibleTypes("NGPFriendship_InvitationNotFoundError").evaluate(adapters.variables(), typename)) {
        onInvitationNotFoundError = OnInvitationNotFoundErrorAdapter.fromJson(reader, adapters)
      }
      reader.rewind()
      if (possibleTypes("NGPFriendship_RejectInvitationError").evaluate(adapters.variables(), typename)) {
        onRejectInvitationError = OnRejectInvitationErrorAdapter.fromJson(reader, adapters)
      }
      return RejectInvitationMutation.RejectInvitation(
        typename,
        onRejectInvitationSuccess,
        onInvitationNotFoundError,
        onRejectInvitationError
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: RejectInvitationMutation.RejectInvitation,
    ) {
      writeFields(writer, adapters, value)
    }
  }

  public object DataAdapter : Adapter<RejectInvitationMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("ngpFriendship_rejectInvitation")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        RejectInvitationMutation.Data {
      var rejectInvitation: RejectInvitationMutation.RejectInvitation? = null
       loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so RejectInvitationAdapter can rewind it for each
          // possible type.
          0 -> rejectInvitation = RejectInvitationAdapter.obj(true).fromJson(reader, adapters)
          else -> break@loop
        }
      }
      // The mutation result is required; if ngpFriendship_rejectInvitation never appears, !!
      // throws NullPointerException.
      return RejectInvitationMutation.Data(
        rejectInvitation!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: RejectInvitationMutation.Data,
    ) {
      writer.name("ngpFriendship_rejectInvitation")
      // Written as a buffered object, the same wrapping the read side uses.
      RejectInvitationAdapter.obj(
          true).toJson(writer, adapters, value.rejectInvitation)
    }
  }

  /**
   * Read only when __typename matches the success type; senderId may be absent or null and then
   * stays null.
   */
  public object OnRejectInvitationSuccessAdapter : Adapter<RejectInvitationMutation.OnRejectInvitationSuccess> {
    public val RESPONSE_NAMES: List<String> = listOf("senderId")

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: RejectInvitationMutation.OnRejectInvitationSuccess,
    ) {
      // No object is opened here: RejectInvitationAdapter.writeFields calls this inside the result
      // object it is already writing.
      writer.name("senderId")
      NullableStringAdapter.toJson(writer,
          adapters, value.senderId)
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        RejectInvitationMutation.OnRejectInvitationSuccess {
      var senderId: String? = null
       loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> senderId = NullableStringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }
      return RejectInvitationMutation.OnRejectInvitationSuccess(
        senderId
      )
    }
  }

  /**
   * Same shape as OnInvitationNotFoundErrorAdapter, but kept as a separate type chosen by a
   * different __typename.
   */
  public object OnRejectInvitationErrorAdapter : Adapter<RejectInvitationMutation.OnRejectInvitationError> {
    public val RESPONSE_NAMES: List<String> = listOf("description")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        RejectInvitationMutation.OnRejectInvitationError {
      var description: String? = null
       loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing description both leave the field null.
          0 -> description = NullableStringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }
      return RejectInvitationMutation.OnRejectInvitationError(
        description
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: RejectInvitationMutation.OnRejectInvitationError,
    ) {
      // Like the other sub-result writers, this writes into the enclosing result object rather
      // than opening one.
      writer.name("description")
      NullableStringAdapter.toJson(writer,
          adapters, value.description)
    }
  }
}
