/*
 * Holds a single required ID-typed field as a compiled selection, returned as the same list
 * instance on every read of fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType

object EntityNameFragment {
  private val nameFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("", IdType.type.notNull()).build()
  )

  val fields: List<CompiledSelection>
    get() = nameFields
}
