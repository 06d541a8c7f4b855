/*
 * Builds the entities connection selection for a page of entities. Its arguments are bound to the
 * entityCursor, cols and sectionVersion variables, and the connection body comes from
 * PinotEntityConnectionSelections.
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

object EntityPageSelections {

    /**
     * The fragment's selections are read only when __typename equals PinotEntityConnection, so
     * __typename must stay selected for that type check.
     */
    private val typenameFields = listOf(
        CompiledField.Builder( "__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("PinotEntityConnection", listOf("PinotEntityConnection")).selections(
            PinotEntityConnectionSelections.selections).build()
    )

    /**
     * Renaming a variable here requires the same rename in every operation that includes these
     * fields.
     */
    @get:JvmName("fields")
    @JvmStatic
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("entities", PinotEntityConnection.type).arguments(
            listOf(
                CompiledArgument("after", CompiledVariable("entityCursor")),
                CompiledArgument("first", CompiledVariable("cols")),
                CompiledArgument("sectionVersion", CompiledVariable("sectionVersion"))
            )
        ).selections(typenameFields).build()
    )

}
