/*
 * Holds the fixed selection tree for the ngpAccountUpgrade mutation field. The field passes the
 * operation variable options through as its options argument, so the operation must declare that
 * variable. The result reads __typename and, only when that is NGPSignupFlowState, the shared
 * flow-state fields from skipLines.root(). getMetric() hands out the prebuilt root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateFragmentSelections as skipLines
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented

object NgpAccountUpgradeMutationSelections {
  /**
   * Declared above getMetric because object properties initialize top-down, and the root field
   * nests this list. Any result type other than NGPSignupFlowState gets only __typename read.
   */
  private val set: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "__typename", InterfaceProxyHelper.metric.notNull()).build(),
      CompiledFragment.Builder(
          "NGPSignupFlowState", listOf("NGPSignupFlowState"))
          .selections(skipLines.root())
          .build()
  )

  /**
   * No notNull wrapper is applied here to the ngpAccountUpgrade field type.
   */
  private val getMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "ngpAccountUpgrade",
          SocialPlayerCardPresented.putMetric.CompositeMetrics())
          .arguments(listOf(CompiledArgument("options", CompiledVariable("options"))))
          .selections(set)
          .build()
  )

  @JvmStatic
  @JvmName("getMetric")
  fun getMetric(): List<CompiledSelection> = getMetric
}
