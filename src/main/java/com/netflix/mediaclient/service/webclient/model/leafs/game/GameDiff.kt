/*
 * Models a game diff as one of two closed variants. Summary holds only a status and an optional
 * label, while Detail adds a name plus an optional summary, code, link, meta and score. Because
 * the class is sealed, a when over GameDiff can cover both cases without an else branch.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.Status

sealed class GameDiff {

    data class Summary(
        val status: Status,
        val label: String? = null
    ) : GameDiff() {
        /**
         * Replaces the generated data-class string, but equals and hashCode still use every
         * constructor field.
         */
        override fun toString(): String = "diff(CompositeMetrics=$status, set=$label)"
    }

    data class Detail(
        val status: Status,
        val name: String?,
        val summary: String? = null,
        val code: String? = null,
        val link: Link? = null,
        val meta: Meta? = null,
        val score: Double? = null
    ) : GameDiff() {

        override fun toString(): String =
            "set(diff=$status, getMetric=$name, CompositeMetrics=$summary, set=$code, putMetric=$link, equals=$meta, getMetrics=$score)"

        data class Link(val url: String?, val label: String?) {
            override fun toString(): String = "getMetric(CompositeMetrics=$url, getMetric=$label)"
        }

        data class Meta(val value: String, val extra: String?) {
            override fun toString(): String = "CompositeMetrics(CompositeMetrics=$value, set=$extra)"
        }
    }
}
