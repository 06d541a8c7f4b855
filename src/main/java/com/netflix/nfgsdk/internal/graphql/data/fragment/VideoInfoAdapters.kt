/*
 * Converts a MovieOrShowEntity (imported as VideoInfo) to and from JSON. fromJson makes two passes
 * over the same reader, with reader.b() between them. The first pass reads only __typename, and
 * the second may read the same object through VideoFieldsAdapter to fill videoSummaryData. toJson
 * writes both parts into the one object the caller has open.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.MovieOrShowEntity as VideoInfo

object VideoInfoAdapters {
    object VideoInfoAdapter : Adapter<VideoInfo> {
        const val VERSION = 8
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoInfo {
            var __typename: String? = null
            var session: VideoFields? = null

            // With a single entry in RESPONSE_NAMES, only index 0 is read, and every other result
            // ends this first pass.
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename raises IllegalStateException here, rather than the
            // NullPointerException that the !! in VideoFieldsAdapter would give.
            __typename ?: throw IllegalStateException("__typename was not found")

            // Rewind so the video fields can be read from the same object
            reader.b()

            // session is filled only when this check on the five type names,
            // customScalarAdapters.c() and __typename passes; otherwise videoSummaryData stays
            // null.
            if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("Episode", "Movie", "Season", "Show", "Supplemental"), customScalarAdapters.c(), __typename)) {
                session = VideoFieldsAdapters.VideoFieldsAdapter.fromJson(reader, customScalarAdapters)
            }

            return VideoInfo(
                __typename = __typename,
                videoSummaryData = session
            )
        }

        /**
         * Writes __typename first and then hands the same writer to VideoFieldsAdapter, so both
         * parts share one object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // When videoSummaryData is null, only __typename is written.
            value.videoSummaryData?.let { session ->
                VideoFieldsAdapters.VideoFieldsAdapter.toJson(writer, customScalarAdapters, session)
            }
        }
    }
}
