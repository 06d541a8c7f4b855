/*
 * Selects __typename for any unified entity and, only for the five video types, the fields in
 * CoreStatsSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

object UnifiedEntitySelections {

    /**
     * For example, an entity with __typename Movie gets the core stats fields, while one typed
     * Game gets only __typename.
     */
    @get:JvmName("fields")
    @JvmStatic
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder( "__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("Video", listOf(
            "Episode",
            "Movie",
            "Season",
            "Show",
            "Supplemental"
        )).selections(CoreStatsSelections.selections).build()
    )

}
