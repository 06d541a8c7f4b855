/*
 * Reads and writes the response of the player-centered leaderboard entries query as a chain of
 * nested adapters. diff handles the data object and its ngpLeaderboard field, and set reads that
 * node's __typename. CompositeMetrics reads the leaderboard's name and playerCentricEntries, and
 * getMetric reads the entries object's __typename before passing the rest to the
 * LeaderboardEntries fragment adapter. At both typename checks the nested part is filled only when
 * the typename matches; otherwise it stays null. Each toJson mirrors its fromJson, writing
 * __typename first and writing a nested part only when it is non-null.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery as StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragmentAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as getProcessorCountFromProc

object LeaderboardPlayerCenteredEntriesQuery_ResponseAdapter {
    object diff : Adapter<StatefulSystemMetricsCollector.Data> {
        @JvmField
        val getMetric: List<String> = listOf("ngpLeaderboard")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.Data {
            return getMetric(reader, customScalarAdapters)
        }

        fun getMetric(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.Data {
            var metric: StatefulSystemMetricsCollector.Node? = null
            // Each time selectName returns 0 the node is read again, so a repeated key keeps the
            // last value. If ngpLeaderboard is absent, the loop ends at once and Data holds null.
            while (reader.selectName(getMetric) == 0) {
                metric = Adapters.b(Adapters.c(set, true)).fromJson(reader, customScalarAdapters)
            }
            return StatefulSystemMetricsCollector.Data(metric)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatefulSystemMetricsCollector.Data) {
            set(writer, customScalarAdapters, value)
        }

        fun set(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatefulSystemMetricsCollector.Data) {
            writer.name("ngpLeaderboard")
            Adapters.b(Adapters.c(set, true)).toJson(writer, customScalarAdapters, value.node)
        }
    }

    object set : Adapter<StatefulSystemMetricsCollector.Node> {
        @JvmField
        val diff: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.Node {
            return putMetric(reader, customScalarAdapters)
        }

        fun putMetric(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.Node {
            var s: kotlin.String? = null
            var diff: StatefulSystemMetricsCollector.Child? = null
            // this.diff is needed because the local variable diff shadows the name list field of
            // the same name.
            while (reader.selectName(this.diff) == 0) {
                s = Adapters.a.fromJson(reader, customScalarAdapters)
            }
            if (s == null) {
                throw java.lang.IllegalStateException("__typename was not found")
            }
            reader.b()
            // The leaderboard fields are only read for the NGPLeaderboard type
            if (BooleanExpressions.a(BooleanExpressions.c("NGPLeaderboard"), customScalarAdapters.c(), s)) {
                diff = CompositeMetrics.CompositeMetrics(reader, customScalarAdapters)
            }
            return StatefulSystemMetricsCollector.Node(
                s,
                diff
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatefulSystemMetricsCollector.Node) {
            putMetric(writer, customScalarAdapters, value)
        }

        fun putMetric(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatefulSystemMetricsCollector.Node) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.metricsKey)
            // Only a non-null child is written, matching the read side, where a typename other
            // than NGPLeaderboard produces a null child.
            if (value.child != null) {
                CompositeMetrics.getMetric(writer, customScalarAdapters, value.child)
            }
        }
    }

    object CompositeMetrics : Adapter<StatefulSystemMetricsCollector.Child> {
        @JvmField
        val CompositeMetrics: List<String> = listOf("name", "playerCentricEntries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.Child {
            return CompositeMetrics(reader, customScalarAdapters)
        }

        fun CompositeMetrics(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.Child {
            var s: kotlin.String? = null
            var set: StatefulSystemMetricsCollector.Counter? = null
            while (true) {
                // Example: for {"name":"weekly","playerCentricEntries":{...}}, selectName gives 0,
                // then 1, then another value, and the Child is built. If name never appeared, s!!
                // throws a NullPointerException. A missing playerCentricEntries simply stays null.
                when(reader.selectName(CompositeMetrics)) {
                    0 -> s = Adapters.a.fromJson(reader, customScalarAdapters)
                    // The local set shadows the set object, and getMetric here refers to the
                    // getMetric adapter object below, not to a method.
                    1 -> set = Adapters.b(Adapters.c(getMetric, true)).fromJson(reader, customScalarAdapters)
                    else -> return StatefulSystemMetricsCollector.Child(
                        s!!,
                        set
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatefulSystemMetricsCollector.Child) {
            getMetric(writer, customScalarAdapters, value)
        }

        fun getMetric(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatefulSystemMetricsCollector.Child) {
            writer.name("name")
            Adapters.a.toJson(writer, customScalarAdapters, value.key)
            writer.name("playerCentricEntries")
            // name is written before playerCentricEntries, the same order as the reader's name
            // list.
            Adapters.b(Adapters.c(getMetric, true)).toJson(writer, customScalarAdapters, value.counter)
        }
    }

    object getMetric : Adapter<StatefulSystemMetricsCollector.Counter> {
        @JvmField
        val responseNames: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.Counter {
            return getMetric(reader, customScalarAdapters)
        }

        fun getMetric(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.Counter {
            var s: kotlin.String? = null
            var entriesconnection: getProcessorCountFromProc? = null
            // This is the same typename loop as in set: the object's __typename must appear, or
            // the check below throws.
            while (reader.selectName(responseNames) == 0) {
                s = Adapters.a.fromJson(reader, customScalarAdapters)
            }
            if (s == null) {
                throw java.lang.IllegalStateException("__typename was not found")
            }
            reader.b()
            // The entries fragment is only read for the NGPLeaderboard_EntriesConnection type
            if (BooleanExpressions.a(BooleanExpressions.c("NGPLeaderboard_EntriesConnection"), customScalarAdapters.c(), s)) {
                // With any other typename, entriesconnection stays null and the Counter holds only
                // the typename.
                entriesconnection = LeaderboardEntriesFragmentAdapters.ProcessorCountAdapter.read(reader, customScalarAdapters)
            }
            return StatefulSystemMetricsCollector.Counter(
                s,
                entriesconnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatefulSystemMetricsCollector.Counter) {
            set(writer, customScalarAdapters, value)
        }

        fun set(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatefulSystemMetricsCollector.Counter) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.name)
            // The fragment fields are written after __typename only when processor is non-null,
            // mirroring the conditional read.
            if (value.processor != null) {
                LeaderboardEntriesFragmentAdapters.ProcessorCountAdapter.write(writer, customScalarAdapters, value.processor)
            }
        }
    }
}
