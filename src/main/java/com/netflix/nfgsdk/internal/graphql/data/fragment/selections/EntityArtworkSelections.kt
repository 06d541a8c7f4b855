/*
 * Selects, for an entity, its unified-entity data and one vertical artwork, each through a
 * fragment gated on __typename. The entity branch delegates to UnifiedEntitySelections and the
 * artwork branch to KeyUrlSelections, so changes there change what is read here. The private lists
 * must stay declared above fields because object properties initialise in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.ContextualArtwork
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Image
import com.netflix.nfgsdk.internal.graphql.data.type.UnifiedEntity

object EntityArtworkSelections {
    /**
     * The UnifiedEntity fragment applies only when the returned __typename is one of the fourteen
     * listed types. For example, an entity typed Person gets UnifiedEntitySelections, while an
     * unlisted type yields only __typename.
     */
    private val unifiedEntityFields = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(
            "UnifiedEntity",
            listOf(
                "AndroidGame",
                "Character",
                "CloudGame",
                "Episode",
                "Game",
                "GameUpdate",
                "GenericContainer",
                "Genre",
                "IosGame",
                "Movie",
                "Person",
                "Season",
                "Show",
                "Supplemental"
            )
        ).selections(UnifiedEntitySelections.fields)
            .build()
    )

    private val imageFields = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("Image", listOf("Image")).selections(KeyUrlSelections.selections).build()
    )

    /**
     * The alias makes the response key verticalArtwork rather than artwork. params comes from the
     * imageParamsForBoxart variable, which the enclosing operation must declare.
     */
    private val artworkFields = listOf(
        CompiledField.Builder("artwork", Image.accessor)
            .alias("verticalArtwork")
            .arguments(listOf(CompiledArgument("params", CompiledVariable("imageParamsForBoxart"))))
            .selections(imageFields)
            .build()
    )

    @get:JvmName("fields")
    @JvmStatic
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("unifiedEntity", UnifiedEntity.metric)
            .selections(unifiedEntityFields)
            .build(),
        CompiledField.Builder("contextualArtwork", ContextualArtwork.type)
            .selections(artworkFields)
            .build()
    )
}
