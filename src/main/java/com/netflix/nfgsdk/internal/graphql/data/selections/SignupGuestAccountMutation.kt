/*
 * Declares the selection tree for creating a guest account, reading back the signup flow state and
 * the created account. The root field's options argument is a map with one entry, locale, bound to
 * the locale variable. Its selections combine the shared signup flow state fragment with an
 * account field whose contents come from the shared account fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Account as AccountResult
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SignupResult

// Compiled selection set of the ngpSignupGuestAccount call.
object SignupGuestAccountMutation {
  /**
   * Account fields come from AccountFragmentSelections.selections and apply only when the returned
   * __typename is Account.
   */
  private val account: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder("Account", listOf("Account"))
          .selections(AccountFragmentSelections.selections)
          .build()
  )

  /**
   * The account field sits beside the NGPSignupFlowState fragment rather than inside it, so
   * account is requested whatever __typename comes back, while the flow state fields need a match.
   */
  private val ngpSignupGuestAccount: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder("NGPSignupFlowState", listOf("NGPSignupFlowState"))
          .selections(SignupFlowStateFragmentSelections.root())
          .build(),
      CompiledField.Builder("account", AccountResult.type)
          .selections(account)
          .build()
  )

  /**
   * options is built inline with only locale, so the caller passes the locale variable rather than
   * a whole options object. The result type is not wrapped in notNull.
   */
  private val guestAccountQuery: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpSignupGuestAccount", SignupResult.type)
          .arguments(
              listOf(
                  CompiledArgument("options", mapOf<String, Any>("locale" to CompiledVariable("locale")))
              )
          )
          .selections(ngpSignupGuestAccount)
          .build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = guestAccountQuery
}
