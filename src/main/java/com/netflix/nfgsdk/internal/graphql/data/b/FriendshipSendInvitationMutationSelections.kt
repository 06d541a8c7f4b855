/*
 * Lays out the compiled selections of the send-invitation mutation: a single root field that takes
 * the input variable and returns one of six concrete result types. The __typename field decides
 * which inline fragment applies. Success yields receiverId, and each of the five error types
 * yields its own description. selections() returns the root list, which the object builds once, at
 * first use, from the smaller lists above it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SendInvitationResult

/** Compiled selections of the ngpFriendship_sendInvitation mutation. */
object FriendshipSendInvitationMutationSelections {
  /**
   * Shared by __typename and by every description field below.
   */
  private val stringScalar = GraphQLString.Companion
  private val receiverIdFields = listOf<CompiledSelection>(
    CompiledField.Builder("receiverId", GraphQLID.type).build()
  )

  /**
   * The five error lists are identical but separate, so a field added to one reaches only that
   * error type's fragment.
   */
  private val duplicateInvitationFields = listOf<CompiledSelection>(
    CompiledField.Builder("description", stringScalar.type).build()
  )

  private val alreadyExistsFields = listOf<CompiledSelection>(
    CompiledField.Builder("description", stringScalar.type).build()
  )

  private val sendInvitationErrorFields = listOf<CompiledSelection>(
    CompiledField.Builder("description", stringScalar.type).build()
  )

  private val limitErrorFields = listOf<CompiledSelection>(
    CompiledField.Builder("description", stringScalar.type).build()
  )

  private val associatedLimitFields = listOf<CompiledSelection>(
    CompiledField.Builder("description", stringScalar.type).build()
  )

  /**
   * Each fragment names one type as both its condition and its only possible type, so at most one
   * fragment matches a given __typename; a type not listed here returns only __typename.
   */
  private val invitationResults = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", stringScalar.type.notNull()).build(),
    CompiledFragment.Builder("NGPFriendship_SendInvitationSuccess", listOf("NGPFriendship_SendInvitationSuccess")).selections(receiverIdFields).build(),
    CompiledFragment.Builder("NGPFriendship_DuplicateInvitationError", listOf("NGPFriendship_DuplicateInvitationError")).selections(duplicateInvitationFields).build(),
    CompiledFragment.Builder("NGPFriendship_FriendshipAlreadyExistsError", listOf("NGPFriendship_FriendshipAlreadyExistsError")).selections(alreadyExistsFields).build(),
    CompiledFragment.Builder("NGPFriendship_SendInvitationError", listOf("NGPFriendship_SendInvitationError")).selections(sendInvitationErrorFields).build(),
    CompiledFragment.Builder("NGPFriendship_CurrentPlayerFriendshipLimitError", listOf("NGPFriendship_CurrentPlayerFriendshipLimitError")).selections(limitErrorFields
        ).build(),
    CompiledFragment.Builder("NGPFriendship_AssociatedPlayerFriendshipLimitError", listOf("NGPFriendship_AssociatedPlayerFriendshipLimitError")).selections(associatedLimitFields
        ).build()
  )

  /**
   * The input argument is bound to the operation variable input rather than a literal, so its
   * value comes from the operation's serialized variables at request time; the result itself is
   * declared non-null.
   */
  private val sendInvitationRoot = listOf<CompiledSelection>(
    CompiledField.Builder("ngpFriendship_sendInvitation", SendInvitationResult.type.notNull()).arguments(listOf(CompiledArgument("input",
        CompiledVariable("input")))
        ).selections(invitationResults)
        .build()
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> {
    // Returns the same list on every call; callers share it rather than getting a copy.
    return sendInvitationRoot
  }
}
