/*
 * Describes, as Apollo compiled selections, a query that reads one account field, whose object
 * carries __typename plus the fields of AccountFragmentSelections applied through a fragment on
 * Account. Apollo's runtime walks this tree, for example when it writes or reads normalized cache
 * records.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Account
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

internal object AccountQuery {
  /**
   * Declared above selections because object properties initialize in declaration order. The
   * Account fragment applies only when the returned __typename matches Account.
   */
  private val accountSelections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
      CompiledFragment.Builder("Account", listOf("Account"))
        .selections(AccountFragmentSelections.selections)
        .build(),
    )

  /**
   * JvmStatic with the getter renamed lets Java call AccountQuery.selections() directly instead of
   * getSelections().
   */
  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("account", Account.getType())
      .selections(accountSelections)
      .build()
  )
}
