/*
 * Holds the Apollo ObjectType named NGPPlayerAgeGate, returned by diff() from the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerAgeGate {
    companion object CompositeMetrics {
        private val type = ObjectType("NGPPlayerAgeGate")

        fun diff() = type
    }
}
