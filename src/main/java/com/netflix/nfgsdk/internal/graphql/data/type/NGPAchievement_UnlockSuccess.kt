/*
 * Exposes one ObjectType named NGPAchievement_UnlockSuccess through its companion, built once when
 * that companion first initialises.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPAchievement_UnlockSuccess {
  public companion object {
    public val type: ObjectType = ObjectType("NGPAchievement_UnlockSuccess")
  }
}
