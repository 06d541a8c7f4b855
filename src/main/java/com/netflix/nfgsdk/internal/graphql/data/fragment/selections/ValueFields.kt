/*
 * Selects one field, value, with two arguments: format is fixed to the literal HTML, and locale is
 * taken from the operation variable locale, so only the locale changes from one execution to the
 * next.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

internal object ValueFields {
  val selections: List<CompiledSelection> = listOf(
    CompiledField.a_2("value", InterfaceProxyHelper.metric)
      .b(listOf(CompiledArgument("format", "HTML"), CompiledArgument("locale", CompiledVariable("locale"))))
      .c(),
  )
}
