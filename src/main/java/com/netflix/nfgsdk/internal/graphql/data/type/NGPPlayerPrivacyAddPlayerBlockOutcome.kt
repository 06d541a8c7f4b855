/*
 * Builds a companion UnionType descriptor named NGPPlayerPrivacy_AddPlayerBlockOutcome, whose four
 * member entries come from calls on other classes, evaluated when the companion object
 * initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPPlayerPrivacyAddPlayerBlockOutcome {
    companion object {
        val type: UnionType = UnionType(
            "NGPPlayerPrivacy_AddPlayerBlockOutcome",
            getNumberOfEvents.CompositeMetrics.CompositeMetrics(),
            Event.getType(),
            toJsonArray.diff.CompositeMetrics(),
            LoggingEnvelope.getMetric.getMetric()
        )
    }
}
