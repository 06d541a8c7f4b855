/*
 * Compiled selections for the oAuth2PKCEInit field, which returns a non-null result whose
 * __typename selects the OAuth2PKCEInitOutcome fragment. That fragment reads a required
 * codeChallenge and optional state and authorize_url strings. An object of any other type carries
 * only __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.OAuth2PkceInitResult
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

internal object OAuth2PkceInit {
  /**
   * Only codeChallenge is non-null, so state and authorize_url may be missing even from a matching
   * outcome.
   */
  private val initFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("codeChallenge", StringScalar.type.notNull()).build(),
      CompiledField.Builder("state", StringScalar.type).build(),
      CompiledField.Builder("authorize_url", StringScalar.type).build(),
    )

  private val outcomeFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
      CompiledFragment.Builder("OAuth2PKCEInitOutcome", listOf("OAuth2PKCEInitOutcome"))
        .selections(initFields)
        .build(),
    )

  /**
   * The field has no arguments. Java callers see it as the static selections().
   */
  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("oAuth2PKCEInit", OAuth2PkceInitResult.putMetric().notNull())
      .selections(outcomeFields)
      .build()
  )
}
