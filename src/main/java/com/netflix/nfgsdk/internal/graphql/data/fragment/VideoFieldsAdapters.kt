/*
 * Converts VideoFields to and from JSON using the four keys __typename, videoId, unifiedEntityId
 * and title. fromJson gathers values in a loop indexed by RESPONSE_NAMES and then requires every
 * field except title. toJson writes the same keys in the same order. VideoInfoAdapters reuses both
 * methods to fill and emit the optional video part of its object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoFieldsAdapters {
    object VideoFieldsAdapter : Adapter<VideoFields> {
        const val VERSION = 8
        /**
         * The order is the contract with fromJson: index 0 feeds __typename, 1 feeds videoId, 2
         * feeds unifiedEntityId and 3 feeds title, so a new key needs both an entry here and a
         * matching branch.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "videoId",
            "unifiedEntityId",
            "title"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoFields {
            var __typename: String? = null
            var videoId: Int? = null
            var unifiedEntityId: String? = null
            var title: String? = null

            // Any result of reader.c0 other than 0 to 3 ends the loop, and a repeated key simply
            // overwrites the earlier value.
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> videoId = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Only title goes through NullableStringAdapter, so a JSON null is accepted
                    // for it and kept.
                    3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For example, {"__typename":"Movie","videoId":80,"unifiedEntityId":"u1","title":null}
            // yields VideoFields(typename="Movie", videoId=80, unifiedEntityId="u1", title=null);
            // leaving out videoId makes its !! throw NullPointerException.
            return VideoFields(
                typename = __typename!!,
                videoId = videoId!!,
                unifiedEntityId = unifiedEntityId!!,
                title = title
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoFields) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            writer.name("videoId")
            IntAdapter.toJson(writer, customScalarAdapters, value.videoId)
            writer.name("unifiedEntityId")
            StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
            // title is always written, as JSON null when it is absent, so the output keeps all
            // four names.
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        }
    }
}
