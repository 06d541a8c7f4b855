/*
 * Selects a paged entity connection. The entities field takes its cursor, page size and section
 * version from operation variables. It reads the connection body through
 * PinotEntityConnectionSelections when __typename is PinotEntityConnection.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.PinotEntityConnection
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PinotEntityConnectionSelections

object EntityListSelections {
    private val connectionFields = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("PinotEntityConnection", listOf("PinotEntityConnection")).selections(PinotEntityConnectionSelections.selections).build()
    )

    /**
     * Any operation using these fields must define entityCursor, cols and sectionVersion. Under
     * the cursor-paging convention, after is the cursor to continue from and first takes cols as
     * the number of entities to return.
     */
    @get:JvmName("fields")
    @JvmStatic
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("entities", PinotEntityConnection.type)
            .arguments(listOf(
                CompiledArgument("after", CompiledVariable("entityCursor")),
                CompiledArgument("first", CompiledVariable("cols")),
                CompiledArgument("sectionVersion", CompiledVariable("sectionVersion"))
            ))
            .selections(connectionFields)
            .build()
    )
}
