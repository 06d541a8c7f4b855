/*
 * Reads and writes the JSON of the friendship-invitations-received query, from the
 * ngpCurrentPlayer root down to the sender of each invitation. CurrentPlayerAdapter passes the
 * player object to TypenameWrapperAdapter. That adapter reads __typename and then gives the same
 * reader to FriendshipAdapter for id and the invitation list. Each list element goes through
 * InvitationAdapter, whose sender is built by PlayerAdapter from four fragment adapters. Writing
 * walks the same chain in the same order. Every adapter here is a stateless object that keeps only
 * the fixed list of field names its read loop matches against.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsReceivedQuery.Data.NgpCurrentPlayer.CurrentPlayerFields
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsReceivedQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsReceivedQuery.Data.NgpCurrentPlayer.CurrentPlayerFields.FriendshipReceivedInvitation
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsReceivedQuery.Data.NgpCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsReceivedQuery.Data.NgpCurrentPlayer.CurrentPlayerFields.FriendshipReceivedInvitation.Sender
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerBasicsAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerRelationAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerStatusAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerAdapters {
    /**
     * Decodes the query's Data. If ngpCurrentPlayer never appears, the loop ends with it unset and
     * Data is built with null.
     */
    object CurrentPlayerAdapter : Adapter<Data> {
      val names: List<String> = listOf("ngpCurrentPlayer")
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          Data {
        var ngpCurrentPlayer: NgpCurrentPlayer? = null
        while (true) {
          // Branch numbers follow the order of names, so 0 is ngpCurrentPlayer. Any other result
          // ends the loop.
          when (reader.c0(names)) {
            0 ->
              ngpCurrentPlayer = Adapters.b(Adapters.c(TypenameWrapperAdapter,
                  true)).fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return Data(
            ngpCurrentPlayer = ngpCurrentPlayer
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
      ) {
        writer.name("ngpCurrentPlayer")
        Adapters.b(Adapters.c(TypenameWrapperAdapter, true)).toJson(writer, customScalarAdapters,
            value.ngpCurrentPlayer)
      }
    }

    /**
     * Reads the current player object: first __typename, then the player's own fields through
     * FriendshipAdapter on the same reader.
     */
    object TypenameWrapperAdapter : Adapter<NgpCurrentPlayer> {
      val names: List<String> = listOf("__typename")
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NgpCurrentPlayer {
        var __typename: String? = null
        while (true) {
          when (reader.c0(names)) {
            0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A payload with no __typename throws IllegalStateException with this message instead of
        // building a player without a type name.
        checkNotNull(__typename) {
          "__typename was not found"
        }

        // This reader call comes before every fragment read in these adapters, here and in
        // PlayerAdapter. Keep the pairing when adding another fragment read.
        reader.b()
        val currentPlayerFields = FriendshipAdapter.fromJson(reader, customScalarAdapters)
        return NgpCurrentPlayer(
            __typename = __typename,
            currentPlayerFields = currentPlayerFields
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NgpCurrentPlayer
      ) {
        writer.name("__typename")
        Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
        // No field name is written before this call. FriendshipAdapter puts id and
        // friendshipReceivedInvitations directly into the current object, beside __typename.
        FriendshipAdapter.toJson(writer, customScalarAdapters, value.currentPlayerFields)
      }
    }

    /**
     * Reads id and friendshipReceivedInvitations in whatever order they arrive, using branch
     * numbers 0 and 1 that match their positions in names. Both fields are required.
     */
    object FriendshipAdapter : Adapter<CurrentPlayerFields> {
      val names: List<String> = listOf("id", "friendshipReceivedInvitations")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CurrentPlayerFields {
        var id: String? = null
        var friendshipReceivedInvitations: List<FriendshipReceivedInvitation>? = null
        while (true) {
          when (reader.c0(names)) {
            0 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
            // The adapter built here around InvitationAdapter decodes each element of the
            // invitations value. The same chain is rebuilt in toJson, so any change to the
            // wrapping must be made in both places.
            1 -> friendshipReceivedInvitations = Adapters.a(Adapters.d(InvitationAdapter, false, 1, null)).fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // Each !! throws NullPointerException if its field was absent. For example, a payload
        // carrying only id fails here on friendshipReceivedInvitations.
        return CurrentPlayerFields(
            id = id!!,
            friendshipReceivedInvitations = friendshipReceivedInvitations!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CurrentPlayerFields
      ) {
        writer.name("id")
        Adapters.a.toJson(writer, customScalarAdapters, value.id)
        writer.name("friendshipReceivedInvitations")
        // Writes the invitations through the same wrapper chain that fromJson uses, so written
        // JSON reads back through the same path.
        Adapters.a(Adapters.d(InvitationAdapter, false, 1, null)).b(writer, customScalarAdapters, value.friendshipReceivedInvitations)
      }
    }

    /**
     * Builds a sender from one JSON object that holds __typename plus the fields of four
     * fragments: basics, profile, status and relation.
     */
    object PlayerAdapter : Adapter<Sender> {
      val names: List<String> = listOf("__typename")
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          Sender {
        var __typename: String? = null
        while (true) {
          when (reader.c0(names)) {
            0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        checkNotNull(__typename) {
          "__typename was not found"
        }

        // Each of the four fragment reads is preceded by its own call on the reader. Keep that
        // pairing, and the order basics, profile, status, relation, when adding or removing a
        // fragment.
        reader.b()
        val playerBasics = PlayerBasicsAdapters.PlayerBasicsAdapter.fromJson(reader, customScalarAdapters)
        reader.b()
        // The profile fragment is read through read() rather than fromJson, unlike the other three
        // fragments.
        val playerProfile = PlayerProfileAdapters.PlayerProfileAdapter.read(reader, customScalarAdapters)
        reader.b()
        val playerStatus = PlayerStatusAdapters.PlayerStatusAdapter.fromJson(reader, customScalarAdapters)
        reader.b()
        val playerRelation = PlayerRelationAdapters.PlayerRelationAdapter.fromJson(reader, customScalarAdapters)
        return Sender(
            __typename = __typename,
            playerBasics = playerBasics,
            playerProfile = playerProfile,
            playerStatus = playerStatus,
            playerRelation = playerRelation
        )
      }

      /**
       * Writes __typename and then lets each fragment adapter append its fields to the same
       * object, in the order they are read.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Sender) {
        writer.name("__typename")
        Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
        PlayerBasicsAdapters.PlayerBasicsAdapter.toJson(writer, customScalarAdapters, value.playerBasics)
        PlayerProfileAdapters.PlayerProfileAdapter.toJson(writer, customScalarAdapters, value.playerProfile)
        PlayerStatusAdapters.PlayerStatusAdapter.toJson(writer, customScalarAdapters, value.playerStatus)
        PlayerRelationAdapters.PlayerRelationAdapter.toJson(writer, customScalarAdapters, value.playerRelation)
      }
    }

    /**
     * Decodes one received invitation. createdAt and sender are required, and readAt may stay
     * null.
     */
    object InvitationAdapter : Adapter<FriendshipReceivedInvitation> {
      val names: List<String> = listOf("createdAt", "readAt", "sender")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FriendshipReceivedInvitation {
        // createdAt and readAt are held as Any?, which is whatever the adapters chosen for them in
        // the loop return.
        var createdAt: Any? = null
        var readAt: Any? = null
        var sender: Sender? = null
        while (true) {
          when (reader.c0(names)) {
            0 -> createdAt = Adapters.g.fromJson(reader, customScalarAdapters)
            1 -> readAt = Adapters.m.fromJson(reader, customScalarAdapters)
            2 -> sender = Adapters.c(PlayerAdapter, true).fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // createdAt!! and sender!! throw NullPointerException when either field is missing. A
        // missing readAt is passed on as null.
        return FriendshipReceivedInvitation(
            createdAt = createdAt!!,
            readAt = readAt,
            sender = sender!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FriendshipReceivedInvitation
      ) {
        writer.name("createdAt")
        Adapters.g.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("readAt")
        // The readAt name is always written, so a null readAt still produces the field in the
        // output.
        Adapters.m.toJson(writer, customScalarAdapters, value.readAt)
        writer.name("sender")
        Adapters.c(PlayerAdapter, true).toJson(writer, customScalarAdapters,
            value.sender)
      }
    }
  }
