package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.isValid
import com.netflix.nfgsdk.internal.graphql.data.fragment.isValid as fragmentIsValid

object CompositeMetricsCollectorBuilder {
    /**
     * Reads and writes the object that holds ngpStat_aggregatedStatValue. If that key never
     * appears, the result holds null.
     */
    object CompositeMetrics : Adapter<isValid.diff> {
        @JvmField
        val getMetric: List<String> = listOf("ngpStat_aggregatedStatValue")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid.diff {
            return getMetric(reader, customScalarAdapters)
        }

        fun getMetric(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid.diff {
            var metric: isValid.putMetric? = null
            // The loop continues only while selectName returns 0, meaning the single known key.
            // Any other result ends it, and a repeated key overwrites the earlier value.
            while (reader.selectName(getMetric) == 0) {
                metric = Adapters.b(Adapters.c(set, true)).fromJson(reader, customScalarAdapters)
            }
            return isValid.diff(metric)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid.diff) {
            diff(writer, customScalarAdapters, value)
        }

        fun diff(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid.diff) {
            writer.name("ngpStat_aggregatedStatValue")
            Adapters.b(Adapters.c(set, true)).toJson(writer, customScalarAdapters, value.putMetric())
        }
    }

    /**
     * Reads an object in which __typename must come before the fragment fields. The fragment is
     * then read from the same object.
     */
    object set : Adapter<isValid.putMetric> {
        @JvmField
        val getMetric: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid.putMetric {
            return CompositeMetrics(reader, customScalarAdapters)
        }

        fun CompositeMetrics(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid.putMetric {
            var s: kotlin.String? = null
            while (reader.selectName(getMetric) == 0) {
                s = Adapters.a.fromJson(reader, customScalarAdapters)
            }
            // The object cannot be built without a typename, so parsing fails here instead of
            // returning a partial value.
            if (s == null) {
                throw java.lang.IllegalStateException("__typename was not found")
            }
            reader.b()
            // The fragment fields are read from the same object after the typename
            return isValid.putMetric(
                s,
                fragmentIsValid.set.diff(reader, customScalarAdapters)
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid.putMetric) {
            CompositeMetrics(writer, customScalarAdapters, value)
        }

        /**
         * Writes __typename before the fragment fields, the same order the reading side requires.
         */
        fun CompositeMetrics(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid.putMetric) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, com.netflix.nfgsdk.internal.graphql.data.a.CompositeMetrics())
            fragmentIsValid.set.putMetric(writer, customScalarAdapters, value.set())
        }
    }
}
