package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.o_2
import com.netflix.nfgsdk.internal.graphql.data.type.DateScalar

object DateRangeFields {
    private val rootFields: List<o_2> = listOf(
        i_2.a_2("nextStartDate", DateScalar.type).c(),
        i_2.a_2("startDate", k_2.b(DateScalar.type)).c()
    )

    @JvmStatic
    fun root(): List<o_2> {
        return rootFields
    }
}
