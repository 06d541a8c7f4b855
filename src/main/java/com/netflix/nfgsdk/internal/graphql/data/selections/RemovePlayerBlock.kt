/*
 * Compiled selections for the ngpPlayerPrivacy_removePlayerBlock mutation field, which is fed by
 * the operation variable input. __typename resolves its non-null result either to the success
 * fragment, which reads a nullable unblockedId, or to the not-found error fragment, which reads a
 * description. The lists are declared innermost first and composed into the root field.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.RemovePlayerBlockPayload
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

internal object RemovePlayerBlock {
  /**
   * Read only when __typename is NGPPlayerPrivacy_RemovePlayerBlockSuccess.
   */
  private val unblockedIdFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("unblockedId", IdScalar.type).build()
    )

  private val descriptionFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("description", StringScalar.type).build(),
    )

  /**
   * There are only two fragments, so an object of any other type yields __typename alone.
   */
  private val resultSelections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
      CompiledFragment.Builder(
          "NGPPlayerPrivacy_RemovePlayerBlockSuccess",
          listOf("NGPPlayerPrivacy_RemovePlayerBlockSuccess"),
        )
        .selections(unblockedIdFields)
        .build(),
      CompiledFragment.Builder(
          "NGPPlayerPrivacy_PlayerBlockNotFoundError",
          listOf("NGPPlayerPrivacy_PlayerBlockNotFoundError"),
        )
        .selections(descriptionFields)
        .build(),
    )

  /**
   * The argument name and the variable name are both input. If the operation variable is renamed,
   * the CompiledVariable string must change to match.
   */
  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpPlayerPrivacy_removePlayerBlock", RemovePlayerBlockPayload.getMetric().notNull())
      .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
      .selections(resultSelections)
      .build()
  )
}
