/*
 * Selects the renewSsoToken field, which takes the ssoToken variable. The outcome is either
 * SSOTokenRenewed, carrying a token, or SSOTokenNotRenewed, carrying a reason. The outcome list
 * nests into root, which root() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.FetchDirectionCompanion
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

/**
 * The fields of renewSsoToken, as RenewSsoTokenResponseAdapter reads them. The reason's enum has
 * no schema name in the code, so it carries its holder's name (type/LeaderboardEntry).
 */
object RenewSsoTokenSelections {
  /**
   * The token is non-null within SSOTokenRenewed. The reason has no notNull, so a not-renewed
   * result may carry a null reason. Other outcome types yield __typename alone.
   */
  private val outcome: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
      CompiledFragment.Builder("SSOTokenRenewed", listOf("SSOTokenRenewed"))
          .selections(listOf(CompiledField.Builder("token", InterfaceProxyHelper.metric.notNull()).build()))
          .build(),
      CompiledFragment.Builder("SSOTokenNotRenewed", listOf("SSOTokenNotRenewed"))
          .selections(listOf(CompiledField.Builder("reason", EnumType("LeaderboardEntry")).build()))
          .build()
  )

  /**
   * Built after outcome because it nests that list, and the operation must declare an ssoToken
   * variable.
   */
  private val root: List<CompiledSelection> = listOf(
      CompiledField.Builder("renewSsoToken", FetchDirectionCompanion.ssoTokenRenewalOutcome())
          .arguments(listOf(CompiledArgument("ssoToken", CompiledVariable("ssoToken"))))
          .selections(outcome)
          .build()
  )

  /**
   * Returns the same prebuilt list on every call.
   */
  fun root(): List<CompiledSelection> = root
}
