package com.netflix.games.social.ui.screen.events

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.FeedMetrics
import com.netflix.games.social.ui.models.SocialModel
import com.netflix.mediaclient.ui.common.compose.UiEvent

/**
 * Sealed, so a `when` over these subtypes is exhaustive without an else branch, and adding a
 * subtype makes every such `when` handle it.
 */
sealed interface SocialEvent : UiEvent {
    data class Snapshot(val metrics: FeedMetrics, val view: AppView) : SocialEvent {
        /**
         * This overrides the data-class default, so log text uses these fixed labels rather than
         * the property names; the other subtypes do the same.
         */
        override fun toString(): String {
            return "getMetric(putMetric=$metrics, set=$view)"
        }

        companion object {
            const val SIZE = 8
        }
    }

    data class Reset(val name: String, val flag: Boolean = false) : SocialEvent {
        override fun toString(): String {
            return "getLatestDiffAndReset(putMetric=$name, CompositeMetrics=$flag)"
        }
    }

    data class Named(val name: String) : SocialEvent {
        override fun toString(): String {
            return "diff(getMetric=$name)"
        }
    }

    data class Labeled(val label: String, val flag: Boolean = false) : SocialEvent {
        override fun toString(): String {
            return "toString(CompositeMetrics=$label, set=$flag)"
        }
    }

    data class Create(val name: String, val flag: Boolean = false) : SocialEvent {
        override fun toString(): String {
            return "createMetrics(CompositeMetrics=$name, getMetric=$flag)"
        }
    }

    data class Validity(val name: String, val valid: Boolean = false) : SocialEvent {
        override fun toString(): String {
            return "isValid(getMetric=$name, diff=$valid)"
        }
    }

    /**
     * event defaults to null, so Flagged(true) alone carries no accompanying event.
     */
    data class Flagged(val flag: Boolean, val event: UiEvent? = null) : SocialEvent {
        override fun toString(): String {
            return "set(getMetric=$flag, CompositeMetrics=$event)"
        }

        companion object {
            const val SIZE = 8
        }
    }

    /**
     * metrics can hold another SocialEvent, so events may nest; null means none.
     */
    data class Toggle(val on: Boolean, val metrics: SocialEvent? = null) : SocialEvent {
        override fun toString(): String {
            return "setIsValid(putMetric=$on, set=$metrics)"
        }

        companion object {
            const val SIZE = 8
        }
    }

    data class Tracked(val metrics: FeedMetrics, val view: AppView) : SocialEvent {
        override fun toString(): String {
            return "putMetric(diff=$metrics, CompositeMetrics=$view)"
        }

        companion object {
            const val SIZE = 8
        }
    }

    data class Key(val text: String) : SocialEvent {
        override fun toString(): String {
            return "equals(set=$text)"
        }
    }

    data class Collector(val key: String, val action: SocialAction) : SocialEvent {
        override fun toString(): String {
            return "CompositeMetricsCollector(putMetric=$key, diff=$action)"
        }
    }

    data class Capture(val flag: Boolean, val event: UiEvent? = null) : SocialEvent {
        override fun toString(): String {
            return "getSnapshot(putMetric=$flag, set=$event)"
        }

        companion object {
            const val SIZE = 8
        }
    }

    data class Hashed(val name: String) : SocialEvent {
        override fun toString(): String {
            return "hashCode(getMetric=$name)"
        }
    }

    data class Builder(val source: SocialModel) : SocialEvent {
        override fun toString(): String {
            return "CompositeMetricsCollectorBuilder(set=$source)"
        }
    }

    data class Metrics(val name: String) : SocialEvent {
        override fun toString(): String {
            return "getMetrics(diff=$name)"
        }
    }

    /**
     * Holds no state, so one shared instance stands for every empty event.
     */
    object Empty : SocialEvent {
        override fun equals(other: Any?): Boolean {
            // Any Empty counts as equal, not only this reference, which keeps equals consistent
            // with the constant hashCode below.
            return this === other || other is Empty
        }

        // Fixed hash for the singleton
        override fun hashCode(): Int {
            return -39853663
        }

        override fun toString(): String {
            return "CompositeMetrics"
        }
    }
}
