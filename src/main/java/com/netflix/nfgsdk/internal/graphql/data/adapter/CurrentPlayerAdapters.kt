/*
 * Converts the current-player query result between JSON and the CurrentPlayerQuery model classes,
 * with one adapter object per model type. Reading starts at NgpCurrentPlayerAdapter for Data,
 * which hands the player object to PlayerAdapter, which in turn uses NgpPlayerInfoAdapter for id
 * and friendships; each friendship goes through PlaybackAdapter, and its player goes through
 * PlayerDetailsAdapter. Every fromJson loops over fields selected by their index in its own
 * RESPONSE_NAMES list, so list order and when branches must agree. toJson follows the same
 * delegation and writes fields in RESPONSE_NAMES order. The objects hold no mutable state beyond
 * each call's local variables.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery as CurrentPlayerQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CurrentPlayerAdapters {

    /**
     * Reads and writes one Friendship: createdAt and player are required, while readAt is passed
     * through as possibly null.
     */
    object PlaybackAdapter :
        Adapter<CurrentPlayerQuery.Friendship> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CurrentPlayerQuery.Friendship {
            var createdAt: kotlin.Any? = null
            var readAt: kotlin.Any? = null
            var player: CurrentPlayerQuery.Player? = null
            // Each pass stores the field picked by the index the reader returns (0 createdAt, 1
            // readAt, 2 player); any other value ends the loop, and a name seen twice overwrites
            // the earlier value.
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> createdAt = Adapters.g.fromJson(reader, customScalarAdapters)
                    1 -> readAt = Adapters.m.fromJson(reader, customScalarAdapters)
                    2 -> player =
                        Adapters.c(PlayerDetailsAdapter, true)
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The !! on createdAt and player throws NullPointerException when the response lacked
            // either, while a missing readAt simply stays null.
            return CurrentPlayerQuery.Friendship(
                createdAt = createdAt!!,
                readAt = readAt,
                player = player!!,
            )
        }

        /**
         * Emits the three name/value pairs in RESPONSE_NAMES order, without opening or closing an
         * object itself.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CurrentPlayerQuery.Friendship,
        ) {
            writer.name("createdAt")
            Adapters.g.toJson(writer, customScalarAdapters, value.createdAt)

            writer.name("readAt")
            Adapters.m.toJson(writer, customScalarAdapters, value.readAt)

            writer.name("player")
            Adapters.c(PlayerDetailsAdapter, true)
                .toJson(writer, customScalarAdapters, value.player)
        }

        /**
         * This is the index order fromJson relies on, so reordering this list without also
         * changing the when branches would store values in the wrong variables.
         */
        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("createdAt", "readAt", "player")
    }

    /**
     * Reads the ngpCurrentPlayer object: its __typename first, then the NgpPlayerInfo fields
     * through a second adapter.
     */
    object PlayerAdapter : Adapter<CurrentPlayerQuery.NgpCurrentPlayer> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CurrentPlayerQuery.NgpCurrentPlayer {
            var __typename: kotlin.String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename stops here with IllegalStateException, before any player fields
            // are parsed.
            checkNotNull(__typename) { "__typename was not found" }

            reader.b()
            // After the reader.b() call, NgpPlayerInfoAdapter parses from the same reader that
            // just yielded __typename, and its result is stored next to __typename.
            val NgpPlayerInfo = NgpPlayerInfoAdapter.fromJson(reader, customScalarAdapters)

            return CurrentPlayerQuery.NgpCurrentPlayer(
                __typename = __typename,
                NgpPlayerInfo = NgpPlayerInfo,
            )
        }

        /**
         * Writes __typename and then NgpPlayerInfo's fields flat, with no nested field name,
         * mirroring how fromJson reads them.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CurrentPlayerQuery.NgpCurrentPlayer,
        ) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            NgpPlayerInfoAdapter.toJson(writer, customScalarAdapters, value.NgpPlayerInfo)
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Reads the player's id and friendships list; both are required, but an empty list is
     * accepted.
     */
    object NgpPlayerInfoAdapter :
        Adapter<CurrentPlayerQuery.NgpPlayerInfo> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CurrentPlayerQuery.NgpPlayerInfo {
            var id: kotlin.String? = null
            var friendships:
                kotlin.collections.List<CurrentPlayerQuery.Friendship>? =
                null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
                    // The same adapter wrapping around PlaybackAdapter is rebuilt in toJson, so a
                    // change to one must be made in both.
                    1 -> friendships =
                        Adapters.a(Adapters.d(PlaybackAdapter, false, 1, null))
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without id or friendships throws NullPointerException from !!.
            return CurrentPlayerQuery.NgpPlayerInfo(
                id = id!!,
                friendships = friendships!!,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CurrentPlayerQuery.NgpPlayerInfo,
        ) {
            writer.name("id")
            Adapters.a.toJson(writer, customScalarAdapters, value.id)

            writer.name("friendships")
            Adapters.a(Adapters.d(PlaybackAdapter, false, 1, null))
                .b(writer, customScalarAdapters, value.friendships)
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("id", "friendships")
    }

    /**
     * Reads the player inside a Friendship: its __typename, then two fragment models read by
     * adapters from the fragment package.
     */
    object PlayerDetailsAdapter :
        Adapter<CurrentPlayerQuery.Player> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CurrentPlayerQuery.Player {
            var __typename: kotlin.String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { "__typename was not found" }

            // Both fragments are read from the same object.
            reader.b()
            // The value kept as PlayerInfo comes from PlayerProfileAdapter.read, and the one kept
            // as PlayerProfile comes from PresenceFieldsRootAdapter.fromJson; toJson pairs them
            // the same way, so changing one side alone would mismatch the models.
            val PlayerInfo =
                com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileAdapters.PlayerProfileAdapter
                    .read(reader, customScalarAdapters)

            reader.b()
            val PlayerProfile =
                com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFieldsAdapter.PresenceFieldsRootAdapter
                    .fromJson(reader, customScalarAdapters)

            return CurrentPlayerQuery.Player(
                __typename = __typename,
                PlayerInfo = PlayerInfo,
                PlayerProfile = PlayerProfile,
            )
        }

        /**
         * Writes __typename and then both fragments' fields flat into the current object, in the
         * order fromJson reads them.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CurrentPlayerQuery.Player,
        ) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileAdapters.PlayerProfileAdapter
                .write(writer, customScalarAdapters, value.PlayerInfo)

            com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFieldsAdapter.PresenceFieldsRootAdapter
                .toJson(writer, customScalarAdapters, value.PlayerProfile)
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Entry point for the query's Data, whose only field is ngpCurrentPlayer.
     */
    object NgpCurrentPlayerAdapter :
        Adapter<CurrentPlayerQuery.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CurrentPlayerQuery.Data {
            var ngpCurrentPlayer: CurrentPlayerQuery.NgpCurrentPlayer? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 ->
                        ngpCurrentPlayer =
                            Adapters.b(Adapters.c(PlayerAdapter, true))
                                .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // ngpCurrentPlayer has no !!, so when the field is absent Data is built with null
            // instead of failing.
            return CurrentPlayerQuery.Data(
                ngpCurrentPlayer = ngpCurrentPlayer
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CurrentPlayerQuery.Data,
        ) {
            writer.name("ngpCurrentPlayer")
            Adapters.b(Adapters.c(PlayerAdapter, true))
                .toJson(writer, customScalarAdapters, value.ngpCurrentPlayer)
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("ngpCurrentPlayer")
    }
}
