/*
 * Lists, as Apollo compiled selections, what is read for a banner: id, headline texts,
 * per-orientation display flags and one cropped artwork URL. The private lists are nested
 * selection sets under the public fields list. They must stay declared above fields, because
 * object properties initialise in textual order and a property declared later would still be null
 * when fields is built.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.BannerOrientation
import com.netflix.nfgsdk.internal.graphql.data.type.ContextualArtwork
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Image
import com.netflix.nfgsdk.internal.graphql.data.type.OrientationMetadata

object BannerSelections {

    /**
     * Both fields are non-null, so each orientation metadata entry is expected to carry an
     * orientation and a gradient flag.
     */
    private val orientationFields = listOf(
        CompiledField.Builder("orientation", BannerOrientation.type.notNull()).build(),
        CompiledField.Builder("showGradient", GraphQLBoolean.type.notNull()).build()
    )

    private val urlFields = listOf(
        CompiledField.Builder("url", GraphQLString.type).build()
    )

    /**
     * The arguments are fixed literals, not variables, so every banner requests the same artwork:
     * type NETFLIX_ORIGINAL_CROPPED, LIGHT tone, height 96. Only its nullable url is read.
     */
    private val bannerArtworkFields = listOf(
        CompiledField.Builder("artwork", Image.accessor)
            .arguments(listOf(CompiledArgument("params", mapOf<String, Any>("artworkType" to "NETFLIX_ORIGINAL_CROPPED", "features" to mapOf<String, String>("forceGenreBranding" to "N_GAMES", "tone" to "LIGHT"), "dimension" to mapOf<String, Int>("height" to 96)))))
            .selections(urlFields).build()
    )

    @get:JvmName("fields")
    @JvmStatic
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder( "id", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("headline", GraphQLString.type).build(),
        CompiledField.Builder("subHeadline", GraphQLString.type).build(),
        CompiledField.Builder("orientationMetadata", OrientationMetadata.type.list()).selections(
            orientationFields
        ).build(),
        CompiledField.Builder("banner", ContextualArtwork.type).selections(bannerArtworkFields).build()
    )
}
