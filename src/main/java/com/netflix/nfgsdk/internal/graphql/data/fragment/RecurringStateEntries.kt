/*
 * Holds a required start date and an optional next start date, exposed through accessor methods
 * and implementing w_2.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class RecurringStateEntries(
    private val nextStartDate: Any?,
    private val startDate: Any,
) : w_2 {

    fun nextStartDate(): Any? {
        return nextStartDate
    }

    fun startDate(): Any {
        return startDate
    }
}
