/*
 * Orders players so that, with a game id set and both available, those on that game come first;
 * ties and other pairs defer to MetricComparators.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.games.social.ui.models.Presence as PlayerStatus
import com.netflix.games.social.ui.models.SocialPlayer
import java.util.Comparator

/**
 * Puts available players whose id matches [gameId] first; every other
 * pair falls back to [PlayerOrder].
 */
class PlayerComparator(private val gameId: Int?): Comparator<SocialPlayer> {
    override fun compare(o1: SocialPlayer, o2: SocialPlayer): Int {
        // Without a game id, or with either player not available, byKind decides; e.g. gameId 7,
        // o1 available on 7, o2 available on 3 gives -1, so o1 sorts first.
        return if (gameId != null &&
            o1.status == PlayerStatus.Available &&
            o2.status == PlayerStatus.Available) {
            val id1 = o1.gameId
            val id2 = o2.gameId
            if (id1 == gameId && id2 == gameId) {
                MetricComparators.byValue.compare(o1, o2)
            } else if (id1 == gameId) {
                -1
            } else if (id2 == gameId) {
                1
            } else {
                MetricComparators.byValue.compare(o1, o2)
            }
        } else {
            MetricComparators.byKind.compare(o1, o2)
        }
    }
}
