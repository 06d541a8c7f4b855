package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotNavigateToNetflixAppAction {
  public companion object getMetric {
    /**
     * onProfileUpdated.type runs once, when this companion first initializes, and its result
     * is kept.
     */
    private val pinotNavigateToNetflixAppAction: c0_2 =
        c0_2("PinotNavigateToNetflixAppAction", implements = listOf(PreferredLanguageSet.type,
        onProfileUpdated.type))

    public fun getMetric(): c0_2 = pinotNavigateToNetflixAppAction
  }
}
