/*
 * Holds the parsed answer of CreateAutoLoginTokenMutation: one non-null token string.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Mutation

class AutoLoginTokenOperation {
  data class Data(
    val createAutoLoginToken: String,
  ) : Mutation.Data
}
