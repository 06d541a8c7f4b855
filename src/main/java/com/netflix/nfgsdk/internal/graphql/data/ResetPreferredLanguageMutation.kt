/*
 * Describes a mutation with no variables for the Apollo runtime: rootField supplies the selection
 * tree, adapter() parses the reply into Data, and serializeVariables writes nothing. Data nests a
 * typed result with a success branch carrying the game's language and an error branch carrying an
 * optional description.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ResetPreferredLanguageAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.ResetPreferredLanguage
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as MutationRoot

/**
 * Resets the current profile's preferred language for the game (ResetPreferredLanguageRequest).
 * It takes no variables.
 */
class ResetPreferredLanguageMutation : Mutation<ResetPreferredLanguageMutation.Data> {
  override fun adapter(): Adapter<Data> = ResetPreferredLanguageAdapters.ResetPreferredLanguageFieldAdapter.obj()

  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /** The persisted id is in no file of the first commit; the name stands for it. */
  override fun id(): String = OPERATION_NAME

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", MutationRoot.putMetric()).selections(ResetPreferredLanguage.selections).build()

  /**
   * Nothing is written, so no instance can differ from another in the variables it sends.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

  /**
   * Any two instances are equal because the class holds no state, and hashCode returns the same
   * constant for every instance, as equals requires.
   */
  override fun equals(other: Any?): Boolean = other is ResetPreferredLanguageMutation

  override fun hashCode(): Int = OPERATION_NAME.hashCode()

  data class Data(
    val ngpPlayer_resetPreferredLanguage: NgpPlayer_resetPreferredLanguage?,
  ) : Mutation.Data
  /**
   * __typename is always non-null, while both branch fields are nullable, so readers must check
   * which branch is set.
   */
  data class NgpPlayer_resetPreferredLanguage(
    val __typename: String,
    val onNGPPlayer_ResetPreferredLanguageSuccess: OnNGPPlayer_ResetPreferredLanguageSuccess?,
    val onNGPPlayer_ResetPreferredLanguageError: OnNGPPlayer_ResetPreferredLanguageError?,
  )
  data class OnNGPPlayer_ResetPreferredLanguageError(
    val description: String?,
  )
  data class OnNGPPlayer_ResetPreferredLanguageSuccess(
    val preferredLanguageForGame: String,
  )

  companion object {
    /**
     * This value serves as id(), as name() and as the hash, so changing it changes all three.
     */
    const val OPERATION_NAME = "ngpPlayerResetPreferredLanguage"
  }
}
