/*
 * Serializes a FriendshipStatus input object into request JSON by writing its status field under
 * the "base" key when present; reading from JSON always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.FriendshipStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL input type adapter for a [FriendshipStatus].
 */
object FriendshipStatusAdapter : Adapter<FriendshipStatus> {
    /**
     * Always throws, so the type can be sent in request variables but cannot be parsed from a
     * response.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FriendshipStatus = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FriendshipStatus,
    ) {
        // An Absent status leaves out both the key and its value, so the server sees no "base"
        // field at all rather than a null. No braces are written here, so the caller must already
        // have opened the object.
        if (value.status is Optional.Present) {
            writer.name("base")
            Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs, false, 1, null))).b(writer, customScalarAdapters, value.status)
        }
    }
}
