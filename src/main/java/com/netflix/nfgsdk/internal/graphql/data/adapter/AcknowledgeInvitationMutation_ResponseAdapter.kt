/*
 * Converts the JSON response of the acknowledge-invitation mutation into nested data objects, and
 * writes them back. AcknowledgeInvitationAdapter reads the root field and hands its object to
 * AcknowledgeInvitationResult. That adapter first reads __typename, then rewinds and lets
 * NotificationsAdapter, AcknowledgeErrorAdapter or ErrorAdapter read the same object again, once
 * for each fragment whose type list holds that name. NotificationsAdapter nests
 * NotificationAdapter for each list element and IdAdapter for the player. Each fromJson loops over
 * selectName against its responseNames, so field order in the JSON does not matter, but the
 * indexes in each when must follow the list order.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AcknowledgeInvitationMutation_ResponseAdapter {
  /**
   * Reads the success fragment's fields from an object its parent has already opened and rewound.
   * It never begins or ends the object itself, because the obj(true) wrapper around
   * AcknowledgeInvitationResult does that.
   */
  object NotificationsAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationSuccess> {
    /**
     * A name's position in this list is the index selectName returns, so 0 is notifications and 1
     * is ngpCurrentPlayer. Reordering the list without changing the when branches would swap the
     * fields.
     */
    val responseNames: List<String> = listOf(
      "notifications",
      "ngpCurrentPlayer",
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationSuccess {
      var notifications: List<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification>? = null
      var ngpCurrentPlayer: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer? = null
      // selectName skips names that are not in the list and returns -1 once the object has no more
      // fields, which ends the loop. A key absent from the JSON leaves its variable null.
      while (true) {
        when (reader.selectName(responseNames)) {
          // The chain is read from the outside in: nullable accepts a JSON null for the whole
          // list, list reads the array, and obj opens and closes each element's object around
          // NotificationAdapter.
          0 -> notifications = AcknowledgeInvitationMutation_ResponseAdapter.NotificationAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // ngpCurrentPlayer is read as an object holding only id. A JSON null here gives a null
          // player and never reaches IdAdapter.
          1 -> ngpCurrentPlayer = AcknowledgeInvitationMutation_ResponseAdapter.IdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationSuccess(
          notifications = notifications,
          ngpCurrentPlayer = ngpCurrentPlayer
        )
    }

    /**
     * Writes names and values only, into an object the caller has opened. Both keys are always
     * written, with JSON null when the value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationSuccess) {
      writer.name("notifications")
      AcknowledgeInvitationMutation_ResponseAdapter.NotificationAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.notifications)

      writer.name("ngpCurrentPlayer")
      AcknowledgeInvitationMutation_ResponseAdapter.IdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlayer)
    }
  }

  object NotificationAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification> {
    val responseNames: List<String> = listOf(
      "readAt",
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification {
      var readAt: Any? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // readAt is taken as an untyped JSON value, so no custom scalar conversion happens here
          // and a JSON null stays null.
          0 -> readAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification(
          readAt = readAt
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification) {
      writer.name("readAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
    }
  }

  object IdAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer> {
    val responseNames: List<String> = listOf(
      "id",
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer {
      var id: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // StringAdapter rejects a JSON null for id, and if the key is missing this !! throws
      // NullPointerException instead of returning a player.
      return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer(
          id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads only developerMessage, for the type NGPSocial_AcknowledgeNotificationError. Its shape
   * matches ErrorAdapter, but it fills a different result type.
   */
  object AcknowledgeErrorAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationError> {
    val responseNames: List<String> = listOf(
      "developerMessage",
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationError {
      var developerMessage: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> developerMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationError(
          developerMessage = developerMessage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationError) {
      writer.name("developerMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
    }
  }

  /**
   * Reads developerMessage for the broader error fragment, which AcknowledgeInvitationResult
   * applies to any of eleven NGPSocial error type names.
   */
  object ErrorAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnError> {
    val responseNames: List<String> = listOf(
      "developerMessage",
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnError {
      var developerMessage: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> developerMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnError(
          developerMessage = developerMessage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnError) {
      writer.name("developerMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
    }
  }

  /**
   * Reads the operation's root data object. Its single field ngpSocial_acknowledgeInvitation must
   * be present: a missing key makes the !! below throw NullPointerException.
   */
  object AcknowledgeInvitationAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Data> {
    val responseNames: List<String> = listOf(
      "ngpSocial_acknowledgeInvitation",
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Data {
      var acknowledgeInvitation: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the nested object so AcknowledgeInvitationResult can rewind and read
          // it once per fragment. A reader streaming straight from the response could not go back.
          0 -> acknowledgeInvitation = AcknowledgeInvitationMutation_ResponseAdapter.AcknowledgeInvitationResult.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Data(
          acknowledgeInvitation = acknowledgeInvitation!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Data) {
      writer.name("ngpSocial_acknowledgeInvitation")
      AcknowledgeInvitationMutation_ResponseAdapter.AcknowledgeInvitationResult.obj(true).toJson(writer, customScalarAdapters, value.acknowledgeInvitation)
    }
  }

  object AcknowledgeInvitationResult: Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation> {
    val responseNames: List<String> = listOf(
      "__typename",
      )

    /**
     * Makes up to four passes over the buffered object: one for __typename, then one for each
     * fragment whose type condition matches.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no fragment can be chosen, so a missing key fails here with
      // IllegalStateException rather than returning an object with every fragment null.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each matching fragment is read again from the start of the object.
      reader.rewind()
      var notifications: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationSuccess? = null
      // evaluate is true when __typename is one of the listed names. For example,
      // NGPSocial_AcknowledgeNotificationSuccess sets notifications and leaves both error fields
      // null.
      if (possibleTypes(
          "NGPSocial_AcknowledgeNotificationSuccess",
          ).evaluate(customScalarAdapters.variables(), __typename!!)) {
        notifications = AcknowledgeInvitationMutation_ResponseAdapter.NotificationsAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      var acknowledgeError: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationError? = null
      // NGPSocial_AcknowledgeNotificationError also appears in the list below, so for that
      // typename both acknowledgeError and error are filled from the same developerMessage. A
      // typename in none of the lists leaves all three fragments null.
      if (possibleTypes(
          "NGPSocial_AcknowledgeNotificationError",
          ).evaluate(customScalarAdapters.variables(), __typename!!)) {
        acknowledgeError = AcknowledgeInvitationMutation_ResponseAdapter.AcknowledgeErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      var error: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnError? = null
      if (possibleTypes(
          "NGPSocial_AcceptInvitationError",
          "NGPSocial_AcknowledgeNotificationError",
          "NGPSocial_AddPlayerBlockError",
          "NGPSocial_AssociatedPlayerFriendshipLimitError",
          "NGPSocial_CurrentPlayerFriendshipLimitError",
          "NGPSocial_RejectInvitationError",
          "NGPSocial_RemoveFriendError",
          "NGPSocial_RemovePlayerBlockError",
          "NGPSocial_SendInvitationError",
          "NGPSocial_UpdatePrivacySettingsError",
          "NGPSocial_WithdrawInvitationError",
          ).evaluate(customScalarAdapters.variables(), __typename!!)) {
        error = AcknowledgeInvitationMutation_ResponseAdapter.ErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation(
          __typename = __typename!!,
          notifications = notifications,
          acknowledgeError = acknowledgeError,
          error = error
        )
    }

    /**
     * Writes __typename first, then the fields of each non-null fragment into the same open
     * object. The fragment fields therefore sit flat beside __typename, which is the layout
     * fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.notifications != null) {
        AcknowledgeInvitationMutation_ResponseAdapter.NotificationsAdapter.toJson(writer, customScalarAdapters, value.notifications)
      }
      if (value.acknowledgeError != null) {
        AcknowledgeInvitationMutation_ResponseAdapter.AcknowledgeErrorAdapter.toJson(writer, customScalarAdapters, value.acknowledgeError)
      }
      if (value.error != null) {
        AcknowledgeInvitationMutation_ResponseAdapter.ErrorAdapter.toJson(writer, customScalarAdapters, value.error)
      }
    }
  }
}
