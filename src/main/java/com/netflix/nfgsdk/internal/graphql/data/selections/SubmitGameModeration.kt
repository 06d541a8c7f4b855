/*
 * Compiled selections for the submitGameModerationRequest field, which the response returns under
 * the alias reportPlayer. Its request argument comes from the operation variable input, and its
 * non-null result reads isSuccess only when __typename is GameModerationResponse.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean as BooleanScalar
import com.netflix.nfgsdk.internal.graphql.data.type.GameModerationPayload
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

internal object SubmitGameModeration {
  /**
   * isSuccess is nullable, so a matching response may carry the fragment without a success flag.
   */
  private val successFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("isSuccess", BooleanScalar.type).build()
    )

  private val responseSelections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
      CompiledFragment.Builder("GameModerationResponse", listOf("GameModerationResponse"))
        .selections(successFields)
        .build(),
    )

  /**
   * Three names differ here. The response JSON holds the result under reportPlayer rather than the
   * field name, and the argument is named request while its variable is named input. Each string
   * must match its own side, so renaming only one of them leaves the argument or the result
   * unmatched.
   */
  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        "submitGameModerationRequest",
        GameModerationPayload.type().notNull(),
      )
      .alias("reportPlayer")
      .arguments(listOf(CompiledArgument("request", CompiledVariable("input"))))
      .selections(responseSelections)
      .build()
  )
}
