/*
 * Turns the JSON response of the backward "more entries" leaderboard query into typed objects and
 * writes those objects back to JSON. LeaderboardDataAdapter reads the top-level ngpLeaderboard
 * field and hands it to NgpLeaderboardAdapter. That adapter first reads __typename, then rewinds
 * and, for the NGPLeaderboard type only, reads the same object again through
 * OnNGPLeaderboardAdapter. That adapter in turn hands its moreEntries field to MoreEntriesAdapter,
 * which also reads __typename before rewinding for the fragment adapter. Every rewind needs a
 * buffered reader, and the obj(true) wrappers around the nested adapters provide it.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragmentAdapters as EntriesFragmentAdapters
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.Data as LeaderboardData
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.MoreEntries
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard

public object LeaderboardMoreEntriesBackwardQuery_ResponseAdapter {
    /**
     * Each object here keeps its fields in a names list, and selectName returns the index of a
     * matched name, so 0 here means "__typename". Any other result ends the read loop.
     */
    public object MoreEntriesAdapter : Adapter<MoreEntries> {
        val names: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreEntries {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            val typename = __typename
            // A missing __typename throws an IllegalStateException instead of building an object
            // with no type.
            check(typename != null) {
                "__typename was not found"
            }

            // Read the same object again from its start for the fragment fields
            reader.rewind()
            // The fragment adapter reads its own fields from the same rewound object, so this
            // object's fields come from two passes over one JSON object.
            val metric = EntriesFragmentAdapters.ProcessorCountAdapter.fromJson(reader, customScalarAdapters)

            return MoreEntries(
                __typename = typename,
                metric = metric
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name or beginObject call is made before the fragment fields, so they are written
            // into the same object as __typename.
            EntriesFragmentAdapters.ProcessorCountAdapter.toJson(writer, customScalarAdapters, value.metric)
        }
    }

    public object OnNGPLeaderboardAdapter : Adapter<OnNGPLeaderboard> {
        val names: List<String> = listOf("name", "moreEntries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLeaderboard {
            var name: String? = null
            var moreEntries: MoreEntries? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The obj(true) wrapper buffers the nested object so that MoreEntriesAdapter
                    // can rewind it. With nullable(), a JSON null gives a null moreEntries.
                    1 -> moreEntries = MoreEntriesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A response with no name field throws a NullPointerException here, while a missing
            // moreEntries simply stays null.
            return OnNGPLeaderboard(
                name = name!!,
                moreEntries = moreEntries
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("moreEntries")
            MoreEntriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
        }
    }

    /**
     * The onNGPLeaderboard variable is only set after the rewind, never inside the loop.
     */
    public object NgpLeaderboardAdapter : Adapter<NgpLeaderboard> {
        val names: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
            var __typename: String? = null
            var onNGPLeaderboard: OnNGPLeaderboard? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            val typename = __typename
            check(typename != null) {
                "__typename was not found"
            }

            // Read the same object again from its start for the inline fragment
            reader.rewind()
            // For example, typename "NGPLeaderboard" reads name and moreEntries from the rewound
            // object, while any other typename leaves onNGPLeaderboard null. The match is exact
            // and case-sensitive.
            onNGPLeaderboard = if (typename in setOf("NGPLeaderboard")) {
                OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

            return NgpLeaderboard(
                __typename = typename,
                onNGPLeaderboard = onNGPLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // When the inline fragment is present, its name and moreEntries fields are written
            // into the same object right after __typename. When it is null, only __typename is
            // written.
            if (value.onNGPLeaderboard != null) {
                OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
            }

        }
    }

    public object LeaderboardDataAdapter : Adapter<LeaderboardData> {
        val names: List<String> = listOf("ngpLeaderboard")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData {
            var ngpLeaderboard: NgpLeaderboard? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Buffering is needed here because NgpLeaderboardAdapter rewinds the reader. A
                    // JSON null yields a null ngpLeaderboard.
                    0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return LeaderboardData(
                ngpLeaderboard = ngpLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardData) {
            writer.name("ngpLeaderboard")
            // This mirrors fromJson, so a null ngpLeaderboard is written as a JSON null.
            NgpLeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }
    }
}
