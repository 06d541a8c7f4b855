/*
 * Compiled selections for the ngpPlayerPrivacy_addPlayerBlock mutation field, which takes its
 * input argument from the operation variable named input. The result's __typename picks one of
 * four fragments: a success that gives the blocked id, or one of three errors that each carry only
 * a description. The nested lists are declared innermost first and then composed into the single
 * root field.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayerPrivacyAddPlayerBlockOutcome as PlayerBlockPayload
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

internal object AddPlayerBlock {
  /**
   * Read only on success. blockedId is nullable, so a success object may still come back without
   * an id.
   */
  private val blockedIdFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("blockedId", IdScalar.type).build()
    )

  /**
   * The three error field lists are identical but are separate instances, one per fragment, so
   * changing one error's fields leaves the others as they are.
   */
  private val selfBlockFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("description", StringScalar.type).build(),
    )

  private val duplicateFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("description", StringScalar.type).build(),
    )

  private val notFoundFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("description", StringScalar.type).build(),
    )

  /**
   * __typename comes first and is non-null so the runtime can match it against each fragment's
   * possible types. An object whose type is none of the four gets only __typename.
   */
  private val resultSelections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
      CompiledFragment.Builder(
          "NGPPlayerPrivacy_AddPlayerBlockSuccess",
          listOf("NGPPlayerPrivacy_AddPlayerBlockSuccess"),
        )
        .selections(blockedIdFields)
        .build(),
      CompiledFragment.Builder(
          "NGPPlayerPrivacy_SelfPlayerBlockError",
          listOf("NGPPlayerPrivacy_SelfPlayerBlockError"),
        )
        .selections(selfBlockFields)
        .build(),
      CompiledFragment.Builder(
          "NGPPlayerPrivacy_DuplicatePlayerBlockError",
          listOf("NGPPlayerPrivacy_DuplicatePlayerBlockError"),
        )
        .selections(duplicateFields)
        .build(),
      CompiledFragment.Builder(
          "NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError",
          listOf("NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError"),
        )
        .selections(notFoundFields)
        .build(),
    )

  /**
   * CompiledVariable defers the value: input is looked up in the operation's variables at run
   * time, so its value becomes part of this field's cache key and different inputs are stored
   * separately.
   */
  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpPlayerPrivacy_addPlayerBlock", PlayerBlockPayload.type.notNull())
      .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
      .selections(resultSelections)
      .build()
  )
}
