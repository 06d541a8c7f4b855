/*
 * Input holder whose single enum field defaults to e0_2.a_2.b, so callers may omit it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class EnumArrayInput(
    val enum: e0_2<*> = e0_2.a_2.b
)
