/*
 * Describes the ngpCreateGamingWebSocketAccessToken field, which takes the accessToken variable
 * and returns an outcome that is either a success or a failure. The outcome list selects
 * __typename and one fragment per outcome type. The root list wraps that outcome in the field
 * together with its argument, and root() hands back that one list.
 */
package com.netflix.nfgsdk.internal.graphql.data.metricqueries

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.GamingTokenFailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCreateGamingWebSocketAccessTokenOutcome

/**
 * The fields of ngpCreateGamingWebSocketAccessToken, as GamingTokenAdapters reads them: the token and
 * nonce of a success, the reason of a failure.
 */
object WebsocketAccessTokenSelections {
  /**
   * The fragment that applies is chosen by __typename. A
   * NGPCreateGamingWebSocketAccessTokenSuccess fills gamingWebSocketAccessToken and nonceB64, and
   * a NGPCreateGamingWebSocketAccessTokenFailure fills reason. All three fields are declared
   * non-null within their fragment.
   */
  private val outcome: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
      CompiledFragment.Builder("NGPCreateGamingWebSocketAccessTokenSuccess", listOf("NGPCreateGamingWebSocketAccessTokenSuccess"))
          .selections(listOf(
              CompiledField.Builder("gamingWebSocketAccessToken", InterfaceProxyHelper.metric.notNull()).build(),
              CompiledField.Builder("nonceB64", InterfaceProxyHelper.metric.notNull()).build()))
          .build(),
      CompiledFragment.Builder("NGPCreateGamingWebSocketAccessTokenFailure", listOf("NGPCreateGamingWebSocketAccessTokenFailure"))
          .selections(listOf(CompiledField.Builder("reason", GamingTokenFailureReason.type.notNull()).build()))
          .build()
  )

  /**
   * Built after outcome because it nests that list. The operation must declare an accessToken
   * variable, and the field's type is marked non-null here.
   */
  private val root: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpCreateGamingWebSocketAccessToken", NGPCreateGamingWebSocketAccessTokenOutcome.getMetric().notNull())
          .arguments(listOf(CompiledArgument("accessToken", CompiledVariable("accessToken"))))
          .selections(outcome)
          .build()
  )

  /**
   * Returns the same prebuilt list on every call, with no copying or rebuilding.
   */
  fun root(): List<CompiledSelection> = root
}
