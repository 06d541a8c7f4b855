package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.nfgsdk.internal.graphql.data.fragment.getSnapshot
import com.netflix.nfgsdk.internal.graphql.data.fragment.logReflectionException

/**
 * Returns three buttons in a fixed order: resume game, achievements, then friends. Each is a
 * "PinotHawkinsButton" with a null second argument, and all three share one snapshot.
 */
fun getDefaultButtonList(): List<logReflectionException> {
    val snapshot = getSnapshot("AnyAction", null, null, null, null, null, null)
    return listOf(
        logReflectionException(
            "PinotHawkinsButton",
            null,
            logReflectionException.getMetric("PinotResumeGameAction", snapshot)
        ),
        logReflectionException(
            "PinotHawkinsButton",
            null,
            logReflectionException.getMetric("PinotNavigateToAchievementsAction", snapshot)
        ),
        logReflectionException(
            "PinotHawkinsButton",
            null,
            logReflectionException.getMetric("PinotNavigateToFriendsAction", snapshot)
        )
    )
}
