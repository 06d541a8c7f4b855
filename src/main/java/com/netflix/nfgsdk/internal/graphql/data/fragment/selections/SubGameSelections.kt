/*
 * Selects a sub-game's universal link URI and display subtitle, both nullable strings.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SubGameType as SubGame

object SubGameSelections {

    private val linkFields = listOf(
        CompiledField.Builder("universalLinkUri", GraphQLString.type).build(),
        CompiledField.Builder("displaySubtitle", GraphQLString.type).build()
    )

    /**
     * subGame is not marked notNull, so the whole object may be absent, and each of its two
     * strings may also be null on its own.
     */
    @get:JvmName("fields")
    @JvmStatic
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder( "subGame", SubGame.type)
            .selections(linkFields)
            .build()
    )

}
