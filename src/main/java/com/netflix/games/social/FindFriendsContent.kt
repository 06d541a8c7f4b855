/*
 * Root of the find-friends Compose tree, which applies the theme and passes its Theme to the
 * scaffold.
 */
package com.netflix.games.social

import androidx.compose.runtime.Composable
import com.netflix.ui.theme.ThemePreview as HawkinsTheme

@Composable
internal fun FindFriendsContent(activity: FindFriendsActivity) {
    HawkinsTheme {
        FindFriendsScaffold(activity, it)
    }
}
