/*
 * Reads and writes a response holding a list of stats whose contents are decoded by a separate
 * fragment adapter. Metrics handles the single top-level field and passes each list element to
 * Stat. Stat first scans an element for __typename, then rewinds the reader so that
 * PriorityEventAdapter can read the same element from its start. On output, Stat writes __typename
 * before letting that adapter add its own fields to the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchQuery.Data as StatValues
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchQuery.TypedStats
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatAdapters {
    object Metrics : Adapter<StatValues> {
        @JvmField val names = listOf("ngpStat_submitStatValuesAsInts")
        @JvmField val version = 8

        fun readValues(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValues {
            var values: List<TypedStats>? = null
            while (true) {
                when (reader.selectName(names)) {
                    // The list is required. If ngpStat_submitStatValuesAsInts never appears,
                    // values is null when the loop ends, and the !! throws NullPointerException.
                    0 -> values = Adapters.a(Adapters.c(Stat, true)).fromJson(reader, customScalarAdapters) // value of property: values
                    else -> return StatValues(values = values!!)
                }
            }
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValues =
            readValues(reader, customScalarAdapters)

        fun writeValues(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValues) {

            // value of property: values
            writer.name("ngpStat_submitStatValuesAsInts")
            Adapters.a(Adapters.c(Stat, true)).b(writer, customScalarAdapters, value.values)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValues) =
            writeValues(writer, customScalarAdapters, value)
    }

    object Stat : Adapter<TypedStats> {
        @JvmField val names = listOf("__typename")
        @JvmField val version = 8

        fun readStat(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedStats {
            var typename: String? = null
            while (true) {
                // The scan stops at the first index other than 0. The rest of the element is left
                // to the fragment adapter after the rewind.
                when (reader.selectName(names)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters) // __typename
                    else -> break
                }
            }

            // An element without __typename fails here with IllegalStateException before the
            // rewind, so the fragment adapter never sees it.
            checkNotNull(typename) { "__typename was not found" }
            // The rewind is needed because the scan above has already consumed fields. Without it,
            // PriorityEventAdapter would begin partway through the object.
            reader.rewind()
            val metric = com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityEventAdapters.PriorityEventAdapter.fromJson(reader, customScalarAdapters)
            return TypedStats(
                typename = typename,
                stat = metric
            )
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedStats =
            readStat(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedStats) =
            writeStat(writer, customScalarAdapters, value)

        fun writeStat(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedStats) {

            // There is no beginObject here: __typename and the fragment's fields all land in the
            // object the caller opened, mirroring how readStat reads them from one element.
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityEventAdapters.PriorityEventAdapter.toJson(writer, customScalarAdapters, value.stat)
        }
    }
}
