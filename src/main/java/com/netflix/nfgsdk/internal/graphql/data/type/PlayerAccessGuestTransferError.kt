package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PlayerAccessGuestTransferError {
    public companion object {
        /**
         * No implements list is given, unlike most of the neighbouring Pinot types.
         */
        public val type: c0_2 = c0_2("PinotAddToListButton")
    }
}
