/*
 * Holds a single e0_2 value, defaulting to e0_2.a_2.b when omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class ErrorType(
  val value: e0_2<*> = e0_2.a_2.b
)
