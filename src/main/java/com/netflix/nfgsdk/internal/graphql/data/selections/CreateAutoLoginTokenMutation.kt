/*
 * Describes the response shape of a mutation with one root field, createAutoLoginToken, a non-null
 * string. Its scope argument takes its value from the tokenScope variable, and because the two
 * names differ, each must match the operation text separately.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

object CreateAutoLoginTokenMutation {

  /**
   * Root selection: the token created for the scope in the `tokenScope` variable.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
          CompiledField.Builder("createAutoLoginToken", StringScalar.type.notNull())
                  .arguments(listOf(CompiledArgument("scope", CompiledVariable("tokenScope"))))
                  .build()
  )
}
