/*
 * Holds the GraphQL object type NGPPlayer, built with an empty list and a list holding
 * GuestModeSetupEnd.metric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPPlayer {
    companion object diff {
        private val type = ObjectType("NGPPlayer",
            emptyList(),
            listOf(GuestModeSetupEnd.metric))

        fun putMetric() = type
    }
}
