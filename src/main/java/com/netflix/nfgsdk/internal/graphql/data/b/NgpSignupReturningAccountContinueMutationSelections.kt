/*
 * Holds the compiled selection set for continuing signup with a returning account. The result is
 * read through the shared signup flow state fragment, as with the other signup mutations.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledGraphQL
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateFragmentSelections as skipLines
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented

public object NgpSignupReturningAccountContinueMutationSelections {
  /**
   * Without __typename, the response could not be matched to the NGPSignupFlowState fragment.
   */
  private val diff: List<CompiledSelection> = listOf(CompiledField.Builder("__typename", CompiledGraphQL.b(com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper.set.metric)).build(), CompiledFragment.Builder("NGPSignupFlowState", listOf("NGPSignupFlowState")).selections(skipLines.root()).build())

  /**
   * Only flowKey comes from a variable. isTrialOnly is fixed to true here, so every request built
   * from this set sends true no matter what the caller passes.
   */
  private val CompositeMetrics: List<CompiledSelection> = listOf(CompiledField.Builder("ngpSignupReturningAccountContinue", SocialPlayerCardPresented.putMetric.CompositeMetrics()).arguments(listOf(CompiledArgument("flowKey", CompiledVariable("flowKey")), CompiledArgument("isTrialOnly", true))).selections(diff).build())

  // Root selection set of the ngpSignupReturningAccountContinue field.
  @JvmStatic
  @JvmName("CompositeMetrics")
  public fun CompositeMetrics(): List<CompiledSelection> = CompositeMetrics
}
