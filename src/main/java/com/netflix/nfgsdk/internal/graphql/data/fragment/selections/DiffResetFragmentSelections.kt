package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PresenceFieldsSelections

/*
 * The selections of the player fragment DiffResetFragment (the sender's presence) under the name the
 * received invitations call: those of the presence fields.
 */

object PlayerAvatarSelections {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = PresenceFieldsSelections.selections
}
