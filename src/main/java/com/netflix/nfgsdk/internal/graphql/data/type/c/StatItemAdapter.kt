/*
 * Writes a StatItem input value as JSON and refuses to parse one. Its getMetric field, when
 * Present, is emitted under "base", and StatItemBaseAdapter serializes the nested object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.StatItem
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatItemAdapter : Adapter<StatItem> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StatItem {
        // Decoding a StatItem always fails with IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StatItem,
    ) {
        // The key is "base" even though the field is named getMetric. An Absent value means
        // nothing is written.
        if (value.getMetric is Optional.Present) {
            writer.name("base")
            // The guard above makes this cast safe, and the whole Present wrapper goes to the
            // adapter chain.
            Adapters.e(Adapters.b(Adapters.obj(StatItemBaseAdapter, false)))
                .b(writer, customScalarAdapters, value.getMetric as Optional.Present)
        }
    }
}
