/*
 * Holds one non-null tokenScope value whose type is SignupErrorReason.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.data.type.SignupErrorReason

data class TokenScopeInput(
  val tokenScope: SignupErrorReason,
)
