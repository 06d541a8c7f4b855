package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class AcceptInvitationError {
    public companion object {
        /**
         * The class name and the type string differ, so search by the string.
         */
        public val type: c0_2 = c0_2("NGPFriendship_AcceptInvitationError")
    }
}
