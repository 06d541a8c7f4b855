package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PlayerAccessEventType {
    public companion object {
        /**
         * Two implemented types; both companions are read when this one initialises.
         */
        public val type: c0_2 = c0_2("PinotStartGameAction",
                implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))
    }
}
