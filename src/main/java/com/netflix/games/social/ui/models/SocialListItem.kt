package com.netflix.games.social.ui.models

/**
 * Sealed type for the social list UI models, keyed by the id of the wrapped [SocialPlayer].
 */
sealed class SocialListItem(val key: String) {
    /**
     * Keys derive only from metrics.id, so different subtypes wrapping the same SocialPlayer
     * share one key. Equality still compares the wrapped metrics.
     */
    data class Summary(val metrics: SocialPlayer) : SocialListItem(metrics.id) {
        companion object {
            const val TYPE_ID = 8
        }
    }

    data class Detail(val metrics: SocialPlayer) : SocialListItem(metrics.id) {
        companion object {
            const val TYPE_ID = 8
        }
    }

    data class Composite(val metrics: SocialPlayer) : SocialListItem(metrics.id) {
        companion object {
            const val TYPE_ID = 8
        }
    }

    data class Update(val metrics: SocialPlayer) : SocialListItem(metrics.id) {
        companion object {
            const val TYPE_ID = 8
        }
    }
}
