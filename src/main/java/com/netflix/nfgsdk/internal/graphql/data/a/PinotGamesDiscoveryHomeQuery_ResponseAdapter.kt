/*
 * Decodes and encodes the PinotGamesDiscoveryHomeQuery response with Apollo adapters. DiffAdapter
 * reads the top-level pinotGamesSdkHomePage and globalAssets fields. CompositeMetricsAdapter
 * handles the page object, and SetAdapter with PutMetricAdapter handles each asset and its
 * artwork. CompositeMetricsAdapter scans for __typename, rewinds, and reads a page fragment only
 * when the typename is one of its possible types; it relies on the buffered reader that
 * DiffAdapter asks for through obj(true). On write, the fragment's fields follow __typename in the
 * same JSON object and are left out when no fragment is held.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesDiscoveryHomeQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragmentAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapters for the PinotGamesDiscoveryHomeQuery response types. Each reads and writes the JSON
 * fields named in its RESPONSE_NAMES.
 */
object PinotGamesDiscoveryHomeQuery_ResponseAdapter {
    /**
     * Artwork holds one optional url; a JSON null or absent url gives a null metric rather than an
     * error.
     */
    object PutMetricAdapter : Adapter<PinotGamesDiscoveryHomeQuery.putMetric> {
        val RESPONSE_NAMES = listOf("url")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGamesDiscoveryHomeQuery.putMetric {
            var url: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PinotGamesDiscoveryHomeQuery.putMetric(url)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGamesDiscoveryHomeQuery.putMetric) {
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.metric)
        }
    }

    object DiffAdapter : Adapter<PinotGamesDiscoveryHomeQuery.Data> {
        val RESPONSE_NAMES = listOf("pinotGamesSdkHomePage", "globalAssets")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGamesDiscoveryHomeQuery.Data {
            var pinotGamesSdkHomePage: PinotGamesDiscoveryHomeQuery.CompositeMetrics? = null
            var globalAssets: List<PinotGamesDiscoveryHomeQuery.set?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the page object so CompositeMetricsAdapter can rewind it;
                    // a JSON null page yields null.
                    0 -> pinotGamesSdkHomePage = CompositeMetricsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Wrappers apply from inner to outer: each element may be null, and so may the
                    // array itself. For example, [{...}, null] gives a list of one set and one
                    // null, while a JSON null gives a null list.
                    1 -> globalAssets = SetAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PinotGamesDiscoveryHomeQuery.Data(pinotGamesSdkHomePage, globalAssets)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGamesDiscoveryHomeQuery.Data) {
            writer.name("pinotGamesSdkHomePage")
            CompositeMetricsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.metric)
            writer.name("globalAssets")
            SetAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.CompositeMetrics())
        }
    }

    object SetAdapter : Adapter<PinotGamesDiscoveryHomeQuery.set> {
        val RESPONSE_NAMES = listOf("unifiedEntityId", "artwork")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGamesDiscoveryHomeQuery.set {
            var unifiedEntityId: String? = null
            var artwork: PinotGamesDiscoveryHomeQuery.putMetric? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> artwork = PutMetricAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // unifiedEntityId is required and an absent one makes the !! throw a
            // NullPointerException, while artwork may stay null.
            return PinotGamesDiscoveryHomeQuery.set(unifiedEntityId!!, artwork)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGamesDiscoveryHomeQuery.set) {
            writer.name("unifiedEntityId")
            StringAdapter.toJson(writer, customScalarAdapters, value.set())
            writer.name("artwork")
            PutMetricAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.diff())
        }
    }

    object CompositeMetricsAdapter : Adapter<PinotGamesDiscoveryHomeQuery.CompositeMetrics> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGamesDiscoveryHomeQuery.CompositeMetrics {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // Re-read the object from its start so the fragment adapter sees every field.
            reader.rewind()
            // evaluate tests typename against the listed names. For example,
            // PinotDefaultGamesSdkHomePage reads the fragment from the rewound start, while any
            // unlisted typename leaves fallbackError null, so the page keeps only its typename.
            val fallbackError =
                when {
                    possibleTypes(
                        "CREX_PinotConversationalQuerySearchPage",
                        "PinotDefaultBrowsePage",
                        "PinotDefaultEntitySearchPage",
                        "PinotDefaultGamesSdkHomePage",
                        "PinotDefaultGamesSdkPage",
                        "PinotDefaultHomePage",
                        "PinotDefaultMobileFeedsPage",
                        "PinotDefaultPostPlayPage",
                        "PinotDefaultPrePlayPage",
                        "PinotDefaultPreQuerySearchPage",
                        "PinotDefaultQuerySearchPage",
                        "PinotDetDefaultPreAppPage",
                        "PinotMessagingDefaultPage",
                        "PinotPausedPlaybackAdPage",
                    ).evaluate(customScalarAdapters.c(), typename)
                    -> PinotPageFragmentAdapters.NoConnectionAdapter.fromJson(reader, customScalarAdapters)
                    else -> null
                }
            return PinotGamesDiscoveryHomeQuery.CompositeMetrics(typename, fallbackError)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGamesDiscoveryHomeQuery.CompositeMetrics) {
            writer.name("__typename")
            // The page is written flat: __typename first, then the fragment's own fields in the
            // same object.
            StringAdapter.toJson(writer, customScalarAdapters, value.diff())

            // The fragment is written only when set() holds one, so a page read with an unlisted
            // typename is written back as just __typename.
            if (value.set() != null) {
                PinotPageFragmentAdapters.NoConnectionAdapter.toJson(writer, customScalarAdapters, value.set()!!)
            }
        }
    }
}
