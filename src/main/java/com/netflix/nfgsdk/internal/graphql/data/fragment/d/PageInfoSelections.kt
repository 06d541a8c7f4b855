package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

/**
 * This is the shared PageInfo field set, also used by LeaderboardEntriesFragmentSelections, so editing it changes every
 * selection that includes it. The two flags are non-null. Either cursor may be null.
 */
public object PageInfoSelections {
  @JvmStatic
  @get:JvmName("selections")
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasNextPage", BooleanType.type.notNull()).build(),
    CompiledField.Builder("hasPreviousPage", BooleanType.type.notNull()).build(),
    CompiledField.Builder("startCursor", InterfaceProxyHelper.metric).build(),
    CompiledField.Builder("endCursor", InterfaceProxyHelper.metric).build()
  )
}
