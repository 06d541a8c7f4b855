package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection

/*
 * The selections of the player fragment DiffResetFragment under the name the received invitations
 * call: it holds no field, so it selects none.
 */

object PlayerAvatarSelections {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = emptyList()
}
