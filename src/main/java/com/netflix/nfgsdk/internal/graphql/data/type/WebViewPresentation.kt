/*
 * Holds two e0_2<Any?> fields, name and data, each defaulting to e0_2.a_2; instances are equal
 * only when both fields match.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class WebViewPresentation(
    val name: e0_2<Any?> = e0_2.a_2,
    val data: e0_2<Any?> = e0_2.a_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewPresentation) return false
        return name == other.name && data == other.data
    }

    /**
     * Mixes name first, then data: field hashes 3 and 4 give 3*31+4 = 97.
     */
    override fun hashCode(): Int {
        val seed = 31
        var result = name.hashCode()
        result = result * seed + data.hashCode()
        return result
    }

    override fun toString(): String = "WebViewPresentation(getMetric=$name, putMetric=$data)"
}
