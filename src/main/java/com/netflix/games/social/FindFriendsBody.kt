/*
 * Places the find-friends toolbar inside the SDK background container for the activity.
 */
package com.netflix.games.social

import androidx.compose.runtime.Composable
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground

@Composable
internal fun FindFriendsBody(activity: FindFriendsActivity) {
    NetflixContainerWithSDKBackground {
        FindFriendsToolbar(activity)
    }
}
