/*
 * Serializes CompositeMetrics as a GraphQL input object with up to two optional keys, and refuses
 * to read one. The set property goes under "base" through an adapter built around OpenViewAdapter.
 * The getMetric property goes under "capabilitiesByButton" through one built around
 * CapabilitiesByButtonInputAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CompositeMetrics
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CompositeMetricsAdapter : Adapter<CompositeMetrics> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeMetrics {
        // Input objects are only ever sent, so parsing throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeMetrics) {
        // The two properties are handled independently. For example, if set is absent and
        // getMetric is Present, only "capabilitiesByButton" is written.
        if (value.set is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(OpenViewAdapter))).b(writer, customScalarAdapters, value.set as Optional.Present)
        }
        // This runs after the "base" check, so when both keys are written, "capabilitiesByButton"
        // comes second.
        if (value.getMetric is Optional.Present) {
            writer.name("capabilitiesByButton")
            Adapters.e(Adapters.b(Adapters.d(CapabilitiesByButtonInputAdapter))).b(writer, customScalarAdapters, value.getMetric as Optional.Present)
        }
    }
}
