/*
 * Selects only the value of a localized string, resolved for the operation's locale variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

public object LocalizedStringSelections {
  /**
   * value may be null. The locale argument is filled from the operation's variables at run time
   * and is part of the cached field key.
   */
  @JvmStatic
  @get:JvmName("selections")
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("value", InterfaceProxyHelper.metric).arguments(listOf(
      CompiledArgument("locale", CompiledVariable("locale"))
    )).build()
  )
}
