package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class CrossPlatformSharedMetadata {
    public companion object {
        /**
         * Only a name is given here, so the implements list takes its default.
         */
        public val type: c0_2 = c0_2("NGPProfileSwitchFailure")
    }
}
