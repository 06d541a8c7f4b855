package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.o_2
import com.netflix.nfgsdk.internal.graphql.data.type.Handle
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PublicIdentity

/**
 * Selections for an entity's id and its public identity handle
 */
internal object PublicIdentitySelections {
  /**
   * The handle is read only through fullHandle, and nothing else on it is selected.
   */
  private val handleFullSelections: List<o_2> = listOf(
    i_2.a_2("fullHandle", InterfaceProxyHelper.metric).c(),
  )

  /**
   * __typename comes back with publicIdentity, so the response names the concrete type it resolved
   * to.
   */
  private val publicIdentityFields: List<o_2> = listOf(
    i_2.a_2("__typename", k_2.b(InterfaceProxyHelper.metric)).c(),
    i_2.a_2("handle", Handle.type).d(handleFullSelections).c(),
  )

  val selections: List<o_2> = listOf(
    i_2.a_2("id", k_2.b(IdType.type)).c(),
    i_2.a_2("publicIdentity", PublicIdentity.accessor).d(publicIdentityFields).c(),
  )
}
