/*
 * Selects a required block object and, inside it, a required status and an optional creation time.
 * The inner list is declared first because blockFields reads it while the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Block
import com.netflix.nfgsdk.internal.graphql.data.type.BlockStatus
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime

object BlockFragment {
  private val blockDetailFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("status", BlockStatus.getMetric().notNull()).build(),
      CompiledField.Builder("createdAt", DateTime.type).build()
  )

  private val blockFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("block", Block.ngpPlayerPrivacyBlock().notNull()).selections(blockDetailFields).build()
  )

  val fields: List<CompiledSelection>
    get() = blockFields
}
