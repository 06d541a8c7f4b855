/*
 * Builds a fixed Apollo selection tree that fetches one video under the alias globalAssets,
 * requests its artwork with hard-coded parameters, and reads only the artwork's url. The lists
 * nest innermost first, and set() returns the outermost one.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.Stat
import com.netflix.nfgsdk.internal.graphql.data.type.values

object LocalizedNetflixGamesLogoQuerySelections {
    /**
     * This is the innermost selection. The url field has no notNull wrapper, so a null url is
     * accepted when parsing.
     */
    private val putMetric: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "url",
            InterfaceProxyHelper.metric
        ).build()
    )

    /**
     * Every artwork parameter is a literal rather than an operation variable, so this field needs
     * no variables from the operation.
     */
    private val getMetric: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "artwork",
            values.diff.CompositeMetrics()
        )
            .arguments(
                listOf(
                    CompiledArgument(
                        "params",
                        mapOf(
                            "artworkType" to "NETFLIX_ORIGINAL_CROPPED",
                            "features" to mapOf(
                                "forceGenreBranding" to "NETFLIX_GAMES",
                                "tone" to "LIGHT"
                            ),
                            "dimension" to mapOf(
                                "height" to 96
                            )
                        )
                    )
                )
            )
            .selections(putMetric)
            .build()
    )

    /**
     * videoIds is a literal one-element list. The list-typed result appears in the response under
     * the key globalAssets instead of videos.
     */
    private val set: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "videos",
            Stat.metric.list()
        )
            .alias("globalAssets")
            .arguments(
                listOf(CompiledArgument("videoIds", listOf(80148069)))
            )
            .selections(getMetric)
            .build()
    )

    /**
     * Every call returns the same list, built once when the object loads.
     */
    @JvmStatic
    @JvmName("set")
    fun set(): List<CompiledSelection> = set
}
