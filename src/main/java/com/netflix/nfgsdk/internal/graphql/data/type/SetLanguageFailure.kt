/*
 * Holds the schema object NGPPlayer_PreferredLanguageInvalidError, a member of the save-language
 * outcome union; set() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SetLanguageFailure {
  public companion object putMetric {
    private val type: ObjectType = ObjectType(
      "NGPPlayer_PreferredLanguageInvalidError",
      )

    public fun set(): ObjectType = type
  }
}
