/*
 * Reads and writes the response of the aggregated stat value query. The outer CompositeMetrics
 * adapter handles the data object and its single ngpStat_aggregatedStatValue field, reading the
 * nested object through the set adapter. set reads the __typename first and then lets the
 * fragmentIsValid adapter read the rest of that same object. Writing follows the same path, with
 * the typename written before the fragment fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery as isValid
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatValidityAdapters.StatValidityAdapter as fragmentIsValid

object GetAggregatedStatValueQuery_ResponseAdapter {
    object CompositeMetrics : Adapter<isValid.Data> {
        @JvmField
        val getMetric: List<String> = listOf("ngpStat_aggregatedStatValue")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid.Data {
            return getMetric(reader, customScalarAdapters)
        }

        fun getMetric(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid.Data {
            var metric: isValid.AggregatedStatValue? = null
            // selectName gives 0 for ngpStat_aggregatedStatValue and any other result ends the
            // loop. If the field is absent, Data is built with a null value; if it repeats, the
            // last one read is kept.
            while (reader.selectName(getMetric) == 0) {
                metric = Adapters.b(Adapters.c(set, true)).fromJson(reader, customScalarAdapters)
            }
            return isValid.Data(metric)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid.Data) {
            diff(writer, customScalarAdapters, value)
        }

        fun diff(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid.Data) {
            writer.name("ngpStat_aggregatedStatValue")
            Adapters.b(Adapters.c(set, true)).toJson(writer, customScalarAdapters, value.aggregatedStatValue)
        }
    }

    /**
     * Adapter for the nested aggregated stat value. The outer adapter uses it for both reading and
     * writing, so a change to its field order affects both directions.
     */
    object set : Adapter<isValid.AggregatedStatValue> {
        @JvmField
        val getMetric: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid.AggregatedStatValue {
            return CompositeMetrics(reader, customScalarAdapters)
        }

        fun CompositeMetrics(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid.AggregatedStatValue {
            var s: kotlin.String? = null
            while (reader.selectName(getMetric) == 0) {
                s = Adapters.a.fromJson(reader, customScalarAdapters)
            }
            // The typename is required: an object without __typename fails here before any
            // fragment field is read.
            if (s == null) {
                throw java.lang.IllegalStateException("__typename was not found")
            }
            reader.b()
            // The fragment fields are read from the same object after the typename
            return isValid.AggregatedStatValue(
                s,
                fragmentIsValid.fromJson(reader, customScalarAdapters)
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid.AggregatedStatValue) {
            CompositeMetrics(writer, customScalarAdapters, value)
        }

        fun CompositeMetrics(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid.AggregatedStatValue) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.alias)
            // The fragment writes its fields right after __typename into the same object, matching
            // the order the reader expects.
            fragmentIsValid.toJson(writer, customScalarAdapters, value.fragment)
        }
    }
}
