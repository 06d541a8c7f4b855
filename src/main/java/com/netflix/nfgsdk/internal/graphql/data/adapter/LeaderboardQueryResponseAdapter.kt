/*
 * Parses and writes the response data of LeaderboardInfoQuery, aliased LeaderboardQuery, through a
 * chain of nested adapters. NgpLeaderboardAdapter reads the top-level ngpLeaderboard field.
 * LeaderboardTypeAdapter reads that object's __typename and, for NGPLeaderboard objects, hands the
 * same object to LeaderboardAdapter, which passes recurringState to RecurringStateAdapter and from
 * there to the ScheduleAdapter fragment adapter. Both typed levels read their object twice, first
 * for __typename and then, after reader.rewind(), for the remaining fields, so their parents wrap
 * them with obj(true) to give them a buffered reader that can rewind. When writing, fragment
 * fields go into the same JSON object as __typename rather than a nested one.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery as LeaderboardQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.ScheduleAdapters as RecurringStateFragmentAdapter

internal object LeaderboardQueryResponseAdapter {
    internal object NgpLeaderboardAdapter : Adapter<LeaderboardQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardQuery.Data {
            var ngpLeaderboard: LeaderboardQuery.NgpLeaderboard? = null

            while (true) {
                // selectName gives the index of the next field in RESPONSE_NAMES; the loop stops
                // at the first result other than 0, which includes reaching the end of the object.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object so that LeaderboardTypeAdapter can rewind it,
                    // and nullable() turns a JSON null into a null ngpLeaderboard.
                    0 -> ngpLeaderboard = LeaderboardTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If ngpLeaderboard never appears, Data is still built with a null ngpLeaderboard
            // instead of failing.
            return LeaderboardQuery.Data(
                ngpLeaderboard = ngpLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardQuery.Data) {
            writer.name("ngpLeaderboard")
            LeaderboardTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }

        @JvmField
        val RESPONSE_NAMES = listOf("ngpLeaderboard")
    }

    internal object LeaderboardTypeAdapter : Adapter<LeaderboardQuery.NgpLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardQuery.NgpLeaderboard {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename makes the object unreadable, because the type check below
            // depends on it.
            val typename = __typename ?: throw IllegalStateException("__typename was not found")

            // Go back to the start of the object so the type-specific fields can be read as well
            reader.rewind()

            var leaderboardAdapter: LeaderboardQuery.OnNGPLeaderboard? = null

            // Only the typename NGPLeaderboard fills onNGPLeaderboard. For example, __typename
            // "NGPLeaderboard" makes LeaderboardAdapter read name, totalPlayerEntries and
            // recurringState, while any other typename leaves onNGPLeaderboard null.
            if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
                leaderboardAdapter = LeaderboardAdapter.fromJson(reader, customScalarAdapters)
            }

            return LeaderboardQuery.NgpLeaderboard(
                typename,
                leaderboardAdapter
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardQuery.NgpLeaderboard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields are written into the current object next to __typename, not
            // under a name of their own; a null fragment writes only __typename.
            if (value.onNGPLeaderboard != null) {
                LeaderboardAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
            }
        }

        @JvmField
        val RESPONSE_NAMES = listOf("__typename")
    }

    internal object LeaderboardAdapter : Adapter<LeaderboardQuery.OnNGPLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardQuery.OnNGPLeaderboard {
            var name: String? = null
            var totalPlayerEntries: Int? = null
            var recurringState: LeaderboardQuery.RecurringState? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> recurringState = RecurringStateAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // name is required, so if the response never contained it the !! throws
            // NullPointerException, while totalPlayerEntries and recurringState may stay null.
            val rName = name!!

            return LeaderboardQuery.OnNGPLeaderboard(
                name = rName,
                totalPlayerEntries = totalPlayerEntries,
                recurringState = recurringState
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardQuery.OnNGPLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("totalPlayerEntries")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)

            writer.name("recurringState")
            RecurringStateAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.recurringState)
        }

        /**
         * Positions in this list are the when branch indices, so reordering it without changing
         * the branches would swap fields; for example, index 1 is always read as
         * totalPlayerEntries.
         */
        @JvmField
        val RESPONSE_NAMES = listOf(
            "name",
            "totalPlayerEntries",
            "recurringState"
        )
    }

    internal object RecurringStateAdapter : Adapter<LeaderboardQuery.RecurringState> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardQuery.RecurringState {
            var typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // As in LeaderboardTypeAdapter, __typename is required, and its absence throws
            // IllegalStateException.
            val rTypename = typename ?: throw IllegalStateException("__typename was not found")

            // The fragment adapter reads the same object again from its start
            reader.rewind()

            // Unlike the NGPLeaderboard case, no typename check is made here: ScheduleAdapter
            // reads the rewound object for every typename.
            val action = RecurringStateFragmentAdapter.ScheduleAdapter.fromJson(reader, customScalarAdapters)

            return LeaderboardQuery.RecurringState(
                rTypename,
                action
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardQuery.RecurringState) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields follow __typename in the same JSON object, mirroring how
            // fromJson read both from one object.
            RecurringStateFragmentAdapter.ScheduleAdapter.toJson(writer, customScalarAdapters, value.recurringStateFragment)
        }

        @JvmField
        val RESPONSE_NAMES = listOf("__typename")
    }
}
