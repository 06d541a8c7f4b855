/*
 * Immutable data describing a game: scalar details such as version, release year, orientation and
 * languages, plus nested records for synopsis, tagline, developer, features and artwork lists.
 * Almost every field and list element is nullable, so readers must handle absence at each level.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class GameDetails(
    val contextualSynopsis: putMetric?,
    val orientation: com.netflix.nfgsdk.internal.graphql.data.type.PinotOrientation?,
    val deviceCompatibility: String?,
    val supportedLanguages: List<String>?,
    val version: String?,
    val releaseYear: Int?,
    val taglineMessage: toString?,
    val developer: getMetric?,
    val features: set?,
    val horizontalArtworks: List<diff?>?,
    val verticalArtworks: List<getMetrics?>?,
    val similarGames: List<CompositeMetrics?>?
) : w_2 {

    data class putMetric(
        val getMetric: String?,
        val diff: String?
    )

    data class getMetric(
        val diff: String?
    )

    data class set(
        val putMetric: List<String?>?,
        val CompositeMetrics: Int?,
        val diff: Int?,
        val getMetric: String?,
        val set: String?
    ) {
        companion object {
            const val SIZE = 8
        }
    }

    data class diff(
        val getMetric: String?,
        val set: String?
    )

    /**
     * Similar-games entries may be null inside the list. A present entry, however, always carries
     * its text, its GameInfo and its GameArtwork, since only this nested type has non-null fields.
     */
    data class CompositeMetrics(
        val set: String,
        val getMetric: GameInfo,
        val diff: GameArtwork
    ) {
        companion object {
            const val SIZE = 8
        }

    }

    data class toString(
        val putMetric: String?
    )

    data class getMetrics(
        val getMetric: String?,
        val CompositeMetrics: String?
    )

}
