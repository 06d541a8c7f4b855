/*
 * Compiled selections for ngpPlayer_resetPreferredLanguage, a field with no arguments whose result
 * is distinguished by __typename. The success fragment reads a required preferredLanguageForGame
 * string and the error fragment reads an optional description. The root field's type has no
 * notNull applied here.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.ResetPreferredLanguageOutcome as PlayerLanguage
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

internal object ResetPreferredLanguage {
  /**
   * Declared non-null, unlike the description read on the error branch.
   */
  private val successFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("preferredLanguageForGame", StringScalar.type.notNull()).build()
    )

  private val errorFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("description", StringScalar.type).build(),
    )

  /**
   * __typename is selected ahead of the fragments so the runtime can decide which of the two field
   * sets applies to the returned object.
   */
  private val resetSelections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
      CompiledFragment.Builder(
          "NGPPlayer_ResetPreferredLanguageSuccess",
          listOf("NGPPlayer_ResetPreferredLanguageSuccess"),
        )
        .selections(successFields)
        .build(),
      CompiledFragment.Builder(
          "NGPPlayer_ResetPreferredLanguageError",
          listOf("NGPPlayer_ResetPreferredLanguageError"),
        )
        .selections(errorFields)
        .build(),
    )

  /**
   * No arguments are passed, so this field's cache key is only its name.
   */
  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpPlayer_resetPreferredLanguage", PlayerLanguage.type)
      .selections(resetSelections)
      .build()
  )
}
