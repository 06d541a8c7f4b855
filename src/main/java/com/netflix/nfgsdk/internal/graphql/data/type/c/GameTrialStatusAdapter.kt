/*
 * Maps NGP_GameTrialStatus to and from its JSON string form. Reading takes one string token and
 * returns whatever NGP_GameTrialStatus.diff produces for it. Writing emits rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GameTrialStatusAdapter : Adapter<NGP_GameTrialStatus> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters):
            NGP_GameTrialStatus {
        // A JSON null makes nextString return null, and the !! turns that into a
        // NullPointerException before diff is reached.
        return NGP_GameTrialStatus.diff(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: NGP_GameTrialStatus) {
        // Writes rawValue as a bare JSON string, positioned after whatever name the caller has
        // already written.
        writer.value(value.rawValue)
    }
}
