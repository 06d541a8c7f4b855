package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPAchievement_Unlocked {
  public companion object {
    /**
     * Only the name string is passed, and it repeats the class name exactly.
     */
    public val type: c0_2 = c0_2("NGPAchievement_Unlocked")
  }
}
