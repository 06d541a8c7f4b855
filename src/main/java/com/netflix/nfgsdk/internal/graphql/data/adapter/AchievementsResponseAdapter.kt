/*
 * Converts the achievements query response between JSON and the Data and NgpAchievement model
 * objects. AchievementsAdapter reads the top-level field "ngpAchievements" and hands each list
 * element to CompositeMetricAdapter. That adapter first reads __typename, then passes the same
 * reader to the fragment adapter for the element's remaining fields. Writing follows the same path
 * in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery as NgpAchievements
import com.netflix.nfgsdk.internal.graphql.data.fragment.ItemAdapters.ItemAdapter as NgpAchievementFragmentAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AchievementsResponseAdapter {
    object AchievementsAdapter : Adapter<NgpAchievements.Data> {
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NgpAchievements.Data = read(reader, adapters)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): NgpAchievements.Data {
            // Stays null until "ngpAchievements" is read, so a response without that field fails
            // at the Data construction below.
            var ngpAchievements: List<NgpAchievements.NgpAchievement>? = null
            while (true) {
                // Branch 0 matches the single entry in responseNames and reads the list; any other
                // result ends the loop.
                when (reader.c0(responseNames)) {
                    0 -> ngpAchievements = Adapters.a(Adapters.c(CompositeMetricAdapter, true)).fromJson(reader, adapters)
                    else -> break
                }
            }
            // The !! throws NullPointerException when the loop ended before the list was read.
            return NgpAchievements.Data(
                ngpAchievements = ngpAchievements!!
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpAchievements.Data) = write(writer, adapters, value)

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpAchievements.Data) {
            writer.name("ngpAchievements")
            // The list adapter is built the same way as in read, so written JSON can be read back
            // by this adapter.
            Adapters.a(Adapters.c(CompositeMetricAdapter, true)).b(writer, adapters, value.ngpAchievements)
        }

        /**
         * The position of each name in this list is the number that the when in read matches on.
         */
        @JvmField
        val responseNames = listOf(
            "ngpAchievements"
        )
        const val version = 8
    }

    object CompositeMetricAdapter : Adapter<NgpAchievements.NgpAchievement> {
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NgpAchievements.NgpAchievement = read(reader, adapters)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): NgpAchievements.NgpAchievement {
            // Reading fails with an IllegalStateException if this field is never found.
            var __typename: kotlin.String? = null
            while (true) {
                when (reader.c0(typenameNames)) {
                    0 -> __typename = Adapters.a.fromJson(reader, adapters)
                    else -> break
                }
            }
            check(__typename != null) { "__typename was not found" }
            reader.b()
            // The fragment adapter reads from the same reader as the __typename loop, so the
            // element's fields come from one JSON object.
            val ngpAchievementFragment = NgpAchievementFragmentAdapter.fromJson(reader, adapters)
            return NgpAchievements.NgpAchievement(
                __typename = __typename,
                ngpAchievementFragment = ngpAchievementFragment
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpAchievements.NgpAchievement) = write(writer, adapters, value)

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpAchievements.NgpAchievement) {
            writer.name("__typename")
            Adapters.a.toJson(writer, adapters, value.__typename)
            // The fragment's fields are written into the same object after __typename, with no
            // field name of their own.
            NgpAchievementFragmentAdapter.toJson(writer, adapters, value.ngpAchievementFragment)
        }

        /**
         * Only "__typename" is looked up here; the fragment adapter reads the other fields.
         */
        @JvmField
        val typenameNames = listOf(
            "__typename"
        )
        const val version = 8
    }
}
