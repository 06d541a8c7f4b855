/*
 * Counts Netflix activities that have started but not yet stopped, using an atomic counter, and
 * remembers which one stopped when that count falls to zero, unless it was finishing. Creating a
 * Netflix activity or finishing one explicitly resets the remembered name to Unknown, so a name
 * only lasts until the next of those events. onAnyActivityStart only logs. Start and stop calls
 * must come in pairs for each activity, or the count drifts.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import com.netflix.mediaclient.Log
import java.util.concurrent.atomic.AtomicInteger

/**
 * Tracks the number of NetflixActivity's that are currently in visible state.
 */
object NetflixActivityStateManager {
    const val TAG = "netflixActivityState"

    /**
     * Goes up in onNetflixActivityStart and down in onNetflixActivityStop, and nothing else
     * changes it.
     */
    private val netflixActivityVisibilityCounts: AtomicInteger = AtomicInteger()
    /**
     * Unknown means no activity is remembered; the field changes to a real name only in
     * onNetflixActivityStop.
     */
    var lastStoppedNetflixActivity = NetflixActivityName.Unknown
        private set

    fun getNetflixActivityVisibilityCount() = netflixActivityVisibilityCounts.get()

    fun onAnyActivityStart(activity: Activity) {
        Log.d(TAG, "onActivityStart $activity")
    }

    fun onNetflixActivityCreate(netflixActivity: NetflixActivity) {
        Log.d(TAG, "onNetflixActivityCreate $netflixActivity")
        // A new Netflix activity clears any remembered stopped activity.
        lastStoppedNetflixActivity = NetflixActivityName.Unknown
    }

    fun onNetflixActivityExplicitFinish(netflixActivityName: NetflixActivityName) {
        Log.d(TAG, "onNetflixActivityExplicitFinish clearing $netflixActivityName")
        lastStoppedNetflixActivity = NetflixActivityName.Unknown
    }

    fun onNetflixActivityStart(netflixActivity: NetflixActivity) {
        netflixActivityVisibilityCounts.getAndIncrement()
        Log.d(TAG, "onNetflixActivityStart $netflixActivity visibleCount=" + netflixActivityVisibilityCounts.get())
    }

    fun onNetflixActivityStop(netflixActivity: NetflixActivity) {
        // Read before the decrement so the check below detects a move from visible to not visible.
        // Example: a count of 1 gives true here and 0 after, so the activity is remembered; a
        // count of 2 leaves 1, so nothing is remembered.
        val wasNetflixUIVisible = netflixActivityVisibilityCounts.get() > 0
        Log.d(
            TAG,
            "onNetflixActivityStop wasNetflixUIVisible=$wasNetflixUIVisible $netflixActivity isFinishing=${netflixActivity.isFinishing}",
        )
        netflixActivityVisibilityCounts.getAndDecrement()
        if (wasNetflixUIVisible && netflixActivityVisibilityCounts.get() <= 0) {
            // A finishing activity leaves the previous value untouched.
            if (!netflixActivity.isFinishing) {
                Log.d(TAG, "onNetflixActivityStop remembering last activity $netflixActivity")
                lastStoppedNetflixActivity = netflixActivity.netflixActivityName
            }
        }
        Log.d(
            TAG,
            "onNetflixActivityStop $netflixActivity visibleCount=" + netflixActivityVisibilityCounts.get(),
        )
    }

    enum class NetflixActivityName {
        SdkAuthActivity,
        SdkErrorActivity,
        MenuActivity,
        IdentityActivity,
        ProfilesGateActivity,
        ExternalLinkActivity,
        AchievementsActivity,
        FriendsListActivity,
        FindFriendsActivity,
        InGameSocialActivity,
        OnlineVisibilityActivity,
        BlockedPlayersActivity,
        GamesDetailPageActivity,
        SocialWebViewActivity,
        LoginWebViewActivity,
        WelcomeGuestActivity,
        AccountTransferActivity,
        SignUpInfoActivity,
        Unknown,
    }
}
