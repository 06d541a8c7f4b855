/*
 * Describes the response of a query for the current player and the friendship invitations it has
 * received. Each invitation carries its timestamps and the sending player's identity, profile,
 * avatar and status fragments. The tree runs ngpCurrentPlayer → NGPCurrentPlayer fragment → id and
 * invitations → createdAt, readAt and sender → four NGPPlayer fragments. Each level selects
 * __typename so a reader can match the concrete type against a fragment's possible types before
 * applying its fields. The lists are declared bottom-up because Kotlin initializes object
 * properties in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerAvatarSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerIdentitySelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerProfileSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerStatusSelections
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar
import com.netflix.nfgsdk.internal.graphql.data.type.FriendshipInvitation
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

object CurrentPlayerQuery {

  /**
   * Four separate NGPPlayer fragments, each taking its fields from a shared selections object. All
   * four apply together whenever sender's __typename is NGPPlayer, and a field named in more than
   * one of them resolves to the same response key.
   */
  private val playerFragments: List<CompiledSelection> = listOf(
          CompiledField.Builder("__typename", StringScalar.type.notNull())
                  .build(),
          CompiledFragment.Builder(
                  "NGPPlayer", listOf(
                  "NGPPlayer"
          ))
                  .selections(PlayerIdentitySelections.selections)
                  .build(),
          CompiledFragment.Builder(
                  "NGPPlayer", listOf(
                  "NGPPlayer"
          ))
                  .selections(PlayerProfileSelections.selections)
                  .build(),
          CompiledFragment.Builder(
                  "NGPPlayer", listOf(
                  "NGPPlayer"
          ))
                  .selections(PlayerAvatarSelections.selections)
                  .build(),
          CompiledFragment.Builder(
                  "NGPPlayer", listOf(
                  "NGPPlayer"
          ))
                  .selections(PlayerStatusSelections.selections)
                  .build()
  )

  /**
   * readAt is the only nullable field here; createdAt and sender must be present in every
   * invitation.
   */
  private val messageFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("createdAt", DateTimeScalar.type.notNull())
                  .build(),
          CompiledField.Builder("readAt", DateTimeScalar.type)
                  .build(),
          CompiledField.Builder("sender", NGPPlayer.putMetric().notNull())
                  .selections(playerFragments)
                  .build()
  )

  private val friendsFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("id", IdScalar.type.notNull())
                  .build(),
          CompiledField.Builder(
                  "friendshipReceivedInvitations",
                  FriendshipInvitation.type.notNull().list().notNull()
          )
                  .selections(messageFields)
                  .build()
  )

  private val currentPlayerFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("__typename", StringScalar.type.notNull())
                  .build(),
          CompiledFragment.Builder(
                  "NGPCurrentPlayer", listOf(
                  "NGPCurrentPlayer"
          ))
                  .selections(friendsFields)
                  .build()
  )

  /**
   * Root selection: the current player with the friendship invitations it received.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
          CompiledField.Builder("ngpCurrentPlayer", NGPCurrentPlayer.type)
                  .selections(currentPlayerFields)
                  .build()
  )
}
