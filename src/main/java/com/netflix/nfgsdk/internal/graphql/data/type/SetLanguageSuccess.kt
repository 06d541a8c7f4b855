/*
 * Holds the schema object NGPPlayer_SavePreferredLanguageSuccess, which is the success member of
 * the save-language outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SetLanguageSuccess {
  public companion object Alias {
    public val type: ObjectType = ObjectType(
      name = "NGPPlayer_SavePreferredLanguageSuccess"
    )
  }
}
