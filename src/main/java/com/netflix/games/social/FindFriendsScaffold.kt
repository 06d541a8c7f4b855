/*
 * Wraps the find-friends body in a Material 3 Surface, taking the activity and theme from the
 * content root.
 */
package com.netflix.games.social

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.tokens.Theme

@Suppress("UnusedParameter")
@Composable
internal fun FindFriendsScaffold(
    activity: FindFriendsActivity,
    theme: Theme,
) {
    Surface {
        FindFriendsBody(activity)
    }
}
