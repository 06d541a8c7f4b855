/*
 * Selects the detail data for a game: a synopsis and a tagline for a fixed UI context, descriptive
 * fields, the developer name, play features, horizontal and vertical artwork lists, and similar
 * games. The private lists hold the nested selections and must stay declared above fields, because
 * object properties initialise in textual order and a property declared later would still be null
 * when fields is built. Similar games reuse GameFragment and GameIconSelections, so the fields and
 * variables of both become part of this selection.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.ContextualSynopsis
import com.netflix.nfgsdk.internal.graphql.data.type.Developer
import com.netflix.nfgsdk.internal.graphql.data.type.Game
import com.netflix.nfgsdk.internal.graphql.data.type.GameFeatures
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Image
import com.netflix.nfgsdk.internal.graphql.data.type.PinotOrientation as Orientation
import com.netflix.nfgsdk.internal.graphql.data.type.TaglineMessageType as TaglineMessage
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.GameFragment

object GameDetailsSelections {
    private val textAndEvidenceFields = listOf(
        CompiledField.Builder( "text", GraphQLString.type).build(),
        CompiledField.Builder( "evidenceKey", GraphQLString.type).build()
    )

    private val taglineFields = listOf(
        CompiledField.Builder( "tagline", GraphQLString.type).build()
    )

    private val nameFields = listOf(
        CompiledField.Builder( "name", GraphQLString.type).build()
    )

    /**
     * modes is a nullable list of non-null strings. The player counts are nullable integers, so a
     * count may be absent even when features is present.
     */
    private val featureFields = listOf(
        CompiledField.Builder( "modes", GraphQLString.type.notNull().list()).build(),
        CompiledField.Builder( "maximumPlayers", GraphQLInt.type).build(),
        CompiledField.Builder( "minimumPlayers", GraphQLInt.type).build(),
        CompiledField.Builder( "requiresConnectivity", GraphQLString.type).build(),
        CompiledField.Builder( "hasControllerSupport", GraphQLString.type).build()
    )

    /**
     * This list has the same key and url shape as verticalArtworkFields, but each aliased artworks
     * field gets its own list.
     */
    private val horizontalArtworkFields = listOf(
        CompiledField.Builder( "key", GraphQLString.type).build(),
        CompiledField.Builder( "url", GraphQLString.type).build()
    )

    private val verticalArtworkFields = listOf(
        CompiledField.Builder( "key", GraphQLString.type).build(),
        CompiledField.Builder( "url", GraphQLString.type).build()
    )

    /**
     * Both fragments use the Game type condition, so a similar game typed Game is read with the
     * union of the GameFragment and GameIconSelections fields. GameIconSelections brings in the
     * imageParamsForGamesIcon variable, which any operation using these fields must therefore
     * declare.
     */
    private val similarGamesFields = listOf(
        CompiledField.Builder( "__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder( "Game", listOf("Game")).selections(GameFragment.fields).build(),
        CompiledFragment.Builder( "Game", listOf("Game")).selections(GameIconSelections.fields).build()
    )

    /**
     * The synopsis and tagline take literal ODP context maps, not variables. The two artworks
     * fields share a schema name but differ in arguments, so the aliases horizontalArtworks and
     * verticalArtworks keep them apart in the response. The horizontal one asks for width 450 and
     * the vertical one for width 608, each in WEBP or JPG.
     */
    @get:JvmName("fields")
    @JvmStatic
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder( "contextualSynopsis", ContextualSynopsis.type).arguments(listOf(CompiledArgument("context", mapOf("textEvidenceUiContext" to "ODP")))).selections(textAndEvidenceFields).build(),
        CompiledField.Builder( "orientation", Orientation.putMetric()).build(),
        CompiledField.Builder( "deviceCompatibility", GraphQLString.type).build(),
        CompiledField.Builder( "supportedLanguages", GraphQLString.type.notNull().list()).build(),
        CompiledField.Builder( "version", GraphQLString.type).build(),
        CompiledField.Builder( "releaseYear", GraphQLInt.type).build(),
        CompiledField.Builder( "taglineMessage", TaglineMessage.type).arguments(listOf(CompiledArgument("taglineRequest", mapOf<String, String>("typedUiContext" to "ODP")))).selections(taglineFields).build(),
        CompiledField.Builder( "developer", Developer.type).selections(nameFields).build(),
        CompiledField.Builder( "features", GameFeatures.type).selections(featureFields).build(),
        CompiledField.Builder( "artworks", Image.accessor.notNull().list()).alias("horizontalArtworks").arguments(listOf(CompiledArgument("params", mapOf<String, Any>("artworkType" to "GAME_ART_HORIZONTAL", "dimension" to mapOf<String, Int>("width" to 450), "formats" to listOf("WEBP", "JPG"))))).selections(
            horizontalArtworkFields
        ).build(),
        CompiledField.Builder( "artworks", Image.accessor.notNull().list()).alias("verticalArtworks").arguments(listOf(CompiledArgument("params", mapOf<String, Any>("artworkType" to "GAME_ART_VERTICAL", "dimension" to mapOf<String, Int>("width" to 608), "formats" to listOf("WEBP", "JPG"))))).selections(
            verticalArtworkFields
        ).build(),
        CompiledField.Builder( "similarGames", Game.CompositeMetrics().list()).selections(
            similarGamesFields
        ).build()
    )
}
