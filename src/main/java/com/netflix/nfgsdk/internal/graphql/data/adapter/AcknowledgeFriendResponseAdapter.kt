/*
 * Converts the JSON of the acknowledge-friend response to and from AcknowledgeFriendMutation
 * models, with one Adapter object for each model type. DataAdapter reads the top-level field
 * through AcknowledgeFriendAdapter. That adapter reads __typename and then passes the same
 * buffered object to up to three fragment adapters. AcknowledgeSuccessAdapter in turn reads
 * notifications through NotificationAdapter and the player through CurrentPlayerAdapter. Every
 * reader loops on selectName against its RESPONSE_NAMES, stores each recognised field, stops on
 * any other result and then builds the model, while every writer emits each field name followed by
 * its value.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendQuery as AcknowledgeFriendMutation

public object AcknowledgeFriendResponseAdapter {
  /**
   * Reads and writes the root Data, whose single field ngpSocial_acknowledgeFriend is required.
   */
  public object DataAdapter : Adapter<AcknowledgeFriendMutation.Data> {

    /**
     * The position of each name in this list is the index the when branches below test, so adding
     * a field means appending a name and a matching branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("ngpSocial_acknowledgeFriend")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.Data {
      var ngpSocial_acknowledgeFriend: AcknowledgeFriendMutation.AcknowledgeFriend? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag makes obj buffer the nested object, which the rewind calls in
          // AcknowledgeFriendAdapter need in order to read the same fields more than once.
          0 -> ngpSocial_acknowledgeFriend = Adapters.obj(AcknowledgeFriendAdapter, true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If the response has no ngpSocial_acknowledgeFriend, the variable stays null and !! throws
      // NullPointerException instead of returning a partial Data.
      return AcknowledgeFriendMutation.Data(
        ngpSocial_acknowledgeFriend = ngpSocial_acknowledgeFriend!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AcknowledgeFriendMutation.Data,
    ) {
      writer.name("ngpSocial_acknowledgeFriend")
      // obj opens and closes the nested JSON object around AcknowledgeFriendAdapter.toJson, which
      // itself writes only names and values.
      Adapters.obj(AcknowledgeFriendAdapter, true).toJson(writer, customScalarAdapters,
          value.ngpSocial_acknowledgeFriend)
    }
  }

  /**
   * Reads the current player of a success result, keeping only its id.
   */
  public object CurrentPlayerAdapter : Adapter<AcknowledgeFriendMutation.CurrentPlayer> {

    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.CurrentPlayer {
      var id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is non-null in the model, so an object without an id field fails here with
      // NullPointerException.
      return AcknowledgeFriendMutation.CurrentPlayer(
        id = id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AcknowledgeFriendMutation.CurrentPlayer,
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads the polymorphic acknowledge result: __typename decides which of the three fragment
   * models are built, and each fragment not chosen stays null.
   */
  public object AcknowledgeFriendAdapter : Adapter<AcknowledgeFriendMutation.AcknowledgeFriend> {

    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.AcknowledgeFriend {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every fragment check below depends on __typename, so a missing one stops parsing with an
      // IllegalStateException carrying this message.
      checkNotNull(__typename) { "__typename was not found" }

      // Each fragment whose type condition matches reads the object again from its start
      reader.rewind()
      // onAcknowledgeSuccess is built only when the check on its single type name and __typename
      // passes, and is null otherwise.
      val onAcknowledgeSuccess =
          if (f_2.a(f_2.c("NGPSocial_AcknowledgeNotificationSuccess"),
              customScalarAdapters.c(), __typename))
          AcknowledgeSuccessAdapter.fromJson(reader, customScalarAdapters) else null
      reader.rewind()
      val onAcknowledgeError =
          if (f_2.a(f_2.c("NGPSocial_AcknowledgeNotificationError"),
              customScalarAdapters.c(), __typename))
          AcknowledgeErrorAdapter.fromJson(reader, customScalarAdapters) else null
      reader.rewind()
      // This list also contains NGPSocial_AcknowledgeNotificationError, the name tested for
      // onAcknowledgeError, so when both checks pass, onAcknowledgeError and onSocialError are
      // both filled from the same developerMessage field.
      val onSocialError =
          if (f_2.a(f_2.c("NGPSocial_AcceptInvitationError",
              "NGPSocial_AcknowledgeNotificationError", "NGPSocial_AddPlayerBlockError",
              "NGPSocial_AssociatedPlayerFriendshipLimitError",
              "NGPSocial_CurrentPlayerFriendshipLimitError", "NGPSocial_RejectInvitationError",
              "NGPSocial_RemoveFriendError", "NGPSocial_RemovePlayerBlockError",
              "NGPSocial_SendInvitationError", "NGPSocial_UpdatePrivacySettingsError",
              "NGPSocial_WithdrawInvitationError"),
              customScalarAdapters.c(), __typename))
          SocialErrorAdapter.fromJson(reader, customScalarAdapters) else null
      return AcknowledgeFriendMutation.AcknowledgeFriend(
        __typename = __typename,
        onAcknowledgeSuccess = onAcknowledgeSuccess,
        onAcknowledgeError = onAcknowledgeError,
        onSocialError = onSocialError
      )
    }

    /**
     * Writes __typename first and then, into the same JSON object, the fields of every fragment
     * that is non-null; null fragments add nothing.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AcknowledgeFriendMutation.AcknowledgeFriend,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onAcknowledgeSuccess != null) {
        AcknowledgeSuccessAdapter.toJson(writer, customScalarAdapters, value.onAcknowledgeSuccess!!)
      }
      if (value.onAcknowledgeError != null) {
        AcknowledgeErrorAdapter.toJson(writer, customScalarAdapters, value.onAcknowledgeError!!)
      }
      if (value.onSocialError != null) {
        SocialErrorAdapter.toJson(writer, customScalarAdapters, value.onSocialError!!)
      }
    }
  }

  /**
   * Reads one notification; NullableAnyAdapter accepts any JSON value, null included, which is why
   * readAt is typed Any?.
   */
  public object NotificationAdapter : Adapter<AcknowledgeFriendMutation.Notification> {

    public val RESPONSE_NAMES: List<String> = listOf("readAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.Notification {
      var readAt: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> readAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AcknowledgeFriendMutation.Notification(
        readAt = readAt
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AcknowledgeFriendMutation.Notification,
    ) {
      writer.name("readAt")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
    }
  }

  /**
   * Reads the acknowledge-error fragment; a developerMessage that is JSON null or absent both
   * leave the field null.
   */
  public object AcknowledgeErrorAdapter : Adapter<AcknowledgeFriendMutation.AcknowledgeError> {

    public val RESPONSE_NAMES: List<String> = listOf("developerMessage")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.AcknowledgeError {
      var developerMessage: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> developerMessage = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AcknowledgeFriendMutation.AcknowledgeError(
        developerMessage = developerMessage
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AcknowledgeFriendMutation.AcknowledgeError,
    ) {
      writer.name("developerMessage")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
    }
  }

  /**
   * Reads the success fragment; both fields are optional, and an absent or null value leaves the
   * model field null.
   */
  public object AcknowledgeSuccessAdapter : Adapter<AcknowledgeFriendMutation.AcknowledgeSuccess> {

    public val RESPONSE_NAMES: List<String> = listOf("notifications", "ngpCurrentPlayer")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.AcknowledgeSuccess {
      var notifications: List<AcknowledgeFriendMutation.Notification>? = null
      var ngpCurrentPlayer: AcknowledgeFriendMutation.CurrentPlayer? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only the list itself may be null, and its elements go through
          // obj(NotificationAdapter), so [{"readAt":null}] becomes a one-element list holding
          // Notification(readAt = null).
          0 -> notifications = Adapters.nullable(Adapters.list(Adapters.obj(NotificationAdapter))).fromJson(reader,
              customScalarAdapters)
          1 -> ngpCurrentPlayer = Adapters.nullable(Adapters.obj(CurrentPlayerAdapter)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return AcknowledgeFriendMutation.AcknowledgeSuccess(
        notifications = notifications,
        ngpCurrentPlayer = ngpCurrentPlayer
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AcknowledgeFriendMutation.AcknowledgeSuccess,
    ) {
      writer.name("notifications")
      Adapters.nullable(Adapters.list(Adapters.obj(NotificationAdapter))).toJson(writer, customScalarAdapters,
          value.notifications)
      writer.name("ngpCurrentPlayer")
      Adapters.nullable(Adapters.obj(CurrentPlayerAdapter)).toJson(writer, customScalarAdapters,
          value.ngpCurrentPlayer)
    }
  }

  /**
   * Reads the generic social-error fragment, which parses its single developerMessage field the
   * same way AcknowledgeErrorAdapter does.
   */
  public object SocialErrorAdapter : Adapter<AcknowledgeFriendMutation.SocialError> {

    public val RESPONSE_NAMES: List<String> = listOf("developerMessage")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.SocialError {
      var developerMessage: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> developerMessage = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AcknowledgeFriendMutation.SocialError(
        developerMessage = developerMessage
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AcknowledgeFriendMutation.SocialError,
    ) {
      writer.name("developerMessage")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
    }
  }
}
