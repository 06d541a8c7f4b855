/*
 * Holds the schema object NGPPlayer_SavePreferredLanguageError; for Java callers, its getter is
 * named diff.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SetLanguageServiceError {
  companion object Metric {
    @get:JvmName("diff")
    val metric: ObjectType = ObjectType(
      type = "NGPPlayer_SavePreferredLanguageError"
    )
  }
}
