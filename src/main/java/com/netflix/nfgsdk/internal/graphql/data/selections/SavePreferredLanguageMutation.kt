/*
 * Describes the response of a mutation that saves the player's preferred language. The result's
 * concrete type decides what is read: a success carries the saved language, and either of two
 * error types carries a description. The result selects __typename, and each of the three
 * fragments lists exactly one possible type, so only the matching one applies. For example,
 * __typename NGPPlayer_PreferredLanguageInvalidError yields only description. The field lists sit
 * above resultFields because Kotlin initializes object properties in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.SavePreferredLanguageResult
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString as StringScalar

object SavePreferredLanguageMutation {

  /**
   * StringScalar in this file is the import alias for GraphQLString, not the StringScalar type
   * that the other objects in this package import. preferredLanguageForGame is non-null on
   * success.
   */
  private val preferredLanguageField: List<CompiledSelection> = listOf(
          CompiledField.Builder("preferredLanguageForGame", StringScalar.type.notNull())
                  .build()
  )

  /**
   * descriptionField and errorDescriptionField hold the same single nullable field. They are
   * separate lists, one per error fragment, so either can change without affecting the other.
   */
  private val descriptionField: List<CompiledSelection> = listOf(
          CompiledField.Builder("description", StringScalar.type)
                  .build()
  )

  private val errorDescriptionField: List<CompiledSelection> = listOf(
          CompiledField.Builder("description", StringScalar.type)
                  .build()
  )

  private val resultFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("__typename", StringScalar.type.notNull())
                  .build(),
          CompiledFragment.Builder(
                  "NGPPlayer_SavePreferredLanguageSuccess", listOf(
                  "NGPPlayer_SavePreferredLanguageSuccess"
          ))
                  .selections(preferredLanguageField)
                  .build(),
          CompiledFragment.Builder(
                  "NGPPlayer_PreferredLanguageInvalidError", listOf(
                  "NGPPlayer_PreferredLanguageInvalidError"
          ))
                  .selections(descriptionField)
                  .build(),
          CompiledFragment.Builder(
                  "NGPPlayer_SavePreferredLanguageError", listOf(
                  "NGPPlayer_SavePreferredLanguageError"
          ))
                  .selections(errorDescriptionField)
                  .build()
  )

  /**
   * Root selection: saves the preferred language passed in the `preferredLanguage` variable.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
          CompiledField.Builder("ngpPlayer_savePreferredLanguage", SavePreferredLanguageResult.set())
                  .arguments(listOf(CompiledArgument("preferredLanguage", CompiledVariable("preferredLanguage"))))
                  .selections(resultFields)
                  .build()
  )
}
