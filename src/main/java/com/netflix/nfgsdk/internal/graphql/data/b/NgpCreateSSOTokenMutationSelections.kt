/*
 * Selects createSSOToken as a single non-null leaf field with no arguments and no nested
 * selections, and set() returns that one-element list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

object NgpCreateSSOTokenMutationSelections {
  private val diff: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "createSSOToken",
          InterfaceProxyHelper.metric.notNull()).build()
  )

  @JvmStatic
  @JvmName("set")
  fun set(): List<CompiledSelection> = diff
}
