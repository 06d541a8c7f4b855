/*
 * Holds a game's trailer data as immutable values with value-based equality. A GameTrailer owns an
 * optional RecommendedTrailer, which owns an optional Trailer, and that Trailer's optional
 * TrailerInfo and Metric complete the tree. Each class compares, hashes and prints field by field,
 * so two trees built from the same data are equal and produce the same hash, and either can serve
 * as the same map key.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class GameTrailer(
    val gameId: Int,
    val recommendedTrailer: RecommendedTrailer?,
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using an is check means an instance of any subclass
        // is never equal to a plain GameTrailer.
        if (other == null || this::class != other::class) return false

        other as GameTrailer

        if (gameId != other.gameId) return false
        if (recommendedTrailer != other.recommendedTrailer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gameId.hashCode()
        // The usual 31-multiplier combination, where a null trailer contributes 0; for example,
        // gameId 5 with no trailer gives 31*5+0 = 155.
        result = 31 * result + (recommendedTrailer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "GameTrailer(gameId=$gameId, recommendedTrailer=$recommendedTrailer)"

    class RecommendedTrailer(
        val trailer: Trailer?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as RecommendedTrailer

            if (trailer != other.trailer) return false

            return true
        }

        /**
         * A null trailer hashes to 0, which agrees with equals treating two null trailers as
         * equal.
         */
        override fun hashCode(): Int = trailer?.hashCode() ?: 0

        override fun toString(): String = "putMetric(diff=$trailer)"
    }

    class Trailer(
        val name: String,
        val id: Int,
        val metrics: TrailerInfo?,
        val metric: Metric?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as Trailer

            if (name != other.name) return false
            if (id != other.id) return false
            if (metrics != other.metrics) return false
            if (metric != other.metric) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            // id is an Int, so its value is added directly without calling hashCode().
            result = 31 * result + id
            result = 31 * result + (metrics?.hashCode() ?: 0)
            result = 31 * result + (metric?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "set(getMetric=$name, diff=$id, set=$metrics, CompositeMetrics=$metric)"
    }

    class TrailerInfo(
        val text: String?,
        val metric: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as TrailerInfo

            if (text != other.text) return false
            if (metric != other.metric) return false

            return true
        }

        override fun hashCode(): Int {
            // Both fields are nullable and each null counts as 0, so a TrailerInfo with both
            // fields null hashes to 31*0+0 = 0.
            var result = text?.hashCode() ?: 0
            result = 31 * result + (metric?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "CompositeMetrics(set=$text, getMetric=$metric)"
    }

    class Metric(
        val value: Int?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as Metric

            if (value != other.value) return false

            return true
        }

        /**
         * A non-null value is its own hash and null maps to 0, so Metric(null) and Metric(0) share
         * a hash even though equals says they differ.
         */
        override fun hashCode(): Int = value ?: 0

        override fun toString(): String = "getMetric(diff=$value)"
    }
}
