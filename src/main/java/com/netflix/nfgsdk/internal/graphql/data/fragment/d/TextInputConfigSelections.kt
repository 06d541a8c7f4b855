/*
 * Selects an input field's configuration: its label text, validation pattern, masking flag, length
 * bounds and value. Every field here is nullable, so a reader must allow for any of them to be
 * missing.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.LabelType

public object TextInputConfigSelections {
  /**
   * This value is the label's text, separate from the top-level value field in fields below.
   */
  private val labelFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("value", InterfaceProxyHelper.metric).build()
  )

  @JvmStatic
  @get:JvmName("fields")
  public val fields: List<CompiledSelection> = listOf(
    CompiledField.Builder("label", LabelType.type).selections(labelFields).build(),
    CompiledField.Builder("validationPattern", InterfaceProxyHelper.metric).build(),
    CompiledField.Builder("masked", BooleanType.type).build(),
    CompiledField.Builder("minLength", IntType.type).build(),
    CompiledField.Builder("maxLength", IntType.type).build(),
    CompiledField.Builder("value", InterfaceProxyHelper.metric).build()
  )
}
