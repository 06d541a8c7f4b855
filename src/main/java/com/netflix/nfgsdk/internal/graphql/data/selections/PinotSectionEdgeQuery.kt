/*
 * Describes the response of a query for one section edge by id. The root field takes its id
 * argument from the sectionEdgeId variable and returns a PinotSectionEdge that may be null. Its
 * fields come from a single PinotSectionEdge fragment, guarded by __typename. sectionEdgeFragments
 * must stay above selections because Kotlin initializes object properties in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PinotSectionEdgeSelections
import com.netflix.nfgsdk.internal.graphql.data.type.PinotSectionEdge
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

object PinotSectionEdgeQuery {

  private val sectionEdgeFragments: List<CompiledSelection> = listOf(
          CompiledField.Builder("__typename", StringScalar.type.notNull())
                  .build(),
          CompiledFragment.Builder(
                  "PinotSectionEdge", listOf(
                  "PinotSectionEdge"
          ))
                  .selections(PinotSectionEdgeSelections.putMetric())
                  .build()
  )

  /**
   * Root selection: the section edge whose id is in the `sectionEdgeId` variable.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
          CompiledField.Builder("pinotSectionEdgeById", PinotSectionEdge.type)
                  .arguments(listOf(CompiledArgument("id", CompiledVariable("sectionEdgeId"))))
                  .selections(sectionEdgeFragments)
                  .build()
  )
}
