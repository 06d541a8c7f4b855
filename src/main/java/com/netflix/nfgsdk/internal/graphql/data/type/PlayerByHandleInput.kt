/*
 * Carries two wrapped inputs, isPublic and groupId, both defaulting to e0_2.a_2; equals, hashCode
 * and toString are written by hand over just those two fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class PlayerByHandleInput(
    val isPublic: e0_2<Boolean?> = e0_2.a_2,
    val groupId: e0_2<String?> = e0_2.a_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerByHandleInput) return false
        return isPublic == other.isPublic && groupId == other.groupId
    }

    /**
     * Hashes isPublic first, then groupId, in the same field order that equals compares.
     */
    override fun hashCode(): Int {
        val seed = 31
        var result = isPublic.hashCode()
        result = result * seed + groupId.hashCode()
        return result
    }

    /**
     * The printed text uses other labels than the class and property names, so output reads
     * WiredConnection.
     */
    override fun toString(): String = "WiredConnection(CompositeMetrics=$isPublic, getMetric=$groupId)"
}
