/*
 * Selects __typename and an inline fragment on PinotHawkinsButton whose fields come from
 * PinotActionSelections.selections(), called once when the object initializes. The resulting list
 * is stored directly rather than rebuilt by a getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

object PinotHawkinsButtonFragment {
  val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringType.type.notNull()).build(),
      CompiledFragment.Builder("PinotHawkinsButton", listOf("PinotHawkinsButton"))
          .selections(PinotActionSelections.selections())
          .build()
  )
}
