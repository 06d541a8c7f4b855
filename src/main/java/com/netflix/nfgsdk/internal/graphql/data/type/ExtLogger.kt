/*
 * Wraps a single e0_2 value; equals and hashCode depend on it alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class ExtLogger(
  val value: e0_2<*> = e0_2.a_2.b
)
