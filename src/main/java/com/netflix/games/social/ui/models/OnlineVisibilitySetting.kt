package com.netflix.games.social.ui.models

import com.netflix.nfgsdk.internal.graphql.data.type.Closed

enum class OnlineVisibilitySetting {
    ONLY_YOU,
    ONLY_FRIENDS;

    companion object {
        /**
         * UNKNOWN__ and null both map to null, so callers must handle a missing setting.
         */
        fun fromClosed(closed: Closed?): OnlineVisibilitySetting? =
            when (closed) {
                Closed.YOU -> ONLY_YOU
                Closed.FRIENDS -> ONLY_FRIENDS
                Closed.UNKNOWN__, null -> null
            }
    }
}
