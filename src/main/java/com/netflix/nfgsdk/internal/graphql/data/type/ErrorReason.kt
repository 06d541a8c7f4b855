/*
 * Data class wrapping one e0_2 value that defaults to e0_2.a_2.b.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class ErrorReason(
  val value: e0_2<*> = e0_2.a_2.b
)
