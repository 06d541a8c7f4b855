/*
 * Wraps one e0_2 value, defaulting to e0_2.a_2.b; equality compares only it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

public data class ParentView(
  public val value: e0_2<*> = e0_2.a_2.b,
)
