package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PresenceStatusAdapter
import u3.f_2
import u3.g_2

/** Response adapters for [PresenceFields] and its nested types. */
object PresenceFieldsAdapter {
    /**
     * Reads and writes the App object, whose only field is the optional game.
     */
    object AppAdapter : Adapter<PresenceFields.App> {
        val RESPONSE_NAMES: List<String> = listOf("game")

        fun write(
            writer: g_2,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.App
        ) {
            // The key is always written; the nullable wrapper writes a JSON null when game is null
            // instead of leaving the key out.
            writer.name("game")
            GameAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                    value.game)
        }

        override fun fromJson(
            reader: f_2,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.App = read(reader, customScalarAdapters)
        fun read(
            reader: f_2,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.App {
            var game: PresenceFields.Game? = null

            // Only branch 0 assigns anything; any other result of c0 ends the loop. A key that
            // never comes keeps its null default.
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> game =
                            GameAdapter.obj().nullable().fromJson(reader,
                                    customScalarAdapters)
                    else -> break
                }
            }

            return PresenceFields.App(game)
        }

        override fun toJson(
            writer: g_2,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.App
        ) {
            write(writer, customScalarAdapters, value)
        }
    }

    /**
     * Reads and writes Game. gameId is required, and title may be null.
     */
    object GameAdapter : Adapter<PresenceFields.Game> {
        val RESPONSE_NAMES: List<String> = listOf("gameId", "title")

        override fun fromJson(
            reader: f_2,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.Game = read(reader, customScalarAdapters)
        fun read(
            reader: f_2,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.Game {
            var gameId: Int? = null
            var title: String? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If no gameId was read, gameId!! throws NullPointerException, so a Game is never
            // built without an id.
            return PresenceFields.Game(gameId!!, title)
        }

        override fun toJson(
            writer: g_2,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.Game
        ) {
            write(writer, customScalarAdapters, value)
        }
        fun write(
            writer: g_2,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.Game
        ) {
            // Keys are written in the same order as RESPONSE_NAMES, and both are always present.
            writer.name("gameId")
            IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        }
    }

    /**
     * Every Presence field is optional. A missing key leaves that field null, and read() adds no
     * check of its own.
     */
    object PresenceAdapter : Adapter<PresenceFields.Presence> {
        val RESPONSE_NAMES: List<String> = listOf("status", "app", "activeAt")

        override fun fromJson(
            reader: f_2,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.Presence = read(reader, customScalarAdapters)
        fun read(
            reader: f_2,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.Presence {
            var status: PresenceStatus? = null
            var app: PresenceFields.App? = null
            // activeAt is kept as Any?, so callers must check its runtime type before using it.
            var activeAt: Any? = null

            // Results 0 to 2 fill the three fields; any other result ends the loop.
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> status = PresenceStatusAdapter.nullable().fromJson(reader,
                            customScalarAdapters)
                    1 -> app =
                            AppAdapter.obj().nullable().fromJson(reader,
                                    customScalarAdapters)
                    2 -> activeAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return PresenceFields.Presence(status, app, activeAt)
        }

        override fun toJson(
            writer: g_2,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.Presence
        ) {
            write(writer, customScalarAdapters, value)
        }
        fun write(
            writer: g_2,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.Presence
        ) {
            // All three keys are always written, with JSON null standing in for absent values.
            writer.name("status")
            PresenceStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
            writer.name("app")
            AppAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                    value.app)
            writer.name("activeAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.activeAt)
        }
    }

    /**
     * Root adapter for the fragment. The result wraps a single optional presence object.
     */
    object PresenceFieldsRootAdapter : Adapter<PresenceFields> {
        val RESPONSE_NAMES: List<String> = listOf("presence")

        override fun fromJson(
            reader: f_2,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields = read(reader, customScalarAdapters)
        fun read(
            reader: f_2,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields {
            var presence: PresenceFields.Presence? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> presence =
                            PresenceAdapter.obj().nullable().fromJson(reader,
                                    customScalarAdapters)
                    else -> break
                }
            }

            return PresenceFields(presence)
        }

        override fun toJson(
            writer: g_2,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields
        ) {
            write(writer, customScalarAdapters, value)
        }
        fun write(
            writer: g_2,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields
        ) {
            writer.name("presence")
            PresenceAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                    value.presence)
        }
    }
}
