/*
 * Holds isDegraded and writelessMode flags plus a serverType, each wrapped in e0_2 and defaulting
 * to e0_2.a_2; construction is private.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.e0_2

public data class PlayerIdentityServiceStatus private constructor(
    public val isDegraded: e0_2<Boolean> = e0_2.a_2,
    public val writelessMode: e0_2<Boolean> = e0_2.a_2,
    public val serverType: e0_2<ObjectType> = e0_2.a_2,
)
