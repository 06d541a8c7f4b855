package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke

// Compiled GraphQL selections holding only a non-null id
object SectionIdSelections {
    private val fields = listOf(
        CompiledField.Builder("id", nativeInvoke.type.notNull()).build()
    )

    /**
     * Returns the same list on every call, and PinotSectionFragmentSelections uses it for
     * PinotStandardSectionTreatment.
     */
    @JvmStatic
    @JvmName(name = "putMetric")
    fun putMetric(): List<CompiledSelection> {
        return fields
    }
}
