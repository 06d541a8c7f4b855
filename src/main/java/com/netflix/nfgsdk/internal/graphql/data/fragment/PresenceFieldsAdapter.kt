/*
 * Converts the presence fragment between Apollo JSON and PresenceFields. The root holds an
 * optional presence, which holds a status enum, an optional app and an untyped activeAt; app holds
 * an optional game with a required gameId and an optional title. Control passes from the root
 * adapter to PresenceAdapter, then AppAdapter, then GameAdapter, and each fromJson and toJson
 * forwards to its own read and write. Reads loop over the field indexes of RESPONSE_NAMES into
 * local nullables before building the node, and writes emit name and value pairs into an object
 * the obj() wrapper opens. gameId is the only field whose absence throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPresence_Status as PresenceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PresenceStatusAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Response adapters for [PresenceFields] and its nested types. */
object PresenceFieldsAdapter {
    /**
     * Handles the app object, whose single field game is written from Node3's entry.
     */
    object AppAdapter : Adapter<PresenceFields.Node3> {
        val RESPONSE_NAMES: List<String> = listOf("game")

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.Node3
        ) {
            writer.name("game")
            // A null entry is written as JSON null through nullable(); a present one is wrapped in
            // braces by obj() and filled by GameAdapter.write.
            GameAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                    value.entry)
        }

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.Node3 = read(reader, customScalarAdapters)
        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.Node3 {
            var game: PresenceFields.Node2? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> game =
                            GameAdapter.obj().nullable().fromJson(reader,
                                    customScalarAdapters)
                    else -> break
                }
            }

            // With no game field, or a null one, the result is Node3(null), so nothing here throws
            // on missing input.
            return PresenceFields.Node3(game)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.Node3
        ) {
            write(writer, customScalarAdapters, value)
        }
    }

    /**
     * Maps a game, where gameId is mandatory and title optional.
     */
    object GameAdapter : Adapter<PresenceFields.Node2> {
        val RESPONSE_NAMES: List<String> = listOf("gameId", "title")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.Node2 = read(reader, customScalarAdapters)
        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.Node2 {
            var gameId: Int? = null
            var title: String? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For example {"gameId":42,"title":null} gives Node2(42, null); with no gameId the !!
            // throws NullPointerException, which reaches the caller through AppAdapter and
            // PresenceAdapter, since neither catches it.
            return PresenceFields.Node2(gameId!!, title)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.Node2
        ) {
            write(writer, customScalarAdapters, value)
        }
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.Node2
        ) {
            writer.name("gameId")
            // Fields go out in the order RESPONSE_NAMES lists them, with intValue under gameId and
            // stringValue under title.
            IntAdapter.toJson(writer, customScalarAdapters, value.intValue)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.stringValue)
        }
    }

    /**
     * Maps the presence node, where every field is optional.
     */
    object PresenceAdapter : Adapter<PresenceFields.Node4> {
        /**
         * Index 0 is status, 1 is app and 2 is activeAt, matching the when branches in read.
         */
        val RESPONSE_NAMES: List<String> = listOf("status", "app", "activeAt")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.Node4 = read(reader, customScalarAdapters)
        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields.Node4 {
            var status: PresenceStatus? = null
            var app: PresenceFields.Node3? = null
            var activeAt: Any? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    // PresenceStatusAdapter produces the enum, and nullable() lets a JSON null
                    // yield a null status.
                    0 -> status = PresenceStatusAdapter.nullable().fromJson(reader,
                            customScalarAdapters)
                    1 -> app =
                            AppAdapter.obj().nullable().fromJson(reader,
                                    customScalarAdapters)
                    // activeAt has no typed adapter: NullableAnyAdapter keeps whatever JSON value
                    // arrives, such as a string or number, as an untyped Any?, and write sends
                    // payload back the same way.
                    2 -> activeAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return PresenceFields.Node4(status, app, activeAt)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.Node4
        ) {
            write(writer, customScalarAdapters, value)
        }
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields.Node4
        ) {
            writer.name("status")
            // The three values are taken from appState, getAppState and payload, and nullable() on
            // status and app emits JSON null when the value is null.
            PresenceStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.appState)
            writer.name("app")
            AppAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                    value.getAppState)
            writer.name("activeAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.payload)
        }
    }

    /**
     * Root of the presence fragment, holding one optional presence object.
     */
    object PresenceFieldsRootAdapter : Adapter<PresenceFields> {
        val RESPONSE_NAMES: List<String> = listOf("presence")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields = read(reader, customScalarAdapters)
        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PresenceFields {
            var presence: PresenceFields.Node4? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> presence =
                            PresenceAdapter.obj().nullable().fromJson(reader,
                                    customScalarAdapters)
                    else -> break
                }
            }

            // For example {"presence":null}, or an object without presence, gives
            // PresenceFields(null).
            return PresenceFields(presence)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields
        ) {
            write(writer, customScalarAdapters, value)
        }
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PresenceFields
        ) {
            // The root's own braces are not written here, so whoever calls write must already have
            // an object open.
            writer.name("presence")
            PresenceAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                    value.presence)
        }
    }
}
