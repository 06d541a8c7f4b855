/*
 * Holds a non-null __typename alongside three nullable slots: one carries a name, an integer value
 * and a count, and the other two each carry a single string.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * Nothing in this class ties __typename to which slots are non-null, so each slot has to be
 * checked for null on its own.
 */
data class StatOutcome(
    val __typename: String,
    val onNGPStat_SubmitStatValueAsIntSuccess: SubmitStatValueAsIntSuccess?,
    val onNGPStat_UnknownStatDefinitionError: UnknownStatDefinitionError?,
    val onNGPStat_ArchivedStatDefinitionError: ArchivedStatDefinitionError?
) : w_2 {
    data class SubmitStatValueAsIntSuccess(
        val name: String,
        val value: Int,
        val count: Int
    ) {
        override fun toString(): String = "set(diff=$name, set=$value, putMetric=$count)"
    }

    data class UnknownStatDefinitionError(
        val value: String
    ) {
        override fun toString(): String = "putMetric(getMetric=$value)"
    }

    data class ArchivedStatDefinitionError(
        val value: String
    ) {
        override fun toString(): String = "CompositeMetrics(getMetric=$value)"
    }
}
