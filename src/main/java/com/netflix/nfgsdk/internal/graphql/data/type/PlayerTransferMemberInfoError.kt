/*
 * Holds a GraphQL object type whose name, NGPPlayer_GuestPlayerIsRegisteredMember, differs from
 * this class's name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerTransferMemberInfoError {
    companion object putMetric {
        @get:JvmName("set")
        val type: ObjectType = ObjectType("NGPPlayer_GuestPlayerIsRegisteredMember")
    }
}
