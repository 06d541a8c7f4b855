/*
 * Exposes a companion ObjectType descriptor named NGPFriendship_AcceptInvitationSuccess, built
 * once with only its name set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPFriendshipAcceptInvitationSuccess {
    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPFriendship_AcceptInvitationSuccess"
        )
    }
}
