/*
 * Describes the response shape for the ngpFriendship_removeFriend field as compiled selections
 * built from the inside out. The per-outcome field lists feed __root, and __root becomes the child
 * selections of the top field. The top field takes one argument, bound to the operation variable
 * "input". Its result is split by __typename into a success branch that reads playerId and two
 * failure branches that each read description. removeFriendSelections() returns the stored
 * top-level list, so every call gets the same list object.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString as StringScalar

object FriendshipRemoveSelections {
  /**
   * Applies only when the returned __typename is NGPFriendship_RemoveFriendSuccess. playerId has
   * no notNull() wrapper, so it may be absent.
   */
  private val __onSuccess: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "playerId",
      type = StringScalar.type
    ).build())

  /**
   * Holds the same single field as __onError but is a separate list, so each failure fragment owns
   * its selections and changing one leaves the other unchanged.
   */
  private val __onNotFound: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = InterfaceProxyHelper.metric
    ).build())

  private val __onError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = InterfaceProxyHelper.metric
    ).build())

  /**
   * __typename is requested first and is non-null because it decides which of the three fragments
   * applies. Each fragment lists exactly one possible type, so a result of any other type keeps
   * only __typename. This list must stay declared below the three lists it reads, because object
   * properties initialize from top to bottom.
   */
  private val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = InterfaceProxyHelper.metric.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPFriendship_RemoveFriendSuccess",
      possibleTypes = listOf("NGPFriendship_RemoveFriendSuccess")
    ).selections(
      selections = __onSuccess
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPFriendship_FriendshipNotFoundError",
      possibleTypes = listOf("NGPFriendship_FriendshipNotFoundError")
    ).selections(
      selections = __onNotFound
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPFriendship_RemoveFriendError",
      possibleTypes = listOf("NGPFriendship_RemoveFriendError")
    ).selections(
      selections = __onError
    ).build())

  /**
   * The top field is wrapped in notNull(), so it is declared as always present. "input" names an
   * operation variable whose value is supplied when the operation runs; it is not a literal.
   */
  private val __ngpFriendship_removeFriend: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpFriendship_removeFriend",
      type = NetflixTraceStatus.diff().notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument(
          name = "input",
          value = CompiledVariable("input")
        )
      )
    ).selections(
      selections = __root
    ).build())

  /**
   * Selections of the ngpFriendship_removeFriend mutation field.
   */
  @JvmStatic
  public fun removeFriendSelections(): List<CompiledSelection> = __ngpFriendship_removeFriend
}
