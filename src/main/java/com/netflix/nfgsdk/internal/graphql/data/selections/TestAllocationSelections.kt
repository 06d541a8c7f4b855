/*
 * Describes the allocateSyntheticTests request. It has one argument, payload, bound to the appData
 * variable, and returns a list whose elements each carry a non-null testId and cell.
 * allocateSelections() returns the single stored list on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StartCursor
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt as TestRecord

object TestAllocationSelections {
  /**
   * Both fields use TestRecord.type wrapped in notNull(), so each returned element must carry both
   * values.
   */
  private val __allocateSyntheticTests: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "testId",
      type = TestRecord.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cell",
      type = TestRecord.type.notNull()
    ).build())

  /**
   * notNull() is applied before list(), which makes each element non-null but leaves the list
   * itself without a non-null wrapper. The operation must declare an appData variable for payload.
   */
  private val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "allocateSyntheticTests",
      type = StartCursor.type.notNull().list()
    ).arguments(
      arguments = listOf(
        CompiledArgument(
          name = "payload",
          value = CompiledVariable("appData")
        )
      )
    ).selections(
      selections = __allocateSyntheticTests
    ).build())

  /**
   *
   * allocateSyntheticTests
   */
  @JvmStatic
  public fun allocateSelections(): List<CompiledSelection> = __root
}
