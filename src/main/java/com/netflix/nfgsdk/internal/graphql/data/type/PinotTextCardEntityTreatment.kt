package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotTextCardEntityTreatment {
  public companion object {
    /**
     * Its sole entry also ends the Ranked, SmallBoxshot and StandardEpisodic lists.
     */
    public val type: c0_2 = c0_2("PinotTextCardEntityTreatment", possibleTypes =
        listOf(Achievement.type))
  }
}
