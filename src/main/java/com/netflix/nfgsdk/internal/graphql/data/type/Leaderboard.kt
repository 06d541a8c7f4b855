/*
 * Companion set() returns one shared Apollo ObjectType named NGPLeaderboard, built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Leaderboard {
    companion object set {
        private val type = ObjectType("NGPLeaderboard")

        fun set() = type
    }
}
