package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPPlayerPrivacy_AddPlayerBlockSuccess {
  public companion object {
    /**
     * Only the name is passed, with no possibleTypes list as most sibling types pass.
     */
    public val type: c0_2 = c0_2("NGPPlayerPrivacy_AddPlayerBlockSuccess")
  }
}
