package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class DeepLinkSharedContext {
    public companion object {
        /**
         * Only the type name is passed; there is no implements list.
         */
        public val type: c0_2 = c0_2("NGPLeaderboard_VersionNotFoundError")
    }
}
