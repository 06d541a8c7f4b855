/*
 * Converts the paged sections part of a GraphQL response between JSON and PinotPageFragment
 * objects. NoConnectionAdapter reads the top-level object and hands its sections field to
 * ConnectionAdapter, which reads totalCount, a nullable list of edges through SectionDataAdapter,
 * and the pageInfo object through PageInfoAdapter. NoConnectionAdapter and SectionDataAdapter both
 * read __typename first, rewind the reader and pass the same object again to a second adapter, so
 * their readers must be able to replay the object. Writing mirrors reading: each toJson emits
 * named fields into an object that the caller or an obj() wrapper opens and closes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * JSON adapters for [PinotPageFragment] and its nested types.
 */
object PinotPageFragmentAdapters {
    /**
     * Reads an edge by taking __typename, then rewinding and handing the whole object to
     * PinotSectionEdgeImpl_ResponseAdapter.InterfaceProxyAdapter. Rewinding needs a reader that can replay the object, which
     * ConnectionAdapter supplies through obj(true).
     */
    object SectionDataAdapter : Adapter<PinotPageFragment.Edge> {
        /**
         * selectName yields the position in NAMES of the next known field, here only 0 for
         * __typename; any other result ends the loop and leaves the rest of the object to the
         * proxy adapter.
         */
        @JvmField
        val NAMES = listOf("__typename")
        const val SIZE = 8

        /**
         * Example: for an edge object whose __typename is X, the loop stores X, the reader is
         * rewound, and the proxy adapter parses the whole object from its start, giving Edge(X,
         * edgeData).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotPageFragment.Edge {
            var __typename: String? = null

            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A missing __typename fails here, before the rewind, so the proxy adapter is never
            // called and no Edge is built without a type name.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Go back to the start of the object so the fragment adapter reads it whole
            reader.rewind()
            val edgeData = PinotSectionEdgeImpl_ResponseAdapter.InterfaceProxyAdapter.fromJson(reader, customScalarAdapters)
            return PinotPageFragment.Edge(__typename, edgeData)
        }

        /**
         * Writes __typename and then lets the proxy adapter add its fields to the same object; the
         * surrounding begin and end of the object come from the obj(true) wrapper that
         * ConnectionAdapter puts around this adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotPageFragment.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            PinotSectionEdgeImpl_ResponseAdapter.InterfaceProxyAdapter.toJson(writer, customScalarAdapters, value.edgeData)
        }
    }

    object PageInfoAdapter : Adapter<PinotPageFragment.PageInfo> {
        @JvmField
        val NAMES = listOf("startCursor", "endCursor", "hasNextPage", "hasPreviousPage")
        const val SIZE = 8

        /**
         * Both cursors may stay null, but the two flags are forced with !!, so a page info without
         * hasNextPage or hasPreviousPage throws NullPointerException instead of defaulting to
         * false.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotPageFragment.PageInfo {
            var startCursor: String? = null
            var endCursor: String? = null
            var hasNextPage: Boolean? = null
            var hasPreviousPage: Boolean? = null

            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return PinotPageFragment.PageInfo(
                startCursor,
                endCursor,
                hasNextPage!!,
                hasPreviousPage!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotPageFragment.PageInfo) {
            writer.name("startCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("hasPreviousPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
        }
    }

    object NoConnectionAdapter : Adapter<PinotPageFragment> {
        @JvmField
        val NAMES = listOf("__typename", "sections")
        const val SIZE = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotPageFragment {
            var __typename: String? = null
            var sections: PinotPageFragment.Sections? = null

            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A null sections value stays null; otherwise ConnectionAdapter reads it
                    // inside an obj() wrapper that enters and leaves the nested object.
                    1 -> sections = ConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // __typename is required, while sections may be missing, so a page without sections
            // still parses.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Go back to the start of the object so the fragment adapter reads it whole
            reader.rewind()
            // The rewound object is read whole by PageFieldsAdapter, and its result becomes the
            // parseError property of the fragment.
            val parseError = PageFieldsResponseAdapter.PageFieldsAdapter.fromJson(reader, customScalarAdapters)
            return PinotPageFragment(
                __typename,
                sections,
                parseError
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotPageFragment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("sections")
            ConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sections)

            // After the two named fields, PageFieldsAdapter writes its own fields into the same
            // object, mirroring the second pass in fromJson.
            PageFieldsResponseAdapter.PageFieldsAdapter.toJson(writer, customScalarAdapters, value.parseError)
        }
    }

    object ConnectionAdapter : Adapter<PinotPageFragment.Sections> {
        @JvmField
        val NAMES = listOf("totalCount", "edges", "pageInfo")
        const val SIZE = 8

        /**
         * totalCount and pageInfo must be present, enforced by !! when building Sections, while
         * edges may be missing or null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotPageFragment.Sections {
            var totalCount: Int? = null
            var edges: List<PinotPageFragment.Edge>? = null
            var pageInfo: PinotPageFragment.PageInfo? = null

            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    // A null edges value gives null rather than an empty list; each element of a
                    // present list is parsed on its own.
                    1 -> edges = SectionDataAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    2 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return PinotPageFragment.Sections(
                totalCount!!,
                edges,
                pageInfo!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotPageFragment.Sections) {
            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
            writer.name("edges")
            // Writing uses the same obj(true).list().nullable() chain as reading, so a null edges
            // list is written as JSON null and read back as null.
            SectionDataAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }
}
