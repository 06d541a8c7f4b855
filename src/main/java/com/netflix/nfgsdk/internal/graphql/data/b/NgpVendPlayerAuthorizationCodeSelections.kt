/*
 * Holds the compiled selection set for vending a player authorization code. The
 * ngpVendPlayerAuthorizationCode field takes no arguments. Its outcome is resolved by __typename
 * into a success that yields code or an error that yields description, and set() returns the root
 * list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledGraphQL
import com.netflix.nfgsdk.internal.graphql.data.type.GameTermination

public object NgpVendPlayerAuthorizationCodeSelections {
  /**
   * code is declared non-null for the success case. By contrast, description in
   * graphqlLifecycleEvents carries no non-null wrapper and may be absent.
   */
  private val putMetric: List<CompiledSelection> = listOf(CompiledField.Builder("code", CompiledGraphQL.b(com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper.set.metric)).build())

  private val graphqlLifecycleEvents: List<CompiledSelection> = listOf(CompiledField.Builder("description", com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper.set.metric).build())

  /**
   * If the returned type matches neither fragment, only __typename is read.
   */
  private val metricsSender: List<CompiledSelection> = listOf(CompiledField.Builder("__typename", CompiledGraphQL.b(com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper.set.metric)).build(), CompiledFragment.Builder("NGPVendPlayerAuthorizationCodeSuccess", listOf("NGPVendPlayerAuthorizationCodeSuccess")).selections(putMetric).build(), CompiledFragment.Builder("NGPVendPlayerAuthorizationCodeError", listOf("NGPVendPlayerAuthorizationCodeError")).selections(graphqlLifecycleEvents).build())

  private val error: List<CompiledSelection> = listOf(CompiledField.Builder("ngpVendPlayerAuthorizationCode", CompiledGraphQL.b(GameTermination.ngpVendPlayerAuthorizationCodeOutcome())).selections(metricsSender).build())

  // Root selection set of the ngpVendPlayerAuthorizationCode field.
  @JvmStatic
  @JvmName("set")
  public fun set(): List<CompiledSelection> = error
}
