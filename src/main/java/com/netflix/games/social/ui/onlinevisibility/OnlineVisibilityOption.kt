package com.netflix.games.social.ui.onlinevisibility

import androidx.annotation.StringRes
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/** How the online visibility screen shows one setting: its title, description and icon. */
data class OnlineVisibilityOption(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    val icon: HawkinsIcon,
)
