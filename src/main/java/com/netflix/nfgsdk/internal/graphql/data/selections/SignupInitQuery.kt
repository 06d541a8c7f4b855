/*
 * Declares the selection tree for starting a signup flow, reading back __typename and the shared
 * signup flow state fragment. The root ngpSignupInit field takes its options argument whole from
 * the options variable, so the caller must supply that object.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SignupResult

// Compiled selection set of the ngpSignupInit call.
object SignupInitQuery {
  /**
   * Flow state fields come from SignupFlowStateFragmentSelections.root(), the same call the guest
   * account selections use, and apply only when __typename is NGPSignupFlowState.
   */
  private val ngpSignupInit: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder("NGPSignupFlowState", listOf("NGPSignupFlowState"))
          .selections(SignupFlowStateFragmentSelections.root())
          .build()
  )

  /**
   * The result type is not wrapped in notNull, so the response may hold null for ngpSignupInit.
   */
  private val signupInitQuery: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpSignupInit", SignupResult.type)
          .arguments(
              listOf(
                  CompiledArgument("options", CompiledVariable("options"))
              )
          )
          .selections(ngpSignupInit)
          .build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = signupInitQuery
}
