/*
 * Pairs an e0_2<Any?> timestamp and an e0_2<String> name, both defaulting to e0_2.a_2; equality
 * requires both to match.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class WebViewDebug(
    val timestamp: e0_2<Any?> = e0_2.a_2,
    val name: e0_2<String> = e0_2.a_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewDebug) return false
        return timestamp == other.timestamp && name == other.name
    }

    /**
     * Order matters: field hashes 2 and 5 give 2*31+5 = 67, while swapped they give 5*31+2 = 157.
     */
    override fun hashCode(): Int {
        val seed = 31
        var result = timestamp.hashCode()
        result = result * seed + name.hashCode()
        return result
    }

    override fun toString(): String = "WebViewDebug(diff=$timestamp, CompositeMetrics=$name)"
}
