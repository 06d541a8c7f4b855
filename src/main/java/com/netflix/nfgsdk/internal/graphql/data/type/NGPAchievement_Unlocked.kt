/*
 * Exposes one ObjectType constant naming the GraphQL type NGPAchievement_Unlocked, with no other
 * types listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPAchievement_Unlocked {
  public companion object {
    public val type: ObjectType = ObjectType("NGPAchievement_Unlocked")
  }
}
