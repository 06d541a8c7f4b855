package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPAchievement_UnlockSuccess {
  public companion object {
    /**
     * The underscore stays in the name string, and no metrics are passed.
     */
    public val type: c0_2 = c0_2("NGPAchievement_UnlockSuccess")
  }
}
