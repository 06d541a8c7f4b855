/*
 * Converts the leaderboard top-entries response between JSON and its model classes. Parsing starts
 * at LeaderboardAdapter for the data root and moves to LeaderboardFieldsAdapter for
 * ngpLeaderboard. It reaches EntriesAdapter only when the typename matches NGPLeaderboard, then
 * NameAdapter for topEntries, which passes the entry fields to a fragment adapter. Nested objects
 * go through obj(true), which buffers them so an inner adapter can read __typename and then rewind
 * for a second pass. toJson follows the same chain from the root down and writes each key before
 * its value.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery as LeaderboardData
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragmentAdapters as LeaderboardEntryFieldsAdapters

object LeaderboardTopEntriesResponseAdapter {
    object LeaderboardAdapter : Adapter<LeaderboardData.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.Data {
            var ngpLeaderboard: LeaderboardData.NgpLeaderboard? = null
            while (true) {
                // selectName returns the index of the next key found in names and skips other
                // keys. It returns -1 once the object has no more keys, which ends the loop; an
                // absent ngpLeaderboard key leaves the field null.
                when (reader.selectName(names)) {
                    // obj(true) buffers the nested object so that LeaderboardFieldsAdapter can
                    // rewind inside it, and nullable() turns a JSON null into a null field.
                    0 -> ngpLeaderboard = LeaderboardFieldsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return LeaderboardData.Data(ngpLeaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.Data) {
            writer.name("ngpLeaderboard")
            LeaderboardFieldsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }

        /**
         * This list is passed to selectName, and its order fixes the indices used in the when
         * branches.
         */
        @JvmField
        val names = listOf("ngpLeaderboard")
    }

    object LeaderboardFieldsAdapter : Adapter<LeaderboardData.NgpLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.NgpLeaderboard {
            var typename: String? = null
            var onNGPLeaderboard: LeaderboardData.OnNGPLeaderboard? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without __typename stops here with IllegalStateException, because the
            // type check below needs that value.
            check(typename != null) { "__typename was not found" }
            // Read the object again from its start for the type-conditional fields.
            reader.rewind()
            // Example: for the typename "NGPLeaderboard" EntriesAdapter parses name and
            // topEntries; any other typename leaves data null and the remaining keys unread.
            if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
                onNGPLeaderboard = EntriesAdapter.fromJson(reader, customScalarAdapters)
            }
            return LeaderboardData.NgpLeaderboard(
                __typename = typename,
                data = onNGPLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.NgpLeaderboard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // data is written only when it is present. EntriesAdapter adds its name and topEntries
            // keys to the same object as __typename, not to a nested one.
            if (value.data != null) {
                EntriesAdapter.toJson(writer, customScalarAdapters, value.data)
            }
        }

        @JvmField
        val names = listOf("__typename")
    }

    object EntriesAdapter : Adapter<LeaderboardData.OnNGPLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.OnNGPLeaderboard {
            var name: String? = null
            var topEntries: LeaderboardData.TopEntries? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // topEntries is buffered by obj(true) because NameAdapter rewinds inside it to
                    // read the fragment.
                    1 -> topEntries = NameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name!! throws NullPointerException when the name key never appeared, while a missing
            // topEntries stays null.
            return LeaderboardData.OnNGPLeaderboard(
                name = name!!,
                topEntries = topEntries
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.OnNGPLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("topEntries")
            NameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.topEntries)
        }

        /**
         * Index 0 is name and index 1 is topEntries; reordering this list would swap the branches
         * in fromJson.
         */
        @JvmField
        val names = listOf("name", "topEntries")
    }

    object NameAdapter : Adapter<LeaderboardData.TopEntries> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData.TopEntries {
            var typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            check(typename != null) { "__typename was not found" }
            // The fragment adapter reads the same object from its start.
            reader.rewind()
            return LeaderboardData.TopEntries(
                __typename = typename,
                entryFragment = LeaderboardEntryFieldsAdapters.ProcessorCountAdapter.fromJson(reader, customScalarAdapters)
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData.TopEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same object right after __typename, mirroring how
            // fromJson reads them from it.
            LeaderboardEntryFieldsAdapters.ProcessorCountAdapter.toJson(writer, customScalarAdapters, value.entryFragment)
        }

        @JvmField
        val names = listOf("__typename")
    }
}
