/*
 * Maps a nullable privacy scope onto the two visibility settings the UI offers.
 */
package com.netflix.games.social.ui.models

import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope

enum class OnlineVisibilitySetting {
    ONLY_YOU,
    ONLY_FRIENDS;

    companion object {
        fun fromClosed(closed: PrivacySettingScope?): OnlineVisibilitySetting? =
            when (closed) {
                PrivacySettingScope.YOU -> ONLY_YOU
                PrivacySettingScope.FRIENDS -> ONLY_FRIENDS
                // An unknown or missing scope yields null rather than a default setting.
                PrivacySettingScope.UNKNOWN__, null -> null
            }
    }
}
