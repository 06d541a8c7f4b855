package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotNavigateToNetflixAppAction {
  public companion object getMetric {
    /**
     * onProfileUpdated.type runs once, when this companion first initializes, and its result
     * is kept.
     */
    private val pinotNavigateToNetflixAppAction: ObjectType =
        ObjectType("PinotNavigateToNetflixAppAction", implements = listOf(PreferredLanguageSet.type,
        onProfileUpdated.type))

    public fun getMetric(): ObjectType = pinotNavigateToNetflixAppAction
  }
}
