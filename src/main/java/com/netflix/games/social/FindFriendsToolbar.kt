/*
 * Renders the friends screen with the activity's view model, which onCreate must already have
 * assigned.
 */
package com.netflix.games.social

import androidx.compose.runtime.Composable
import com.netflix.games.social.ui.friends.AddFriendsScreen as FindFriendsScreen

@Composable
internal fun FindFriendsToolbar(activity: FindFriendsActivity) {
    FindFriendsScreen(activity.viewModel)
}
