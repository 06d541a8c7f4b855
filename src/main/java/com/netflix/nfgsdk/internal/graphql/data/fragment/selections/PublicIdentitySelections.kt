/*
 * Builds the selection for an entity's id and its public identity handle from three lists, each
 * declared above the list that embeds it, because Kotlin object initialization reads them top to
 * bottom. StatSelections reuses selections inside its NGPPlayer branch.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.Handle
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PublicIdentity

/**
 * Selections for an entity's id and its public identity handle
 */
internal object PublicIdentitySelections {
  private val handleFullSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("fullHandle", InterfaceProxyHelper.metric).c(),
  )

  /**
   * Adds __typename beside handle, so this publicIdentity subtree also returns the type name.
   */
  private val publicIdentityFields: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(InterfaceProxyHelper.metric)).c(),
    CompiledField.a_2("handle", Handle.type).d(handleFullSelections).c(),
  )

  val selections: List<CompiledSelection> = listOf(
    CompiledField.a_2("id", CompiledGraphQL.b(IdType.type)).c(),
    CompiledField.a_2("publicIdentity", PublicIdentity.accessor).d(publicIdentityFields).c(),
  )
}
