/*
 * Both fields default to e0_2.a_2, so either may be omitted at construction.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public data class PlayerIdentity(
    public val `id`: e0_2<*> = e0_2.a_2,
    public val accountId: e0_2<*> = e0_2.a_2,
)
