package com.netflix.nfgsdk.internal.graphql.data.metricqueries

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationResolved
import com.netflix.nfgsdk.internal.graphql.data.type.onReceive

/**
 * The fields of ngpPlayer_suggestHandle, as SuggestHandleMutation_ResponseAdapter reads them: the
 * suggested handle and when the next one may be asked for. The field that the two error types
 * carry is named only by that adapter's hidden strings, so it is not selected here.
 */
object UpiSuggestHandleSelections {
  private val outcome: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
      CompiledFragment.Builder("NGPPlayer_SuggestedHandle", listOf("NGPPlayer_SuggestedHandle"))
          .selections(listOf(
              CompiledField.Builder("handle", InterfaceProxyHelper.metric.notNull()).build(),
              CompiledField.Builder("nextAvailableAfterMillis", onReceive.getMetric.type.notNull()).build()))
          .build()
  )

  private val root: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpPlayer_suggestHandle", PushNotificationResolved.type.notNull())
          .arguments(listOf(CompiledArgument("enabled", CompiledVariable("enabled"))))
          .selections(outcome)
          .build()
  )

  fun root(): List<CompiledSelection> = root
}
