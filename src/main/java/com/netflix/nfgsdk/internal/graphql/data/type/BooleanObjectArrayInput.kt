/*
 * Input holder with two fields, both defaulting to e0_2.a_2.b, so callers may omit either.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class BooleanObjectArrayInput(
    val boolean: e0_2<*> = e0_2.a_2.b,
    val value: e0_2<*> = e0_2.a_2.b
)
