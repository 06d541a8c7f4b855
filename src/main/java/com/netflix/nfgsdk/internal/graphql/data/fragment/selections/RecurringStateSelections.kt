package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime

/**
 * The fields of a leaderboard's NGPLeaderboard_RecurringState, as ScheduleAdapters reads them into RecurringStateEntries.
 */
object RecurringStateSelections {
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder("nextStartDate", DateTime.type).build(),
      CompiledField.Builder("startDate", DateTime.type.notNull()).build()
  )
}
