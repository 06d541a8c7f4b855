package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class onProfileUpdated {
    companion object set {
        /**
         * PinotNavigateToDeepLinkInsideAppAction reads this as onProfileUpdated.type; renaming the property breaks that
         * reference.
         */
        @get:JvmName("set")
        val type: InterfaceType = InterfaceType("PinotTrackable")
    }
}
