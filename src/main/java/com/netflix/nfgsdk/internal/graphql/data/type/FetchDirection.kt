/*
 * Holds one Apollo ObjectType for the GraphQL type SSOTokenNotRenewed, built once and returned by
 * both accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object FetchDirection {
    private val ssoTokenNotRenewed: ObjectType = ObjectType("SSOTokenNotRenewed")

    fun ssoTokenNotRenewed(): ObjectType = ssoTokenNotRenewed

    object Metrics {
        fun ssoTokenNotRenewed(): ObjectType = FetchDirection.ssoTokenNotRenewed()
    }
}
