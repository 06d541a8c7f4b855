/*
 * Write-only adapter that puts the value returned by a diff's getMetric() into the current JSON
 * object under the "input" name; fromJson always throws, so it can only serialize.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.diff
import com.netflix.nfgsdk.internal.graphql.data.type.MetricsTypes

object CompositeMetrics : Adapter<diff> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): diff {
        throw java.lang.IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: diff) {
        putMetric(writer, customScalarAdapters, value)
    }

    @JvmStatic
    fun putMetric(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: diff) {
        // Only a name and its value are written, with no begin or end object calls, so the caller
        // must already have opened the enclosing object.
        writer.name("input")
        Adapters.a(Adapters.d(MetricsTypes.valueOf, false, 1, null)).toJson(writer, customScalarAdapters, value.getMetric())
    }
}
