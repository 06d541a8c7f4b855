/*
 * Writes BridgeMessageDirection as a GraphQL input object with up to two keys; reading throws.
 * diff goes under "base" through an OpenViewAdapter-based adapter, and putMetric goes under
 * "capabilitiesByButton" through a CapabilitiesByButtonInputAdapter-based one.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageDirection
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BridgeMessageDirectionAdapter : Adapter<BridgeMessageDirection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BridgeMessageDirection {
        // Input objects are write-only, so fromJson rejects any attempt to parse one.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BridgeMessageDirection) {
        // Each property is checked on its own. For example, if only putMetric is Present, the
        // output holds just "capabilitiesByButton", and if neither is Present, nothing is written.
        if (value.diff is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(OpenViewAdapter))).b(writer, customScalarAdapters, value.diff as Optional.Present)
        }
        // When both keys are present, "base" is always written before "capabilitiesByButton",
        // because the checks run in this order.
        if (value.putMetric is Optional.Present) {
            writer.name("capabilitiesByButton")
            Adapters.e(Adapters.b(Adapters.d(CapabilitiesByButtonInputAdapter))).b(writer, customScalarAdapters, value.putMetric as Optional.Present)
        }
    }
}
