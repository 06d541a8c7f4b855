/*
 * Holds the Apollo ObjectType descriptor for NGPFriendship_RejectInvitationError, read through the
 * companion's diff getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class JsonSerializer {
    companion object set {
        @get:JvmName("diff")
        val diff: ObjectType =
            ObjectType("NGPFriendship_RejectInvitationError")
    }
}
