/*
 * Same shape as PlayerIdentityResult: one value field of e0_2<ObjectType>, defaulting to e0_2.a_2,
 * behind a private constructor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.e0_2

public data class PlayerStatus private constructor(
    public val `value`: e0_2<ObjectType> = e0_2.a_2,
)
