/*
 * Converts a paginated connection between Apollo JSON and ConnectionFields. The root adapter reads
 * totalCount, a nullable list of edges and pageInfo. It hands each edge to EdgeAdapter, which
 * reads a cursor and passes the node to NodeAdapter, and it hands pageInfo to PageInfoAdapter.
 * Each adapter's fromJson and toJson just forward to its own read and write. Each read loops over
 * the field indexes of RESPONSE_NAMES into local nullables, then builds the object, asserting
 * required fields with !!. The write methods emit only name and value pairs, leaving the
 * surrounding braces to the obj() wrapper the caller applies.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ConnectionFields

/** Response adapters for [ConnectionFields] and its nested types. */
object ConnectionFieldsAdapter {
    /**
     * Maps one edge, where cursor is required and node is optional.
     */
    object EdgeAdapter : Adapter<ConnectionFields.Edge> {
        /**
         * The position in this list is the index the when branches in read match on, so 0 is
         * cursor and 1 is node; reordering it without the branches would store values in the wrong
         * fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConnectionFields.Edge
        ) {
            // No beginObject here: the fields land in whatever object the caller has open, which
            // the obj() wrapper in ConnectionRootAdapter.write provides.
            writer.name("cursor")
            StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
            writer.name("node")
            // obj(true) asks Apollo to buffer the whole node object before NodeAdapter sees it,
            // unlike the plain obj() used elsewhere here; nullable() writes JSON null for a null
            // node.
            NodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                    value.node)
        }

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConnectionFields.Edge = read(reader, customScalarAdapters)
        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConnectionFields.Edge {
            var cursor: String? = null
            var node: ConnectionFields.Node? = null

            // Each branch consumes one field value; any index other than 0 and 1 ends the loop,
            // and fields that never arrive stay null.
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> node = NodeAdapter.obj(true).nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }

            // cursor is required, so an edge without one makes the !! throw NullPointerException,
            // while a missing node just gives null; for example {"cursor":"a1","node":null} yields
            // Edge("a1", null).
            return ConnectionFields.Edge(cursor!!, node)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConnectionFields.Edge
        ) {
            write(writer, customScalarAdapters, value)
        }
    }

    /**
     * Reads a node as its __typename plus the fields of the entity fragment, all taken from one
     * JSON object.
     */
    object NodeAdapter : Adapter<ConnectionFields.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConnectionFields.Node = read(reader, customScalarAdapters)
        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConnectionFields.Node {
            var typename: String? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A node without __typename is rejected with IllegalStateException before any fragment
            // fields are read.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            reader.b()
            // The entity fragment is read from the same reader, so its fields come from the node's
            // own object rather than a nested one, matching write, which emits them straight after
            // __typename with no field name of their own.
            val fragment = PinotUIEntityFragmentAdapters.EntityAdapter.fromJson(reader, customScalarAdapters)

            return ConnectionFields.Node(typename, fragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConnectionFields.Node
        ) {
            write(writer, customScalarAdapters, value)
        }
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConnectionFields.Node
        ) {
            // __typename goes first, then the fragment's fields follow in the same open object,
            // the flat shape read expects.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PinotUIEntityFragmentAdapters.EntityAdapter
                    .toJson(writer, customScalarAdapters, value.entity)
        }
    }

    /**
     * Maps pageInfo, where endCursor may be null but both boolean flags are required.
     */
    object PageInfoAdapter : Adapter<ConnectionFields.PageInfo> {
        val RESPONSE_NAMES: List<String> =
                listOf("endCursor", "hasNextPage", "hasPreviousPage")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConnectionFields.PageInfo = read(reader, customScalarAdapters)
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConnectionFields.PageInfo
        ) {
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            writer.name("hasNextPage")
            val booleanAdapter = BooleanAdapter
            booleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("hasPreviousPage")
            booleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConnectionFields.PageInfo
        ) {
            write(writer, customScalarAdapters, value)
        }
        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConnectionFields.PageInfo {
            var endCursor: String? = null
            var hasNextPage: Boolean? = null
            var hasPreviousPage: Boolean? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    // NullableStringAdapter accepts JSON null for endCursor, while the
                    // BooleanAdapter branches need an actual boolean value.
                    0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For example {"endCursor":null,"hasNextPage":true,"hasPreviousPage":false} gives
            // PageInfo(null, true, false); leaving out either flag makes its !! throw
            // NullPointerException.
            return ConnectionFields.PageInfo(endCursor, hasNextPage!!, hasPreviousPage!!)
        }
    }

    /**
     * Entry point for the whole connection fragment, delegating edges and pageInfo to the adapters
     * above.
     */
    object ConnectionRootAdapter : Adapter<ConnectionFields> {
        val RESPONSE_NAMES: List<String> = listOf("totalCount", "edges", "pageInfo")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConnectionFields = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConnectionFields
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConnectionFields {
            var totalCount: Int? = null
            var edges: List<ConnectionFields.Edge>? = null
            var pageInfo: ConnectionFields.PageInfo? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    // edges may be JSON null, giving a null list, but each element must be an edge
                    // object, read through the plain obj() wrapper.
                    1 -> edges = EdgeAdapter.obj().list().nullable()
                      .fromJson(reader, customScalarAdapters)
                    2 -> pageInfo = PageInfoAdapter.obj().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }

            // totalCount and pageInfo are required and throw NullPointerException through !! when
            // absent, while edges may stay null; for example
            // {"totalCount":0,"edges":null,"pageInfo":{...}} gives ConnectionFields(0, null,
            // pageInfo).
            return ConnectionFields(totalCount!!, edges, pageInfo!!)
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConnectionFields
        ) {
            // Fields are written in RESPONSE_NAMES order, and each nested value uses the same
            // obj(), list() and nullable() wrappers as read, keeping the written JSON in the shape
            // read accepts.
            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
            writer.name("edges")
            EdgeAdapter.obj().list().nullable().toJson(writer,
                    customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters,
                    value.pageInfo)
        }
    }
}
