/*
 * Holds one value field defaulting to e0_2.a_2; the private constructor blocks creation from
 * outside the class.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.e0_2

public data class PlayerIdentityResult private constructor(
    public val `value`: e0_2<ObjectType> = e0_2.a_2,
)
