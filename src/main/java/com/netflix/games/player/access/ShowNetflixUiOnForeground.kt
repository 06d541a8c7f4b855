/*
 * Waits for readiness, requests access with reason app_foregrounded, and shows the UI only if
 * shouldShowNetflixUi accepts that result.
 */
package com.netflix.games.player.access

import com.netflix.mediaclient.Log

internal suspend fun AccessServiceImpl.showNetflixUiOnForeground() {
    awaitReady()
    val access = requestAccess("app_foregrounded")
    if (shouldShowNetflixUi(access)) {
        Log.d("nf_AccessServiceImpl", "Showing Acme UI on app foreground")
        showNetflixUi(access, false)
    }
}
