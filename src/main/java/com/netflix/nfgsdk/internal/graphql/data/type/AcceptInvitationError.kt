/*
 * Holds the NGPFriendship_AcceptInvitationError object type as a companion value that selections
 * can reference.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AcceptInvitationError {
    public companion object {
        public val type: ObjectType = ObjectType("NGPFriendship_AcceptInvitationError")
    }
}
