/*
 * Selects a game's icon artwork with its key and URL. Size and format are supplied at run time
 * through the imageParamsForGamesIcon variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Image

object GameIconSelections {

    private val keyAndUrlFields = listOf(
        CompiledField.Builder("key", GraphQLString.type).build(),
        CompiledField.Builder("url", GraphQLString.type).build()
    )

    /**
     * Because params is a variable, every operation that includes these fields, directly or
     * through GameDetailsSelections, must declare imageParamsForGamesIcon.
     */
    @get:JvmName("fields")
    @JvmStatic
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("artwork", Image.accessor)
            .alias("artwork")
            .arguments(listOf(CompiledArgument("params", CompiledVariable("imageParamsForGamesIcon"))))
            .selections(keyAndUrlFields)
            .build()
    )
}
