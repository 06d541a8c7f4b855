/*
 * Writes PlayerIdentity as a GraphQL input object with up to two optional keys, and refuses to
 * read one. The id property goes under "base" through an OpenViewAdapter-based adapter. The
 * accountId property goes under "capabilitiesByButton" through a
 * CapabilitiesByButtonInputAdapter-based one.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerIdentity
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerIdentityAdapter : Adapter<PlayerIdentity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerIdentity {
        // Input objects never come back in responses, so parsing throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerIdentity) {
        // Each property is checked on its own. If id is Present and accountId is absent, only
        // "base" is written.
        if (value.id is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(OpenViewAdapter))).b(writer, customScalarAdapters, value.id as Optional.Present)
        }
        // Because this check comes second, "capabilitiesByButton" follows "base" whenever both
        // keys are written.
        if (value.accountId is Optional.Present) {
            writer.name("capabilitiesByButton")
            Adapters.e(Adapters.b(Adapters.d(CapabilitiesByButtonInputAdapter))).b(writer, customScalarAdapters, value.accountId as Optional.Present)
        }
    }
}
