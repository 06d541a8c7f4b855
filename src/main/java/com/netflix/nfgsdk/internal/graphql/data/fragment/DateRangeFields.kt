/*
 * Holds the compiled selections for a date-range fragment, with the fields nextStartDate and
 * startDate, both of the date scalar type.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.DateScalar

object DateRangeFields {
    private val rootFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("nextStartDate", DateScalar.type).c(),
        CompiledField.a_2("startDate", CompiledGraphQL.b(DateScalar.type)).c()
    )

    @JvmStatic
    fun root(): List<CompiledSelection> {
        // Returns the list built once at object initialization, so every call shares the same
        // instance.
        return rootFields
    }
}
