/*
 * Describes, as a fixed tree of Apollo compiled selections, which fields the ngpCheckAccess query
 * requests and how its response is shaped. Leaf lists come first, each enclosing list embeds the
 * ones above it, and the tree ends in the single root field that selections() returns. Where a
 * field can resolve to more than one concrete type, a __typename field sits beside
 * type-conditioned fragments so the matching branch can be read. Every list is built once when the
 * object initialises and is then shared by all callers.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAccessDeniedErrorAction as AccessDeniedAction
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAccessToken as AccessToken
import com.netflix.nfgsdk.internal.graphql.data.type.CheckAccessResult
import com.netflix.nfgsdk.internal.graphql.data.type.Epoch
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LimitsExceededReason
import com.netflix.nfgsdk.internal.graphql.data.type.LimitsResult
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedStringType as LocalizedString

/** Compiled selections of the ngpCheckAccess query. */
object CheckAccessSelections {
  private val stringScalar = GraphQLString.Companion
  /**
   * Each list is read while the lists that embed it are built, so it must stay declared above
   * them.
   */
  private val tokenFields = listOf<CompiledSelection>(
    CompiledField.Builder("token", stringScalar.type.notNull()).build()
  )

  private val ngpTokenFields = listOf<CompiledSelection>(
    CompiledField.Builder("ngpToken", stringScalar.type.notNull()).build()
  )

  private val valueFields = listOf<CompiledSelection>(
    CompiledField.Builder("value", stringScalar.type).build()
  )

  private val localizedStringType = LocalizedString.CompositeMetrics

  /**
   * These fields are used by the NGPLimitsExceededError branch; neither is marked notNull, so
   * either may come back null.
   */
  private val localizedReasonFields = listOf<CompiledSelection>(
    CompiledField.Builder("reason", LimitsExceededReason.type).build(),
    CompiledField.Builder("localizedString", localizedStringType.getMetric()).selections(valueFields).build()
  )

  /**
   * The non-null __typename decides which fragment applies: NGPLimits yields ngpToken, and
   * NGPLimitsExceededError yields the reason with its localized text.
   */
  private val limitsFields = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", stringScalar.type.notNull()).build(),
    CompiledFragment.Builder("NGPLimits", listOf("NGPLimits")).selections(ngpTokenFields).build(),
    CompiledFragment.Builder("NGPLimitsExceededError", listOf("NGPLimitsExceededError")).selections(localizedReasonFields)
        .build()
  )

  /**
   * These are the fields of a granted access; only limits is required, while the expiration epoch
   * and the renewed token may be null.
   */
  private val accessFields = listOf<CompiledSelection>(
    CompiledField.Builder("ngpTokenExpirationEpoch", Epoch.type).build(),
    CompiledField.Builder("renewedAccessToken", AccessToken.CompositeMetrics()).selections(tokenFields).build(),
    CompiledField.Builder("limits", LimitsResult.getType().notNull()).selections(limitsFields).build()
  )

  private val actionValueFields = listOf<CompiledSelection>(
    CompiledField.Builder("value", stringScalar.type).build()
  )

  /**
   * In the denied branch, action is required and the localized message is optional.
   */
  private val actionFields = listOf<CompiledSelection>(
    CompiledField.Builder("action", AccessDeniedAction.getMetric().notNull()).build(),
    CompiledField.Builder("localizedString", localizedStringType.getMetric()).selections(actionValueFields).build()
  )

  private val accessResultFields = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", stringScalar.type.notNull()).build(),
    CompiledFragment.Builder("NGPAccess", listOf("NGPAccess")).selections(accessFields).build(),
    CompiledFragment.Builder("NGPAccessDeniedError", listOf("NGPAccessDeniedError")).selections(actionFields).build()
  )

  /**
   * Each argument is bound to a query variable by name; ngpPlayToken reads the variable ngpToken,
   * so the operation must declare that name.
   */
  private val checkAccessRoot = listOf<CompiledSelection>(
    CompiledField.Builder("ngpCheckAccess", CheckAccessResult.type).arguments(listOf(CompiledArgument("gameplaySessionId",
        CompiledVariable("gameplaySessionId")),
        CompiledArgument("gamerAccessToken", CompiledVariable("gamerAccessToken")),
        CompiledArgument("ngpPlayToken", CompiledVariable("ngpToken")))).selections(accessResultFields).build()
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> {
    // Every call returns the same list instance that was built at initialisation.
    return checkAccessRoot
  }
}
