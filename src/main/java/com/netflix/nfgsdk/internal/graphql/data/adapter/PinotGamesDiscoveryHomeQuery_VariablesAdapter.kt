/*
 * Writes the variables of a PinotGamesDiscoveryHomeQuery as JSON name/value pairs and refuses to
 * read them back. toJson only forwards to writeValue, which writes nine fields in a fixed order,
 * each through its own adapter chain, into an object the caller has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesDiscoveryHomeQuery
import com.netflix.nfgsdk.internal.graphql.data.type.c.CLContext
import com.netflix.nfgsdk.internal.graphql.data.type.c.ImageParamsInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PinotGamesDiscoveryHomeQuery_VariablesAdapter : Adapter<PinotGamesDiscoveryHomeQuery> {
    @JvmStatic
    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PinotGamesDiscoveryHomeQuery,
    ) {
        writer.name("options")
        Adapters.b(Adapters.d(CLContext)).toJson(writer, customScalarAdapters, value.options())
        writer.name("rows")
        Adapters.b.toJson(writer, customScalarAdapters, value.rows())
        writer.name("cols")
        Adapters.b.toJson(writer, customScalarAdapters, value.cols())
        writer.name("rowCursor")
        // rowCursor, entityCursor, pageVersion and sectionVersion all go through the same adapter,
        // so changing how one is encoded here changes all four.
        Adapters.i.toJson(writer, customScalarAdapters, value.rowCursor())
        writer.name("entityCursor")
        Adapters.i.toJson(writer, customScalarAdapters, value.entityCursor())
        writer.name("pageVersion")
        Adapters.i.toJson(writer, customScalarAdapters, value.pageVersion())
        writer.name("sectionVersion")
        Adapters.i.toJson(writer, customScalarAdapters, value.sectionVersion())
        writer.name("imageParamsForBoxart")
        Adapters.d(ImageParamsInput).toJson(writer, customScalarAdapters, value.imageParamsForBoxart())
        writer.name("imageParamsForAppIcon")
        Adapters.d(ImageParamsInput).toJson(writer, customScalarAdapters, value.imageParamsForAppIcon())
    }

    /**
     * Variables are only ever written, so any attempt to read them from a response fails at once
     * with IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGamesDiscoveryHomeQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PinotGamesDiscoveryHomeQuery,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }
}
