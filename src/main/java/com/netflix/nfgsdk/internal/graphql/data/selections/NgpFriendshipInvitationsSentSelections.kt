/*
 * Describes, as nested Apollo CompiledSelection lists, a query for the current player's id and the
 * friendship invitations that player has sent. Each invitation's receiver takes its profile fields
 * from a shared fragment list. The innermost list, receiver, is referenced by
 * friendshipSentInvitations, then by the current player lists, and finally by the root
 * ngpCurrentPlayer field exposed through root.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PlayerProfileFragment as PlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.NgpCurrentPlayerResult as CurrentPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_SentInvitation as FriendshipInvitation
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer as PlayerResult

// Compiled selection set of the current player's sent friendship invitations.
object NgpFriendshipInvitationsSentSelections {
  /**
   * Receiver fields come from PlayerFragmentSelections.fields and apply only when __typename is
   * NGPPlayer, so changing that shared list changes this query too.
   */
  private val receiver: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer"))
          .selections(PlayerFragmentSelections.fields)
          .build()
  )

  /**
   * Each invitation must carry both createdAt and a receiver, since both are wrapped in notNull.
   */
  private val friendshipSentInvitations: List<CompiledSelection> = listOf(
      CompiledField.Builder("createdAt", DateTime.type.notNull()).build(),
      CompiledField.Builder("receiver", PlayerResult.putMetric().notNull())
          .selections(receiver)
          .build()
  )

  /**
   * friendshipSentInvitations is a non-null list of non-null items. An empty list is valid, but a
   * missing list or a null entry is not.
   */
  private val asNGPCurrentPlayer: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("friendshipSentInvitations", FriendshipInvitation.type.notNull().list().notNull())
          .selections(friendshipSentInvitations)
          .build()
  )

  /**
   * These fields apply only when the returned __typename is NGPCurrentPlayer; for any other type
   * only __typename is read.
   */
  private val ngpCurrentPlayer: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder("NGPCurrentPlayer", listOf("NGPCurrentPlayer"))
          .selections(asNGPCurrentPlayer)
          .build()
  )

  /**
   * The root field takes no arguments and is not wrapped in notNull, so the response may hold null
   * here.
   */
  private val currentPlayerQuery: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpCurrentPlayer", CurrentPlayerResult.type)
          .selections(ngpCurrentPlayer)
          .build()
  )

  @JvmStatic
  val root: List<CompiledSelection>
    get() = currentPlayerQuery
}
