/*
 * Serializes an AchievementMetadata input value into outgoing GraphQL JSON and never reads one
 * back. Its single optional field is written under the key "base", and the nested object is
 * produced by AuthTypeAdapter through the Adapters wrapper chain.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementMetadata
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AchievementMetadataAdapter : Adapter<AchievementMetadata> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AchievementMetadata {
        // error() throws IllegalStateException, so any attempt to parse this type from a response
        // fails at once instead of returning a partial object.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AchievementMetadata,
    ) {
        // An Absent field writes nothing, not even the key. The name call relies on the caller
        // having already opened the enclosing JSON object.
        if (value.value is Optional.Present) {
            writer.name("base")
            // The cast repeats the check above, so it cannot fail here. The whole Present wrapper
            // is handed on, not its unwrapped contents.
            Adapters.e(Adapters.b(Adapters.obj(AuthTypeAdapter, false)))
                .b(writer, customScalarAdapters, value.value as Optional.Present)
        }
    }
}
