package com.netflix.games.social.logging

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.models.OnlineVisibilitySetting

/** Maps a social UI value to the view its CL event names (the online visibility buttons, as cl/SocialMapper's visibilityView). */
object SocialLogMapper {
    fun toLogValue(setting: OnlineVisibilitySetting): AppView =
        when (setting) {
            OnlineVisibilitySetting.ONLY_YOU -> AppView.socialOnlineVisibilitySelfOnlyButton
            OnlineVisibilitySetting.ONLY_FRIENDS -> AppView.socialOnlineVisibilityFriendsOnlyButton
        }
}
