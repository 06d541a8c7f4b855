/*
 * Queries the presence of a list of players, sending their ids as userIds and parsing the answer
 * with the private adapters below. DataAdapter reads the root ngpPlayers list. Each element goes
 * through PlayerPresenceAdapter, which reads __typename first, rewinds, then hands the same object
 * to OnPresenceAdapter or PlayerErrorAdapter; PresenceAdapter reads the nested status. The name
 * stands in as id, document() always throws, and equality comes from userIds alone.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.PlayersPresenceSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPresence_Status
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerLookupFailed
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PresenceStatusAdapter

/**
 * The presence of players by id (games/social/network/LeaderboardMoreEntriesForwardPrevOccurrenceQuery, the SDK's
 * getPresenceInfo): each answer is a player with its presence, or a not-found or lookup error, as
 * the selections b/ProgressSlotsQuery ask for them.
 */
class PlayersPresenceQuery(val userIds: List<String>) : Query<PlayersPresenceQuery.Data> {

    /**
     * obj() wraps DataAdapter so the surrounding data object is opened and closed around its field
     * loop.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * The operation's persisted id is in no file of the first commit; its name stands for it, so a
     * server that knows operations only by id refuses it.
     */
    override fun id(): String = OPERATION_NAME

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type).selections(PlayersPresenceSelections.root()).build()

    /**
     * Writes "userIds" then the ids as a JSON array in list order; an empty list is sent as [].
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("userIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, userIds)
    }

    /**
     * Equal when the id lists are equal element by element, so order matters: ["a","b"] and
     * ["b","a"] are different queries.
     */
    override fun equals(other: Any?): Boolean = other is PlayersPresenceQuery && other.userIds == userIds

    override fun hashCode(): Int = userIds.hashCode()

    data class Data(val playersPresence: List<PlayerPresence>?) : Operation.Data

    /** One answer: its type, and the branch of that type. */
    data class PlayerPresence(
        val __typename: String,
        val onPresence: OnPresence?,
        val playerNotFound: PlayerError?,
        val profileNotFound: PlayerError?,
    )

    data class OnPresence(val ucid: String, val presence: Presence?)

    /** The player's status and whether the player plays the current player's game. */
    data class Presence(val state: NGPPresence_Status?, val active: Boolean?)

    data class PlayerError(val ucid: String)

    /**
     * Reads and writes the root object, whose only field is FIELD.
     */
    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // Stays null when the field is absent or JSON null, giving Data(null).
            var players: List<PlayerPresence>? = null
            // Loops until selectName returns anything other than the index of FIELD.
            while (true) {
                when (reader.selectName(listOf(FIELD))) {
                    // obj(true) buffers each element so PlayerPresenceAdapter can rewind over it;
                    // nullable() turns a JSON null list into null.
                    0 -> players = PlayerPresenceAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(players)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name(FIELD)
            PlayerPresenceAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.playersPresence)
        }
    }

    /**
     * Reads one list element in passes: first only __typename, then once per possible type over
     * the same buffered object.
     */
    private object PlayerPresenceAdapter : Adapter<PlayerPresence> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerPresence {
            var typename: String? = null
            while (true) {
                when (reader.selectName(listOf("__typename"))) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename is required; without it no branch can be chosen, so parsing fails.
            if (typename == null) throw IllegalStateException("__typename was not found")
            // Rewinds to the start of the element so the branch adapter sees every field again;
            // each of the three reads needs its own rewind.
            reader.rewind()
            // Each branch is read only when __typename matches that branch's type name and is null
            // otherwise; e.g. a not-found typename gives onPresence null, a PlayerError in
            // notFound and lookupError null.
            val onPresence = if (typename == NGPPlayer.putMetric().name) OnPresenceAdapter.fromJson(reader, customScalarAdapters) else null
            reader.rewind()
            val notFound = if (typename == PlayerNotFound.ngpPlayerNotFoundError().name) PlayerErrorAdapter.fromJson(reader, customScalarAdapters) else null
            reader.rewind()
            val lookupError = if (typename == PlayerLookupFailed.diff.name) PlayerErrorAdapter.fromJson(reader, customScalarAdapters) else null
            // By position, the lookup error is stored in profileNotFound and the not-found error
            // in playerNotFound.
            return PlayerPresence(typename, onPresence, notFound, lookupError)
        }

        /**
         * Writes __typename, then the present branch's fields straight into the same object, since
         * the branch adapters are called without obj(); of the two error fields only one is
         * written, playerNotFound first.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerPresence) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onPresence?.let { OnPresenceAdapter.toJson(writer, customScalarAdapters, it) }
            (value.playerNotFound ?: value.profileNotFound)?.let { PlayerErrorAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Reads the player branch: id is required and stored as ucid, while presence may be null or
     * absent.
     */
    private object OnPresenceAdapter : Adapter<OnPresence> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnPresence {
            var id: String? = null
            var presence: Presence? = null
            while (true) {
                when (reader.selectName(listOf("id", "presence"))) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> presence = PresenceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing id fails the whole parse instead of building a partial answer.
            return OnPresence(id ?: throw IllegalStateException("id was not found"), presence)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnPresence) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.ucid)
            writer.name("presence")
            PresenceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.presence)
        }
    }

    /**
     * Both fields are optional: a missing status or isPlayingSameGame stays null, and
     * isPlayingSameGame is stored as active.
     */
    private object PresenceAdapter : Adapter<Presence> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Presence {
            var status: NGPPresence_Status? = null
            var sameGame: Boolean? = null
            while (true) {
                when (reader.selectName(listOf("status", "isPlayingSameGame"))) {
                    0 -> status = PresenceStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                    1 -> sameGame = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Presence(status, sameGame)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Presence) {
            writer.name("status")
            PresenceStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.state)
            writer.name("isPlayingSameGame")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
        }
    }

    /**
     * Shared by both error branches, which carry the same single playerId field, stored as ucid.
     */
    private object PlayerErrorAdapter : Adapter<PlayerError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerError {
            var playerId: String? = null
            while (true) {
                when (reader.selectName(listOf("playerId"))) {
                    0 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // playerId is required; its absence throws IllegalStateException.
            return PlayerError(playerId ?: throw IllegalStateException("playerId was not found"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerError) {
            writer.name("playerId")
            StringAdapter.toJson(writer, customScalarAdapters, value.ucid)
        }
    }

    /**
     * OPERATION_NAME serves as both id and name; FIELD is the root response key used when reading
     * and writing.
     */
    companion object {
        const val OPERATION_NAME = "NgpPlayersPresence"
        private const val FIELD = "ngpPlayers"
    }
}
