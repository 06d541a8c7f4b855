/*
 * Converts the JSON of the previous-occurrence leaderboard query to and from its Kotlin data
 * classes, with one adapter per level of the response. DataAdapter reads the top-level field and
 * hands it to PreviousOccurrenceAdapter. PreviousOccurrenceAdapter reads __typename and, depending
 * on it, lets OnLeaderboardAdapter read the leaderboard name and player-centric entries.
 * PlayerCentricEntriesAdapter does the same type check before handing the entries to the
 * LeaderboardEntries fragment adapters. The writers follow the same path and write each level's
 * field names in the order the readers expect.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery as PreviousOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragmentAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PreviousOccurrenceQueryAdapter {
    object DataAdapter : Adapter<PreviousOccurrenceQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrenceQuery.Data {
            // If branch 0 is never taken, previousOccurrence stays null and Data is built with a
            // null field instead of failing.
            var previousOccurrence: PreviousOccurrenceQuery.PreviousOccurrence? = null
            while (true) {
                // Each branch number is the position of the matching entry in RESPONSE_NAMES, so
                // that list and these branches must change together.
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> {
                        previousOccurrence = Adapters.b(Adapters.c(PreviousOccurrenceAdapter, true)).fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }
            return PreviousOccurrenceQuery.Data(
              previousOccurrence = previousOccurrence
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PreviousOccurrenceQuery.Data) {
            // The name written here matches the only entry in RESPONSE_NAMES, so fromJson handles
            // this output in branch 0.
            writer.name("ngpLeaderboard_previousOccurrence")
            Adapters.b(Adapters.c(PreviousOccurrenceAdapter, true)).toJson(writer, customScalarAdapters, value.previousOccurrence)
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")
    }

    object PreviousOccurrenceAdapter : Adapter<PreviousOccurrenceQuery.PreviousOccurrence> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrenceQuery.PreviousOccurrence {
            var __typename: String? = null
            var onLeaderboard: PreviousOccurrenceQuery.OnLeaderboard? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> {
                        __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }

            // __typename decides whether the leaderboard fields apply, so a missing value throws
            // IllegalStateException rather than returning a partial object.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            reader.b();
            // The leaderboard fields are only present for the NGPLeaderboard type
            if(com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPLeaderboard"), customScalarAdapters.c(), __typename)) {
                // When the type test fails, onLeaderboard stays null and the result carries only
                // __typename.
                onLeaderboard = OnLeaderboardAdapter.fromJson(reader, customScalarAdapters)
            }

            return PreviousOccurrenceQuery.PreviousOccurrence(
                    __typename = __typename,
                    onLeaderboard = onLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PreviousOccurrenceQuery.PreviousOccurrence) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            // The inline fragment's fields go into the same object as __typename, with no nesting
            // of their own. For example, PreviousOccurrence(__typename = "X", onLeaderboard =
            // null) writes only the __typename name and value.
            val onLeaderboard = value.onLeaderboard
            if (onLeaderboard != null) {
                OnLeaderboardAdapter.toJson(writer, customScalarAdapters, onLeaderboard)
            }
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    object OnLeaderboardAdapter : Adapter<PreviousOccurrenceQuery.OnLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrenceQuery.OnLeaderboard {
            var name: String? = null
            var playerCentricEntries: PreviousOccurrenceQuery.PlayerCentricEntries? = null
            while (true) {
                // Branch 0 stores name and branch 1 stores playerCentricEntries, matching their
                // positions in RESPONSE_NAMES below.
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> {
                        name = Adapters.a.fromJson(reader, customScalarAdapters)
                    }
                    1 -> {
                        playerCentricEntries = (Adapters.b(Adapters.c(PlayerCentricEntriesAdapter, true)).fromJson(reader,
                                customScalarAdapters))
                    }
                    else -> break
                }
            }
            // name!! throws NullPointerException when branch 0 never ran, so name is required,
            // while playerCentricEntries may be absent and stays null.
            return PreviousOccurrenceQuery.OnLeaderboard(
                name = name!!,
                playerCentricEntries = playerCentricEntries
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PreviousOccurrenceQuery.OnLeaderboard) {
            writer.name("name")
            Adapters.a.toJson(writer, customScalarAdapters, value.name)
            // playerCentricEntries is written even when its value is null, through the same
            // adapter chain that reads it.
            writer.name("playerCentricEntries")
            Adapters.b(Adapters.c(PlayerCentricEntriesAdapter, true)).toJson(writer,
                    customScalarAdapters, value.playerCentricEntries)
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("name", "playerCentricEntries")
    }

    /**
     * Reads the entries connection the same way PreviousOccurrenceAdapter reads its level:
     * __typename first, then the LeaderboardEntries fragment only when the type test passes.
     */
    object PlayerCentricEntriesAdapter : Adapter<PreviousOccurrenceQuery.PlayerCentricEntries> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrenceQuery.PlayerCentricEntries {
            var leaderboardEntriesFragment: LeaderboardEntriesFragment? = null

            var __typename: String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> {
                        __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }

            // As in PreviousOccurrenceAdapter, the fragment cannot be chosen without __typename,
            // so its absence throws IllegalStateException.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            reader.b();
            // The entries fragment is only present for the NGPLeaderboard_EntriesConnection type
            if(com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPLeaderboard_EntriesConnection"), customScalarAdapters.c(), __typename)) {
                // The fragment is parsed from the same reader, so its fields live in the same JSON
                // object as __typename. If the test fails, leaderboardEntriesFragment stays null.
                leaderboardEntriesFragment = LeaderboardEntriesFragmentAdapters.ProcessorCountAdapter.fromJson(reader, customScalarAdapters)
            }


            return PreviousOccurrenceQuery.PlayerCentricEntries(
                __typename = __typename,
                leaderboardEntriesFragment = leaderboardEntriesFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PreviousOccurrenceQuery.PlayerCentricEntries) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            val leaderboardEntriesFragment = value.leaderboardEntriesFragment

            // This mirrors the read: the fragment's fields are written straight after __typename,
            // and a null fragment leaves only __typename in the output.
            if (leaderboardEntriesFragment != null) {
                LeaderboardEntriesFragmentAdapters.ProcessorCountAdapter.toJson(writer, customScalarAdapters, leaderboardEntriesFragment)
            }
        }

        /**
         * Only __typename is listed, because the remaining fields of this object are read by the
         * fragment adapter after the loop.
         */
        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
