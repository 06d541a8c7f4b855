/*
 * Immutable data holding an optional content-advisory record of nullable text and integer fields;
 * data-class equality compares these records field by field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class GameContentAdvisory(
    val contentAdvisory: CompositeMetrics?
) : w_2 {

    data class CompositeMetrics(
        val putMetric: String?,
        val set: Int?,
        val getMetric: Int?,
        val CompositeMetrics: String?,
        val diff: String?,
        val toString: Int?,
        val setIsValid: List<diff>?,
        val equals: String?,
        val getMetrics: String?,
    ) {
        companion object {
            const val SIZE = 8
        }
    }
    /**
     * Element type of the record's list: the list itself may be null, but its elements may not.
     */
    data class diff(
        val getMetric: Int?,
        val CompositeMetrics: String?,
    )
}
