/*
 * Converts the JSON of the previous-occurrence leaderboard query's response to and from its model
 * classes. PreviousOccurrenceAdapter reads the ngpLeaderboard_previousOccurrence field through
 * LeaderboardOccurrenceAdapter. That adapter reads __typename and, when the "NGPLeaderboard" check
 * passes, hands the same reader to OnLeaderboardAdapter. OnLeaderboardAdapter reads name and
 * currentPlayerEntry through CurrentPlayerEntryAdapter, which may in turn hand off to
 * LeaderboardEntryFragmentAdapter.Initializer. toJson follows the same chain, writing __typename
 * and then the fragment's fields into one object. In each adapter the order of names fixes the
 * index that selectName returns, so it must match the when branches in fromJson.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryPrevOccurrenceQuery as LeaderboardPreviousOccurrenceOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragmentAdapter

object LeaderboardPreviousOccurrenceResponseAdapter {

    /**
     * Maps a leaderboard entry object: its __typename plus, when the check applies, the fields of
     * LeaderboardEntryFragment, held as one nested value rather than as separate properties.
     */
    object CurrentPlayerEntryAdapter : Adapter<LeaderboardPreviousOccurrenceOperation.CurrentPlayerEntry> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceOperation.CurrentPlayerEntry {
            var __typename: String? = null
            var leaderboardEntryFragment: LeaderboardEntryFragment? = null

            // Keeps reading while selectName returns 0; because names holds only "__typename", any
            // other result ends the loop.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is required because the type check below needs it, so a response without
            // it fails here with IllegalStateException instead of producing a partial entry.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Runs between the __typename loop and the fragment read, which then does its own
            // selectName pass over the same reader.
            reader.b()

            // The fragment is read only when __typename satisfies its type condition
            if (f_2.a(
                    f_2.c("NGPLeaderboard_Entry"),
                    customScalarAdapters.c(),
                    __typename
                )
            ) {
                leaderboardEntryFragment = LeaderboardEntryFragmentAdapter.Initializer.fromJson(reader, customScalarAdapters)
            }

            // leaderboardEntryFragment stays null when the check fails, so callers must handle an
            // entry that carries only its __typename.
            return LeaderboardPreviousOccurrenceOperation.CurrentPlayerEntry(__typename, leaderboardEntryFragment)
        }

        /**
         * Opens and closes no object itself; __typename and then the fragment's fields go into
         * whatever object the caller has open.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceOperation.CurrentPlayerEntry) {
            val typename = value.typename
            val leaderboardEntryFragment = value.leaderboardEntryFragment

            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, typename)

            // A null fragment writes nothing, so the output holds __typename alone, matching what
            // fromJson builds when the type check fails.
            if (leaderboardEntryFragment != null) {
                LeaderboardEntryFragmentAdapter.Initializer.toJson(writer, customScalarAdapters, leaderboardEntryFragment)
            }
        }

        /**
         * Index i in this list is what selectName returns for that key, so the list and the when
         * branches in fromJson must stay in the same order.
         */
        @JvmField
        val names: List<String> = listOf("__typename")
    }

    /**
     * Root of the response: the data object holds the single field
     * ngpLeaderboard_previousOccurrence.
     */
    object PreviousOccurrenceAdapter : Adapter<LeaderboardPreviousOccurrenceOperation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceOperation.Data {
            var previousOccurrence: LeaderboardPreviousOccurrenceOperation.LeaderboardOccurrence? = null

            while (true) {
                when (reader.selectName(names)) {
                    // The same wrapped LeaderboardOccurrenceAdapter is built in toJson, so this
                    // field is read and written alike; previousOccurrence stays null if the key
                    // never appears.
                    0 -> previousOccurrence = Adapters.b(Adapters.c(LeaderboardOccurrenceAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return LeaderboardPreviousOccurrenceOperation.Data(previousOccurrence)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceOperation.Data) {
            val previousOccurrence = value.previousOccurrence
            // This key must equal the one in names, or fromJson could not read back what toJson
            // writes.
            writer.name("ngpLeaderboard_previousOccurrence")
            Adapters.b(Adapters.c(LeaderboardOccurrenceAdapter, true)).toJson(writer, customScalarAdapters, previousOccurrence)
        }

        @JvmField
        val names: List<String> = listOf("ngpLeaderboard_previousOccurrence")
    }

    /**
     * Maps the occurrence object, whose leaderboard fields live in OnLeaderboard and are filled
     * only when __typename passes the "NGPLeaderboard" check.
     */
    object LeaderboardOccurrenceAdapter : Adapter<LeaderboardPreviousOccurrenceOperation.LeaderboardOccurrence> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceOperation.LeaderboardOccurrence) {
            val typename = value.typename
            val onLeaderboard = value.onLeaderboard

            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, typename)

            if (onLeaderboard != null) {
                OnLeaderboardAdapter.toJson(writer, customScalarAdapters, onLeaderboard)
            }
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceOperation.LeaderboardOccurrence {
            var __typename: String? = null
            var onLeaderboard: LeaderboardPreviousOccurrenceOperation.OnLeaderboard? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            reader.b()

            // Same pattern as CurrentPlayerEntryAdapter with the type condition "NGPLeaderboard";
            // if the check fails, onLeaderboard stays null and the occurrence keeps only its
            // __typename.
            if (f_2.a(
                    f_2.c("NGPLeaderboard"),
                    customScalarAdapters.c(),
                    __typename
                )
            ) {
                onLeaderboard = OnLeaderboardAdapter.fromJson(reader, customScalarAdapters)
            }

            return LeaderboardPreviousOccurrenceOperation.LeaderboardOccurrence(__typename, onLeaderboard)
        }

        @JvmField
        val names: List<String> = listOf("__typename")
    }

    object OnLeaderboardAdapter : Adapter<LeaderboardPreviousOccurrenceOperation.OnLeaderboard> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceOperation.OnLeaderboard) {
            val name = value.name
            val currentPlayerEntry = value.currentPlayerEntry

            writer.name("name")
            Adapters.a.toJson(writer, customScalarAdapters, name)
            writer.name("currentPlayerEntry")
            Adapters.b(Adapters.c(CurrentPlayerEntryAdapter, true)).toJson(writer, customScalarAdapters, currentPlayerEntry)
        }

        /**
         * Example: for an object with "name" and then "currentPlayerEntry", selectName returns 0
         * and then 1, filling name and then currentPlayerEntry; any other result ends the loop.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceOperation.OnLeaderboard {
            var name: String? = null
            var currentPlayerEntry: LeaderboardPreviousOccurrenceOperation.CurrentPlayerEntry? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> name = Adapters.a.fromJson(reader, customScalarAdapters)
                    1 -> currentPlayerEntry = Adapters.b(Adapters.c(CurrentPlayerEntryAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // name is required, so a missing key makes name!! throw NullPointerException, while a
            // missing currentPlayerEntry is allowed and left null.
            return LeaderboardPreviousOccurrenceOperation.OnLeaderboard(name!!, currentPlayerEntry)
        }

        @JvmField
        val names: List<String> = listOf("name", "currentPlayerEntry")
    }
}
