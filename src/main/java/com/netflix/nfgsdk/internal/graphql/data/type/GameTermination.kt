package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

object GameTermination {
    /**
     * It is built from two ExternalController objects, so accessing it loads both before this
     * field is set.
     */
    private val ngpVendPlayerAuthorizationCodeOutcome: i0_2 =
        i0_2("NGPVendPlayerAuthorizationCodeOutcome", AuthorizationCodeSuccess.getType(),
            ExternalControllerConnected.getType())

    fun ngpVendPlayerAuthorizationCodeOutcome(): i0_2 = ngpVendPlayerAuthorizationCodeOutcome

    object Metrics {
        fun ngpVendPlayerAuthorizationCodeOutcome(): i0_2 =
            GameTermination.ngpVendPlayerAuthorizationCodeOutcome()
    }
}
