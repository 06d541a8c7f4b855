package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class Friendship {
    public companion object {
        /**
         * The registered name is "NGPFriendship_Friendship", without any implements list.
         */
        public val type: c0_2 = c0_2("NGPFriendship_Friendship")
    }
}
