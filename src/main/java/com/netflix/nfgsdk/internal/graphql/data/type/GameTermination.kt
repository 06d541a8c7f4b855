/*
 * Builds the Apollo UnionType NGPVendPlayerAuthorizationCodeOutcome once, with the types from
 * AuthorizationCodeSuccess.getType() and ExternalControllerConnected.getType() as its members, and
 * serves that instance through both accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

object GameTermination {
    private val ngpVendPlayerAuthorizationCodeOutcome: UnionType =
        UnionType("NGPVendPlayerAuthorizationCodeOutcome", AuthorizationCodeSuccess.getType(),
            ExternalControllerConnected.getType())

    fun ngpVendPlayerAuthorizationCodeOutcome(): UnionType = ngpVendPlayerAuthorizationCodeOutcome

    object Metrics {
        fun ngpVendPlayerAuthorizationCodeOutcome(): UnionType =
            GameTermination.ngpVendPlayerAuthorizationCodeOutcome()
    }
}
