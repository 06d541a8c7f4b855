/*
 * Data class over one e0_2 value that defaults to e0_2.a_2.b, with its getter exposed to Java as
 * diff.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class createSessionCanceledEvent(
  @get:JvmName("diff")
  val diff: e0_2<*> = e0_2.a_2.b
)
